/*
 * Stand-in for the app's backend: the two hosts general/ServerAPI talks to (api.service.example
 * and mapi.service.example), served together on 127.0.0.1. Every reply is the envelope
 * {state, message, data} (state 100 = success) with data built from stubs/server/data.json
 * (or the file named by -Dbackend.data); logins, captchas, praises, orders and the like are
 * kept in memory. It also serves placeholder images under /img/, tiny pages under /h5/ and a
 * city's deal-price page (/h5/deal-price?cityid=...) built from its houses.
 * Start: java -cp <test class path> backend.BackendServer [port]   (default 8088)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendServer {

    static final int OK = 100, BAD_PARAM = 101, NOT_FOUND = 102, NOT_LOGGED_IN = 103;

    /** A request answered with a state other than 100. */
    static class Fail extends Exception {
        final int state;

        Fail(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    /** Query, form, JSON or multipart parameters of one request, body first. */
    static class Req {
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> body = new HashMap<>();
        byte[] file;

        String p(String name) {
            String v = body.get(name);
            return v != null ? v : query.get(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v != null ? v : body.get(name);
        }

        boolean has(String name) {
            String v = p(name);
            return v != null && !v.isEmpty();
        }

        int i(String name, int def) {
            try {
                return has(name) ? (int) Double.parseDouble(p(name)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The first positive id among the names given (the app spells some ids two ways). */
        int id(String... names) throws Fail {
            for (String name : names) {
                int v = i(name, 0);
                if (v > 0) return v;
            }
            throw new Fail(BAD_PARAM, "参数错误：" + names[0]);
        }
    }

    interface Route {
        Object handle(Req r) throws Fail;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    // State held in memory.
    private final Map<String, String> codes = new ConcurrentHashMap<>();          // phone -> captcha
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();      // uid -> user
    private final Map<String, String> wechat = new ConcurrentHashMap<>();         // wechat_token -> open id
    private final Map<String, String> wechatUsers = new ConcurrentHashMap<>();    // open id -> uid
    private final Map<String, Set<String>> praised = new ConcurrentHashMap<>();   // "kind:id" -> who
    private final Map<String, Integer> counters = new ConcurrentHashMap<>();      // views, praises, points
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> subscriptions = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();    // device_id -> info
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();        // image path -> bytes
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();          // path -> requests answered
    private int nextUid = 10001;

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            String file = System.getProperty("backend.data", "stubs/server/data.json");
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
            return new BackendServer(port, data);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** How many requests have come in on this path (a record for tests). */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("backend stand-in at " + s.url());
    }

    // ---------------------------------------------------------------- routes

    private void route(String path, Route r) {
        routes.put(path, r);
    }

    private void routes() {
        // start-up, city, device
        route("/api/v5.0/region", r -> data.get("cities"));
        route("/api/v6.0/app-upgrade/info", r -> data.get("upgrade"));
        route("/forestage/v1.0/app-point/android", r -> pushStart("point", count("point", 1)));
        route("/forestage/v1.0/umeng-device/info", r -> {
            device(r).addProperty("deviceToken", r.p("deviceToken"));
            return pushStart("device", "");
        });
        route("/forestage/v1.0/umeng-device/change-city", r -> {
            device(r).addProperty("city_id", city(r));
            return pushStart("city", String.valueOf(city(r)));
        });
        route("/forestage/v1.0/push_start/detail", r -> {
            JsonObject all = obj(data, "push_start");
            return all.has(r.p("key") == null ? "" : r.p("key")) ? all.get(r.p("key")) : all.get("default");
        });
        route("/api/v6.1/stats/add", r -> {
            count("view:" + r.p("type") + ":" + r.p("type_id"), 1);
            return new JsonObject();
        });
        route("/api/xiaoneng/info", r -> {
            JsonObject h = house(r.id("id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", h.get("id").getAsString());
            item.addProperty("name", str(row(h), "title"));
            item.addProperty("imageurl", str(row(h), "cover_url"));
            item.addProperty("url", "{base}/h5/product-" + h.get("id").getAsString());
            item.addProperty("category", str(row(h), "usage"));
            item.addProperty("marketprice", str(row(h), "avg_price"));
            JsonObject o = new JsonObject();
            o.add("items", item);
            return o;
        });

        // home
        route("/forestage/v3.0/home/info", r -> {
            JsonObject home = obj(obj(data, "home"), String.valueOf(city(r)));
            home = home == null ? new JsonObject() : home.deepCopy();
            home.add("find_house", findChoices(r));
            return home;
        });
        route("/api/v6.13/product/banner", r -> {
            JsonObject o = new JsonObject();
            JsonElement b = obj(data, "banners").get(String.valueOf(city(r)));
            o.add("top_banners", b == null ? new JsonArray() : b);
            o.add("find_house", findChoices(r));
            return o;
        });
        route("/api/v6.12/find-house/conf", r -> {
            JsonObject conf = obj(data, "find_conf").deepCopy();
            JsonArray regions = new JsonArray();
            // The region pickers treat the first option as "any".
            regions.add(option("不限", "不限"));
            for (JsonElement e : regions(city(r))) {
                JsonObject o = new JsonObject();
                o.addProperty("value", str(e.getAsJsonObject(), "title"));
                o.addProperty("label", str(e.getAsJsonObject(), "title"));
                regions.add(o);
            }
            obj(obj(conf, "config"), "region").add("options", regions);
            return conf;
        });
        route("/api/v6.1/product/find-house", this::findChoices);
        route("/api/v6.1/find-house/matching", this::findChoices);
        route("/api/dalvodor/home/product-titles", r -> {
            JsonArray titles = new JsonArray();
            for (JsonObject h : match(r, housesOf(city(r)))) titles.add(str(row(h), "title"));
            return titles;
        });
        route("/api/dalvodor/find-house/matching-product", r -> {
            JsonObject user = user(r);
            if (user != null) {
                JsonObject find = new JsonObject();
                for (String k : new String[]{"purchaseregion", "purchasebudget", "demandarea", "hexinxuqiu"})
                    if (r.has(k)) find.addProperty(k, r.p(k));
                user.add("find_house", find);
            }
            JsonObject o = new JsonObject();
            o.addProperty("has_counselor", user != null && orderCount(user, "find_house") > 0 ? 1 : 0);
            o.addProperty("share_title", "为你匹配到的楼盘");
            JsonArray lists = new JsonArray();
            for (JsonObject h : match(r, housesOf(city(r)))) {
                // Each match shows its floor plans, under snake_case names.
                JsonObject row = row(h);
                JsonArray floors = new JsonArray();
                for (JsonElement f : h.getAsJsonArray("floors")) floors.add(snake(f.getAsJsonObject().deepCopy()));
                row.add("floors", floors);
                lists.add(row);
            }
            o.add("lists", lists);
            return o;
        });

        // houses
        route("/api/dalvodor/product/filters", r -> {
            JsonObject f = obj(data, "filters").deepCopy();
            JsonObject region = new JsonObject();
            region.addProperty("title", "区域");
            JsonArray options = new JsonArray();
            options.add(option("不限", ""));
            for (JsonElement e : regions(city(r)))
                options.add(option(str(e.getAsJsonObject(), "title"), e.getAsJsonObject().get("id").getAsString()));
            region.add("options", options);
            f.add("region", region);
            return f;
        });
        route("/api/v6.0/product/lists", this::productList);
        route("/forestage/v2.0/product/info", r -> houseDetail(house(r.id("productId"))));
        route("/forestage/v2.0/product/more", r -> house(r.id("productId")).get("attrs"));
        route("/forestage/v2.0/product/recommend-list", r -> {
            JsonObject h = house(r.id("productId"));
            List<JsonObject> others = housesOf(h.get("city").getAsInt()).stream()
                    .filter(o -> o != h).limit(4).collect(Collectors.toList());
            return rows(others);
        });
        route("/forestage/v2.0/special-suite/list", r -> suites(house(r.id("productId"))));
        route("/forestage/v1.0/product-news/list", r -> house(r.id("productId")).get("news"));
        route("/v5.0/product/news", r -> house(r.id("product_id", "productId")).get("news"));
        route("/forestage/v1.0/floor/info", r -> floorDetail(r.id("id")));
        route("/forestage/v1.0/floor/list", r -> {
            JsonObject h = house(r.id("productId", "product_id"));
            JsonObject o = new JsonObject();
            String[] keys = {"one", "two", "three", "more"};
            for (String k : keys) o.add(k, new JsonArray());
            JsonArray all = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("floors")) {
                int room = e.getAsJsonObject().get("room").getAsInt();
                o.getAsJsonArray(keys[Math.min(room, 4) - 1]).add(e);
                all.add(e);
            }
            o.add("all", all);
            return o;
        });
        route("/api/dalvodor/floor/info", r -> snake(floorDetail(r.id("id"))));
        route("/api/dalvodor/floor/lists", r -> {
            JsonObject h = house(r.id("product_id", "productId"));
            JsonObject o = new JsonObject();
            o.addProperty("product_id", h.get("id").getAsString());
            o.addProperty("exclusive_money", "");
            return o;
        });
        route("/api/dalvodor/product/info", r -> {
            JsonObject h = house(r.id("product_id", "productId"));
            JsonObject o = row(h);
            o.addProperty("range_price", str(row(h), "rangePrice"));
            o.addProperty("range_area", str(row(h), "area_range"));
            o.addProperty("address", str(h, "address"));
            o.addProperty("default_pic", str(row(h), "cover_url"));
            o.addProperty("share_title", str(row(h), "title"));
            return o;
        });
        route("/api/dalvodor/product/productMatching", r -> house(r.id("product_id", "productId")).getAsJsonArray("floors").size() > 0 ? 1 : 0);
        route("/v5.0/product/simple-info", r -> row(house(r.id("product_id", "productId"))));
        route("/v5.0/product/grab-exclusive", r -> {
            JsonObject user = requireUser(r);
            JsonObject h = house(r.id("product_id", "productId"));
            addOrder(user, "exclusive", h.get("id").getAsString(), r);
            return loginReply(user, "领取成功", "顾问将尽快与您联系");
        });
        route("/v5.0/special-suite/lists", r -> {
            // The days on which houses put special suites online, latest first, each with those
            // houses and their suites.
            Map<String, JsonArray> days = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject h : housesOf(city(r))) {
                if (h.getAsJsonArray("suites").size() == 0) continue;
                JsonObject row = row(h), o = new JsonObject();
                o.add("id", h.get("id"));
                o.add("title", row.get("title"));
                o.add("cover", row.get("cover_url"));
                o.add("describe", row.get("comment"));
                o.add("region", row.get("region"));
                o.add("usage_name", row.get("usage"));
                o.add("avg_price", row.get("avg_price"));
                o.add("current_num", row.get("think_look_num"));
                o.add("show_at", h.get("suites_at"));
                JsonArray suites = new JsonArray();
                for (JsonElement e : h.getAsJsonArray("suites")) {
                    JsonObject suite = e.getAsJsonObject().deepCopy();
                    suite.addProperty("is_online", 1);
                    suites.add(suite);
                }
                o.add("special_suite", suites);
                days.computeIfAbsent(str(h, "suites_at"), k -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, houses) -> {
                JsonObject o = new JsonObject();
                o.addProperty("label", day);
                o.add("value", houses);
                list.add(o);
            });
            return list;
        });
        route("/api/v6.0/dynamic/lists", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : housesOf(city(r)))
                for (JsonElement e : h.getAsJsonArray("news")) {
                    JsonObject n = e.getAsJsonObject(), o = new JsonObject();
                    o.add("id", n.get("id"));
                    o.add("product_id", h.get("id"));
                    o.addProperty("title", str(row(h), "title") + "：" + str(n, "title"));
                    o.addProperty("describe", str(n, "content"));
                    o.addProperty("cover_url", str(row(h), "cover_url"));
                    o.addProperty("updated_at", str(n, "updatedAt"));
                    o.addProperty("created_at", str(n, "updatedAt"));
                    o.addProperty("saleStatusName", str(row(h), "sale_status_label"));
                    o.addProperty("usageName", str(row(h), "usage"));
                    o.add("pics", new JsonArray());
                    list.add(o);
                }
            JsonObject o = new JsonObject();
            o.add("data", page(list, r));
            return o;
        });
        route("/api/dalvodor/map/lists", r -> data.get("map_categories"));
        route("/api/dalvodor/map/detail", r -> {
            JsonArray pois = new JsonArray();
            String types = r.p("types");
            for (JsonObject h : housesOf(city(r)))
                for (JsonElement e : h.getAsJsonArray("pois"))
                    if (types == null || types.contains(str(e.getAsJsonObject(), "type"))) pois.add(e);
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            o.addProperty("info", "OK");
            o.addProperty("infocode", "10000");
            o.addProperty("count", String.valueOf(pois.size()));
            o.addProperty("pageCount", 1);
            o.add("pois", pois);
            return o;
        });
        route("/api/v6.1/dynamic-opening/info", r -> {
            JsonObject op = obj(data, "opening");
            JsonArray list = new JsonArray();
            for (JsonElement e : op.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(), h = findHouse(it.get("product_id").getAsInt());
                if (h == null || h.get("city").getAsInt() != city(r)) continue;
                JsonObject o = it.deepCopy(), row = row(h), f = obj(h, "filter");
                o.addProperty("product_title", str(row, "title"));
                o.addProperty("usage", Integer.parseInt(str(f, "usage")));
                o.addProperty("usage_name", str(row, "usage"));
                o.addProperty("area", Integer.parseInt(str(f, "region")));
                o.addProperty("area_name", str(row, "region"));
                o.addProperty("avg_price", str(row, "avg_price"));
                o.addProperty("sale_status", row.get("sale_status").getAsInt());
                JsonArray pics = new JsonArray();
                for (JsonElement p : obj(h, "detail").getAsJsonArray("pics")) pics.addAll(p.getAsJsonObject().getAsJsonArray("pics"));
                o.add("pics", pics);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("month", op.get("month"));
            o.add("date", op.get("date"));
            o.addProperty("id", city(r));
            o.addProperty("type", 1);
            o.add("data", page(list, r));
            return o;
        });
        route("/forestage/v1.0/special-collection/info", r -> {
            JsonObject rank = byId(data.getAsJsonArray("rankings"), r.id("id"), "榜单不存在").deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement e : rank.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject(), h = findHouse(p.get("productId").getAsInt());
                if (h == null) continue;
                JsonObject o = row(h);
                o.add("reason", p.get("reason"));
                o.add("sets", p.get("sets"));
                products.add(o);
            }
            rank.add("products", products);
            return rank;
        });
        route("/api/dalvodor/special-collection/info", r -> {
            JsonObject sp = byId(data.getAsJsonArray("specials"), r.id("id"), "专题不存在").deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement e : sp.getAsJsonArray("products")) {
                JsonObject h = findHouse(e.getAsInt());
                if (h == null) continue;
                JsonObject row = row(h), o = new JsonObject();
                o.add("product_id", h.get("id"));
                o.add("title", row.get("title"));
                o.add("default_pic", row.get("cover_url"));
                o.add("avg_price", row.get("avg_price"));
                o.add("region", row.get("region"));
                o.add("area_range", row.get("area_range"));
                o.add("taglist", row.get("taglist"));
                o.add("specialSuites", h.get("suites"));
                products.add(o);
            }
            sp.add("products", products);
            return sp;
        });

        // strategies
        route("/forestage/v2.0/strategy/type-list", r -> data.get("strategy_channels"));
        route("/forestage/v2.0/strategy/home-type-list", r -> data.get("home_channels"));
        route("/forestage/v2.0/strategy/list", r -> {
            String channel = r.p("channel");
            Set<String> ids = csv(r.p("ids"));
            List<JsonObject> list = strategiesOf(city(r)).stream()
                    .filter(s -> channel == null || channel.isEmpty() || channel.equals(str(s, "channel")))
                    .filter(s -> ids.isEmpty() || ids.contains(s.get("id").getAsString()))
                    .collect(Collectors.toList());
            JsonArray records = strategyItems(list, r);
            // A topic list that names an ad row's id gets that row (type 2: houses with prices).
            for (JsonElement ad : data.getAsJsonArray("strategy_ads"))
                if (ids.contains(ad.getAsJsonObject().get("id").getAsString())) records.add(ad);
            JsonObject o = new JsonObject();
            o.add("records", page(records, r));
            return o;
        });
        route("/forestage/v2.0/strategy/info", r -> {
            int id = r.id("id");
            // A deleted article answers success with no data; the article screen reads that as deleted.
            if (strategies().stream().noneMatch(o -> o.get("id").getAsInt() == id)) return null;
            JsonObject s = strategy(id);
            int views = count("view:strategy:" + s.get("id").getAsString(), 1);
            JsonObject info = obj(s, "info").deepCopy();
            info.addProperty("viewNumber", info.get("viewNumber").getAsInt() + views);
            return info;
        });
        route("/api/v6.11/strategy/info", r -> {
            JsonObject s = strategy(r.id("id"));
            JsonObject info = obj(s, "info"), o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("title", info.get("title"));
            o.add("tags", info.get("tags"));
            JsonArray content = new JsonArray();
            for (JsonElement e : info.getAsJsonArray("content")) content.add(snake(e.getAsJsonObject().deepCopy()));
            o.add("content", content);
            return o;
        });
        route("/forestage/v2.0/strategy/recommend", r -> {
            JsonObject s = strategy(r.id("id"));
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("products")) {
                JsonObject h = findHouse(e.getAsInt());
                if (h != null) products.add(h);
            }
            List<JsonObject> others = strategiesOf(city(r)).stream().filter(o -> o != s).limit(3).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.add("productList", rows(products));
            o.add("strategyList", strategyItems(others, r));
            return o;
        });
        route("/api/dalvodor/strategy/praise", r -> {
            JsonObject s = strategy(r.id("id"));
            String key = "strategy:" + s.get("id").getAsString();
            boolean on = !whoPraised(key).contains(who(r));
            if (on) whoPraised(key).add(who(r));
            else whoPraised(key).remove(who(r));
            JsonObject o = new JsonObject();
            o.addProperty("praise_number", Integer.parseInt(str(obj(s, "item"), "praise_number")) + whoPraised(key).size());
            o.addProperty("isPraise", on ? 1 : 0);
            return o;
        });
        route("/forestage/v1.0/questions-and-answers-house/strategy-lists", r -> {
            JsonObject q = question(r.id("id"));
            Set<String> ids = csv(str(q, "strategy_ids"));
            List<JsonObject> list = strategies().stream().filter(s -> ids.contains(s.get("id").getAsString())).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.add("records", page(strategyItems(list, r), r));
            return o;
        });

        // search
        Route index = r -> {
            JsonObject search = obj(data, "search"), o = new JsonObject();
            o.add("placeholder", search.get("placeholder"));
            JsonObject hp = new JsonObject(), hs = new JsonObject();
            hp.add("title", search.get("hot_product_title"));
            JsonArray products = new JsonArray();
            for (JsonObject h : housesOf(city(r))) {
                JsonObject p = new JsonObject();
                p.add("id", h.get("id"));
                p.add("title", row(h).get("title"));
                p.add("usage_label", row(h).get("usage"));
                p.add("address", h.get("address"));
                p.addProperty("type", 2);
                products.add(p);
            }
            hp.add("list", products);
            hp.addProperty("size", products.size());
            hs.add("title", search.get("hot_strategy_title"));
            hs.add("list", searchStrategies(strategiesOf(city(r))));
            o.add("hot_product", hp);
            o.add("hot_products", hp);
            o.add("hot_strategy", hs);
            return o;
        };
        route("/api/v6.0/search/index2", index);
        route("/api/v6.0/search/index1", index);
        route("/api/dalvodor/search/index", index);
        route("/api/v6.0/search/info2", this::search);
        route("/api/dalvodor/search/info", this::search);
        route("/api/v6.0/search/info1", r -> {
            JsonObject o = new JsonObject();
            o.add("strategy", obj(search(r), "strategy"));
            return o;
        });
        route("/api/dalvodor/search/strategy-search", r -> searchStrategies(
                strategiesOf(city(r)).stream().filter(s -> contains(obj(s, "item"), r.p("keyword"), "title", "describe")).collect(Collectors.toList())));

        // Q&A
        route("/forestage/v1.0/questions-and-answers-house/lists", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : questionsOf(city(r))) list.add(questionItem(q, r, false));
            JsonObject o = new JsonObject();
            JsonArray paged = page(list, r);
            o.add("records", paged);
            o.add("lists", paged);
            return o;
        });
        route("/api/v6.12/questions-and-answers-house/hot-lists", r -> {
            List<JsonObject> qs = questionsOf(city(r));
            qs.sort(Comparator.comparingInt(q -> -praiseCount(q)));
            JsonArray list = new JsonArray();
            for (JsonObject q : qs.subList(0, Math.min(3, qs.size()))) list.add(questionItem(q, r, true));
            JsonObject o = new JsonObject();
            o.add("records", list);
            o.add("lists", list);
            return o;
        });
        route("/forestage/v1.0/questions-and-answers-house/info", r -> {
            int id = r.id("id");
            // A deleted question answers success with no data; the Q&A screen reads that as deleted.
            for (JsonElement q : data.getAsJsonArray("questions"))
                if (q.getAsJsonObject().get("id").getAsInt() == id) return questionItem(q.getAsJsonObject(), r, false);
            return null;
        });
        route("/api/v6.1/questions-and-answers-house/praise", r -> {
            JsonObject q = question(r.id("id"));
            if (!whoPraised("question:" + q.get("id").getAsString()).add(who(r))) throw new Fail(BAD_PARAM, "您已点过赞了");
            return new JsonObject();
        });
        route("/forestage/v1.0/questions-and-answers-house/product-lists", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : csv(str(question(r.id("id")), "product_ids"))) {
                JsonObject h = findHouse(Integer.parseInt(id));
                if (h != null) list.add(h);
            }
            JsonObject o = new JsonObject();
            o.add("records", page(rows(list), r));
            return o;
        });

        // experts and videos
        route("/forestage/v2.0/professor/home", r -> {
            JsonObject o = new JsonObject(), banner = new JsonObject(), prof = new JsonObject(), video = new JsonObject();
            banner.add("list", data.get("professor_banners"));
            JsonArray ps = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("professors")) {
                JsonObject p = e.getAsJsonObject(), d = new JsonObject();
                d.add("professorId", p.get("id"));
                d.add("professorName", p.get("name"));
                d.add("professorCoverUrl", p.get("coverUrl"));
                ps.add(d);
            }
            prof.addProperty("title", "大V专家");
            prof.addProperty("count", ps.size());
            prof.add("list", ps);
            JsonArray vs = videos(r, null, null);
            video.addProperty("title", "热门视频");
            video.addProperty("count", vs.size());
            JsonArray top = new JsonArray();
            for (int i = 0; i < Math.min(4, vs.size()); i++) top.add(vs.get(i));
            video.add("list", top);
            o.add("banner", banner);
            o.add("professor", prof);
            o.add("video", video);
            return o;
        });
        route("/forestage/v2.0/professor/label-list", r -> data.get("labels"));
        route("/forestage/v2.0/professor/professor-list", r -> pageModel(professors(), r));
        route("/forestage/v2.0/professor/professor-home", r -> professor(r.id("professorId")));
        route("/forestage/v2.0/professor/video-list", r -> pageModel(videos(r, r.p("professorId"), r.p("professorLabelId")), r));
        route("/forestage/v2.0/professor/detail", r -> {
            JsonObject v = byId(data.getAsJsonArray("videos"), r.id("professorWorkId"), "视频不存在");
            if (!"true".equals(r.p("isRefresh"))) count("view:video:" + v.get("id").getAsString(), 1);
            return video(v, r);
        });
        route("/forestage/v2.0/professor/praise", r -> {
            JsonObject v = byId(data.getAsJsonArray("videos"), r.id("professorWorkId"), "视频不存在");
            if (!whoPraised("video:" + v.get("id").getAsString()).add(who(r))) throw new Fail(BAD_PARAM, "您已点过赞了");
            return video(v, r).get("sumPraiseNumber");
        });
        route("/forestage/v2.0/professor/cancel-praise", r -> {
            JsonObject v = byId(data.getAsJsonArray("videos"), r.id("professorWorkId"), "视频不存在");
            if (!whoPraised("video:" + v.get("id").getAsString()).remove(who(r))) throw new Fail(BAD_PARAM, "您还没有点赞");
            return video(v, r).get("sumPraiseNumber");
        });
        route("/forestage/v2.0/professor/consult", r -> {
            JsonObject p = professor(r.id("professorId"));
            count("consult:" + p.get("id").getAsString(), 1);
            return new JsonObject();
        });

        // share
        route("/forestage/v1.0/share/info", this::shareInfo);

        // account
        route("/forestage/v1.0/captcha/send", r -> {
            sendCode(r.p("phone"));
            JsonObject o = new JsonObject();
            o.addProperty("tips", "验证码已发送");
            return o;
        });
        route("/api/v3.6/user/phone/captcha", r -> {
            String code = sendCode(r.p("phone"));
            String salt = Long.toHexString(random.nextLong());
            JsonObject o = new JsonObject();
            o.addProperty("salt", salt);
            o.addProperty("hash", Integer.toHexString((salt + code).hashCode()));
            return o;
        });
        route("/forestage/v1.0/login/captcha-login", r -> loginReply(loginByCode(r), null, null));
        route("/v5.0/user/login", r -> loginReply(loginByCode(r), null, null));
        route("/forestage/v1.0/login/one-click-login", r -> {
            // The phone number is read out of the two tokens themselves, as the first run of a 1
            // followed by ten digits. A real one-click login instead resolves the tokens through
            // the NetEase quick-login service.
            Matcher m = Pattern.compile("1\\d{10}").matcher(r.p("oneClickToken") + " " + r.p("oneClickAccessToken"));
            if (!m.find()) throw new Fail(BAD_PARAM, "一键登录失败，请使用验证码登录");
            return loginReply(login(m.group()), null, null);
        });
        route("/api/v6.0/wechat/login", r -> {
            String openId = r.has("openid") ? r.p("openid") : r.has("unionid") ? r.p("unionid") : r.body.get("uid");
            if (openId == null || openId.isEmpty()) throw new Fail(BAD_PARAM, "微信授权信息缺失");
            String uid = wechatUsers.get(openId);
            if (uid != null) return loginReply(users.get(uid), null, null);
            String wt = newToken();
            wechat.put(wt, openId);
            JsonObject o = new JsonObject();
            o.addProperty("wechat_token", wt);
            return o;
        });
        route("/v5.0/wechat/bind-user", r -> {
            String openId = wechat.get(String.valueOf(r.p("wechat_token")));
            if (openId == null) throw new Fail(BAD_PARAM, "微信授权已失效，请重新登录");
            JsonObject user = loginByCode(r);
            wechatUsers.put(openId, str(user, "id"));
            user.addProperty("has_bound_wechat", 1);
            return loginReply(user, null, null);
        });
        route("/v5.0/user/check", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("is_valid", user(r) != null ? "1" : "0");
            return o;
        });
        route("/api/v6.0/user/info", r -> userInfo(requireUser(r)));
        route("/v5.0/user/update-basic-info", r -> {
            JsonObject user = requireUser(r);
            String name = r.p("nickname");
            if (name == null || name.trim().isEmpty()) throw new Fail(BAD_PARAM, "昵称不能为空");
            user.addProperty("nickname", name.trim());
            return userInfo(user);
        });
        route("/v5.0/user/photo", r -> {
            JsonObject user = requireUser(r);
            if (r.file == null || r.file.length == 0) throw new Fail(BAD_PARAM, "请选择头像图片");
            String path = "/img/avatar/" + str(user, "id") + "-" + count("avatar", 1) + ".png";
            uploads.put(path, r.file);
            user.addProperty("photo", "{base}" + path);
            return userInfo(user);
        });
        route("/v5.0/user/suggest", r -> {
            if (!r.has("content")) throw new Fail(BAD_PARAM, "请填写反馈内容");
            JsonObject s = new JsonObject();
            s.addProperty("content", r.p("content"));
            s.addProperty("who", who(r));
            synchronized (suggestions) {
                suggestions.add(s);
            }
            return new JsonObject();
        });
        route("/api/v6.0/user/my-follow", r -> {
            JsonObject user = requireUser(r);
            JsonObject o = new JsonObject();
            o.add("products", rows(followedHouses(user)));
            o.add("strategies", strategyItems(strategies().stream()
                    .filter(s -> whoPraised("strategy:" + s.get("id").getAsString()).contains(str(user, "id"))).collect(Collectors.toList()), r));
            return o;
        });

        // orders and subscriptions
        route("/forestage/v1.0/order/first-popup", r -> data.get("first_popup"));
        route("/forestage/v1.0/order/create", r -> {
            JsonObject user = requireUser(r);
            addOrder(user, type(r), typeId(r), r);
            return loginReply(user, "预约成功", "顾问将尽快与您联系");
        });
        Route subscribe = r -> {
            JsonObject user = r.has("phone") && r.has("captcha") ? loginByCode(r) : requireUser(r);
            addOrder(user, type(r), typeId(r), r);
            return loginReply(user, "预约成功", "买房顾问将在24小时内与您联系");
        };
        route("/v5.0/subscribe/create-dalvodor", subscribe);
        route("/forestage/v1.0/subscribe/operate-create", subscribe);
        route("/api/v6.12/subscribe/description", r -> loginReply(null, "预约看房", "留下手机号，顾问为您安排看房"));
        route("/forestage/v1.0/subscribe/describe", r -> loginReply(null, "预约看房", "留下手机号，顾问为您安排看房"));
        route("/forestage/v1.0/push/add-subscribe", r -> {
            if (!r.has("onlineTypeId")) throw new Fail(BAD_PARAM, "参数错误：onlineTypeId");
            JsonObject s = new JsonObject();
            s.addProperty("who", who(r));
            s.addProperty("uid", r.q("uid"));
            s.addProperty("onlineType", r.p("onlineType"));
            s.addProperty("onlineTypeId", r.p("onlineTypeId"));
            s.addProperty("deviceToken", r.p("deviceToken"));
            synchronized (subscriptions) {
                subscriptions.add(s);
            }
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- houses

    private List<JsonObject> houses() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("houses")) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> housesOf(int city) {
        return houses().stream().filter(h -> h.get("city").getAsInt() == city).collect(Collectors.toList());
    }

    private JsonObject findHouse(int id) {
        for (JsonObject h : houses()) if (h.get("id").getAsInt() == id) return h;
        return null;
    }

    private JsonObject house(int id) throws Fail {
        JsonObject h = findHouse(id);
        if (h == null) throw new Fail(NOT_FOUND, "楼盘不存在或已下架");
        return h;
    }

    private JsonArray regions(int city) {
        JsonElement e = obj(data, "regions").get(String.valueOf(city));
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The list row of a house, under the snake_case names and their camelCase twins. */
    private JsonObject row(JsonObject h) {
        JsonObject row = camel(obj(h, "row").deepCopy());
        int looks = row.get("think_look_num").getAsInt() + orderCount(null, "loupan:" + h.get("id").getAsString());
        row.addProperty("think_look_num", looks);
        row.addProperty("thinkLookNum", looks);
        return row;
    }

    private JsonArray rows(List<JsonObject> houses) {
        JsonArray a = new JsonArray();
        for (JsonObject h : houses) a.add(row(h));
        return a;
    }

    private Object productList(Req r) throws Fail {
        Set<String> ids = csv(r.p("product_ids"));
        List<JsonObject> all = ids.isEmpty() ? housesOf(city(r))
                : houses().stream().filter(h -> ids.contains(h.get("id").getAsString())).collect(Collectors.toList());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : all) {
            JsonObject f = obj(h, "filter");
            JsonArray price = f.getAsJsonArray("price"), area = f.getAsJsonArray("area");
            if (r.has("region") && !csv(r.p("region")).contains(str(f, "region"))) continue;
            if (r.has("price") && !overlaps(r.p("price"), price)) continue;
            if (r.has("area") && csv(r.p("area")).stream().noneMatch(a -> overlaps(a, area))) continue;
            if (r.has("floor") && !hasRooms(f.getAsJsonArray("rooms"), r.i("floor", 0))) continue;
            if (!matches(r, "usage", f) || !matches(r, "decorate", f) || !matches(r, "sale_status", f)) continue;
            if (r.has("lou_pan") && csv(r.p("lou_pan")).stream().noneMatch(t -> f.getAsJsonArray("lou_pan").contains(new JsonPrimitive(t)))) continue;
            if (r.has("keyword") && !contains(row(h), r.p("keyword"), "title", "region", "comment") && !str(h, "address").contains(r.p("keyword"))) continue;
            found.add(h);
        }
        String sort = r.p("default_sort");
        if ("1".equals(sort) || "2".equals(sort)) {
            Comparator<JsonObject> byPrice = Comparator.comparingInt(h -> Integer.parseInt(str(obj(h, "row"), "avg_price")));
            found.sort("1".equals(sort) ? byPrice : byPrice.reversed());
        }
        JsonArray list = page(rows(found), r);
        // ad=1: the city's ad rows (is_ad 1) go into a non-empty first page at their position
        JsonElement ads = obj(data, "list_ads").get(String.valueOf(city(r)));
        if (r.i("ad", 0) == 1 && pageNo(r) == 1 && ads != null && !list.isEmpty()) {
            for (JsonElement ad : ads.getAsJsonArray()) list.asList().add(Math.min(ad.getAsJsonObject().get("position").getAsInt(), list.size()), ad);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("records", list);
        o.addProperty("count", found.size());
        o.addProperty("pageCount", (found.size() + pageSize(r) - 1) / pageSize(r));
        o.addProperty("share_title", "为你找到" + found.size() + "个楼盘");
        JsonArray recommend = new JsonArray();
        if (found.isEmpty() && pageNo(r) == 1 && r.i("no_recommends", 0) == 0) {
            List<JsonObject> city = housesOf(city(r));
            recommend = rows(city.subList(0, Math.min(3, city.size())));
        }
        o.add("recommend", recommend);
        return o;
    }

    private static boolean matches(Req r, String name, JsonObject filter) {
        return !r.has(name) || csv(r.p(name)).contains(str(filter, name));
    }

    private static boolean hasRooms(JsonArray rooms, int wanted) {
        for (JsonElement e : rooms) if (wanted >= 4 ? e.getAsInt() >= 4 : e.getAsInt() == wanted) return true;
        return false;
    }

    /** "min~max" (or "min-max") against a [min, max] pair; either end may be blank. */
    private static boolean overlaps(String range, JsonArray pair) {
        String[] p = range.replace("万", "").replace("㎡", "").replaceAll("(\\d+)以下", "-$1")
                .replaceAll("(\\d+)以上", "$1-").split("[~-]", -1);
        try {
            double lo = p[0].trim().isEmpty() ? 0 : Double.parseDouble(p[0].trim());
            double hi = p.length < 2 || p[1].trim().isEmpty() ? Double.MAX_VALUE : Double.parseDouble(p[1].trim());
            return pair.get(0).getAsDouble() <= hi && pair.get(1).getAsDouble() >= lo;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Houses fitting the find-house choices the request carries (region names, budget "a-b", area
     * "a-b㎡" or "a㎡以下/以上", core needs that a house's tags start with: any one of them).
     */
    private List<JsonObject> match(Req r, List<JsonObject> houses) {
        Set<String> regions = csv(r.p("purchaseregion"));
        String budget = r.p("purchasebudget");
        String area = r.p("demandarea");
        Set<String> needs = csv(r.p("hexinxuqiu"));
        return houses.stream()
                .filter(h -> regions.isEmpty() || regions.contains(str(obj(h, "row"), "region")) || regions.contains("不限"))
                .filter(h -> budget == null || budget.isEmpty() || overlaps(budget, obj(h, "filter").getAsJsonArray("price")))
                .filter(h -> area == null || area.isEmpty() || overlaps(area, obj(h, "filter").getAsJsonArray("area")))
                .filter(h -> needs.isEmpty() || obj(h, "row").getAsJsonArray("taglist").asList().stream()
                        .anyMatch(tag -> needs.stream().anyMatch(n -> tag.getAsString().startsWith(n))))
                .collect(Collectors.toList());
    }

    private JsonObject houseDetail(JsonObject h) {
        JsonObject d = obj(h, "detail").deepCopy(), row = obj(h, "row");
        JsonObject floors = new JsonObject();
        floors.addProperty("title", "户型");
        floors.addProperty("number", h.getAsJsonArray("floors").size());
        floors.addProperty("isReservation", "1");
        floors.addProperty("button", "咨询户型");
        floors.add("lists", h.get("floors"));
        d.add("floors", floors);
        JsonObject suites = new JsonObject();
        suites.addProperty("title", "特价房");
        suites.addProperty("subTitle", "特价房源数量有限，以售楼处实际为准");
        suites.addProperty("number", h.getAsJsonArray("suites").size());
        suites.addProperty("isReservation", "1");
        suites.add("lists", suites(h));
        d.add("specialSuites", suites);
        JsonObject news = new JsonObject();
        news.addProperty("title", "楼盘动态");
        news.addProperty("number", h.getAsJsonArray("news").size());
        news.addProperty("isReservation", "1");
        news.addProperty("button", "订阅动态");
        news.add("lists", h.get("news"));
        d.add("news", news);
        obj(obj(d, "basic"), "data").addProperty("isThinkLook", orderCount(null, "loupan:" + h.get("id").getAsString()) > 0 ? 1 : 0);
        obj(obj(d, "basic"), "data").add("rankingLabel", row.get("rankingLabel"));
        return d;
    }

    private JsonArray suites(JsonObject h) {
        return h.getAsJsonArray("suites");
    }

    private JsonObject floorDetail(int id) throws Fail {
        for (JsonObject h : houses())
            for (JsonElement e : h.getAsJsonArray("floors")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("id").getAsInt() != id) continue;
                JsonObject o = f.deepCopy(), p = new JsonObject(), basic = obj(obj(obj(h, "detail"), "basic"), "data");
                p.add("productId", h.get("id"));
                p.add("productTitle", basic.get("title"));
                p.add("productComment", basic.get("comment"));
                p.add("productAddress", basic.get("address"));
                p.add("productCoverUrl", basic.get("coverUrl"));
                p.addProperty("isThinkLook", 0);
                p.addProperty("thinkLookNumber", row(h).get("think_look_num").getAsInt());
                o.add("productInfo", p);
                return o;
            }
        throw new Fail(NOT_FOUND, "户型不存在");
    }

    private List<JsonObject> followedHouses(JsonObject user) {
        Set<String> ids = new HashSet<>();
        synchronized (orders) {
            for (JsonObject o : orders) if (str(user, "id").equals(str(o, "uid")) && o.has("product")) ids.add(str(o, "product"));
        }
        synchronized (subscriptions) {
            for (JsonObject s : subscriptions) if (str(user, "id").equals(str(s, "uid"))) ids.add(str(s, "onlineTypeId"));
        }
        return houses().stream().filter(h -> ids.contains(h.get("id").getAsString())).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- strategies, Q&A, experts

    private List<JsonObject> strategies() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("strategies")) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> strategiesOf(int city) {
        return strategies().stream().filter(s -> s.get("city").getAsInt() == 0 || s.get("city").getAsInt() == city).collect(Collectors.toList());
    }

    private JsonObject strategy(int id) throws Fail {
        for (JsonObject s : strategies()) if (s.get("id").getAsInt() == id) return s;
        throw new Fail(NOT_FOUND, "该篇买房攻略已被删除");
    }

    /** List rows of strategies, with reads and praises as they stand and both spellings. */
    private JsonArray strategyItems(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject s : list) {
            JsonObject item = obj(s, "item").deepCopy();
            String key = "strategy:" + s.get("id").getAsString();
            item.addProperty("view_number", item.get("view_number").getAsInt() + counters.getOrDefault("view:" + key, 0));
            item.addProperty("praise_number", String.valueOf(Integer.parseInt(str(item, "praise_number")) + whoPraised(key).size()));
            item.addProperty("isPraise", whoPraised(key).contains(who(r)));
            a.add(camel(item));
        }
        return a;
    }

    private JsonArray searchStrategies(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject s : list) {
            JsonObject item = obj(s, "item"), o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("title", item.get("title"));
            o.add("cover_url", item.get("cover_url"));
            o.add("content", item.get("describe"));
            o.addProperty("view_number", item.get("view_number").getAsString());
            o.add("strategy_type_id", s.get("channel"));
            o.add("recommend_type", item.get("recommend_type"));
            o.addProperty("online_at", str(obj(s, "info"), "publishTime"));
            a.add(o);
        }
        return a;
    }

    private JsonObject search(Req r) throws Fail {
        String key = r.p("keyword");
        if (key == null || key.trim().isEmpty()) throw new Fail(BAD_PARAM, "请输入搜索内容");
        int city = city(r);
        JsonArray regions = new JsonArray(), products = new JsonArray();
        for (JsonElement e : regions(city)) if (str(e.getAsJsonObject(), "title").contains(key) || key.contains(str(e.getAsJsonObject(), "title"))) regions.add(e);
        for (JsonObject h : housesOf(city)) {
            JsonObject row = row(h);
            if (!contains(row, key, "title", "region") && !str(h, "address").contains(key)) continue;
            row.addProperty("usageName", str(row, "usage"));
            row.addProperty("areaTitle", str(row, "region"));
            products.add(row);
        }
        List<JsonObject> strategies = strategiesOf(city).stream().filter(s -> contains(obj(s, "item"), key, "title", "describe")).collect(Collectors.toList());
        JsonObject o = new JsonObject();
        o.add("regions", block("区域", regions));
        o.add("products", block("楼盘", products));
        o.add("strategy", block("攻略", strategyItems(strategies, r)));
        o.add("recommend", block("推荐攻略", strategyItems(strategiesOf(city).subList(0, Math.min(2, strategiesOf(city).size())), r)));
        o.add("similar", block("相似楼盘", new JsonArray()));
        return o;
    }

    private static JsonObject block(String title, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("size", list.size());
        o.add("list", list);
        return o;
    }

    private List<JsonObject> questionsOf(int city) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("questions"))
            if (e.getAsJsonObject().get("city").getAsInt() == city) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject question(int id) throws Fail {
        return byId(data.getAsJsonArray("questions"), id, "该问答不存在");
    }

    private int praiseCount(JsonObject q) {
        return q.get("praiseNumber").getAsInt() + whoPraised("question:" + q.get("id").getAsString()).size();
    }

    /** A question as the list and detail read it; the hot list names praise fields its own way. */
    private JsonObject questionItem(JsonObject q, Req r, boolean hot) {
        JsonObject o = q.deepCopy();
        boolean mine = whoPraised("question:" + q.get("id").getAsString()).contains(who(r));
        if (hot) {
            o.remove("praiseNumber");
            o.addProperty("praise_number", praiseCount(q));
            o.addProperty("is_praise", mine);
            for (JsonElement a : o.getAsJsonArray("answers")) a.getAsJsonObject().remove("usageName");
        } else {
            o.addProperty("praiseNumber", praiseCount(q));
            o.addProperty("is_praise", mine ? 1 : 0);
        }
        return o;
    }

    private JsonArray professors() {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("professors")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("consultNumber", p.get("consultNumber").getAsInt() + counters.getOrDefault("consult:" + p.get("id").getAsString(), 0));
            a.add(p);
        }
        return a;
    }

    private JsonObject professor(int id) throws Fail {
        return byId(professors(), id, "专家不存在");
    }

    private JsonObject video(JsonObject v, Req r) {
        JsonObject o = v.deepCopy();
        String key = "video:" + v.get("id").getAsString();
        o.addProperty("sumPraiseNumber", v.get("sumPraiseNumber").getAsInt() + whoPraised(key).size());
        o.addProperty("sumPageView", v.get("sumPageView").getAsInt() + counters.getOrDefault("view:" + key, 0));
        o.addProperty("isPraise", whoPraised(key).contains(who(r)) ? 1 : 0);
        return o;
    }

    private JsonArray videos(Req r, String professorId, String labelId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (professorId != null && !professorId.isEmpty() && !professorId.equals(v.get("professorId").getAsString())) continue;
            if (labelId != null && !labelId.isEmpty() && !labelId.equals(v.get("labelId").getAsString())) continue;
            a.add(video(v, r));
        }
        return a;
    }

    /** The current/pages/size/total page the expert lists use. */
    private JsonObject pageModel(JsonArray all, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("current", pageNo(r));
        o.addProperty("size", pageSize(r));
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + pageSize(r) - 1) / pageSize(r));
        o.addProperty("searchCount", true);
        o.add("records", page(all, r));
        return o;
    }

    // ---------------------------------------------------------------- share, find-house

    private Object shareInfo(Req r) throws Fail {
        String type = String.valueOf(r.i("onlineType", 0));
        JsonObject share = obj(data, "share"), def = obj(share, "default"), o = new JsonObject();
        JsonObject t = share.has(type) ? obj(share, type) : def;
        o.add("title", t.get("title"));
        o.add("comment", t.get("comment"));
        o.add("coverUrl", def.get("coverUrl"));
        switch (type) {
            case "3": {
                JsonObject row = row(house(r.id("onlineTypeId")));
                o.add("title", row.get("title"));
                o.add("comment", row.get("comment"));
                o.add("coverUrl", row.get("cover_url"));
                break;
            }
            case "4": {
                JsonObject f = floorDetail(r.id("onlineTypeId"));
                o.addProperty("title", str(obj(f, "productInfo"), "productTitle") + " " + str(f, "floor"));
                o.addProperty("comment", str(f, "area") + "㎡ " + str(f, "shopPrice") + "万/套起");
                o.add("coverUrl", f.get("coverUrl"));
                break;
            }
            case "5": {
                JsonObject item = obj(strategy(r.id("onlineTypeId")), "item");
                o.add("title", item.get("title"));
                o.add("comment", item.get("describe"));
                o.add("coverUrl", item.get("cover_url"));
                break;
            }
            case "8": {
                JsonObject q = question(r.id("onlineTypeId"));
                o.add("title", q.get("question"));
                o.add("comment", q.get("answerTitle"));
                break;
            }
            case "17": {
                JsonObject p = professor(r.id("onlineTypeId"));
                o.add("title", p.get("name"));
                o.add("comment", p.get("describe"));
                o.add("coverUrl", p.get("coverUrl"));
                break;
            }
            default:
        }
        return o;
    }

    /** The find-house choices the user last matched with, and the city's house titles. */
    private JsonObject findChoices(Req r) {
        JsonObject user = user(r);
        JsonObject find = user != null && user.has("find_house") ? obj(user, "find_house").deepCopy() : new JsonObject();
        find.addProperty("id", 0);
        find.addProperty("uid", user == null ? 0 : Integer.parseInt(str(user, "id")));
        JsonArray titles = new JsonArray();
        for (JsonObject h : housesOf(city(r))) titles.add(str(obj(h, "row"), "title"));
        find.add("product_titles", titles);
        return find;
    }

    private JsonObject pushStart(String title, Object desc) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("desc", String.valueOf(desc));
        return o;
    }

    private JsonObject device(Req r) {
        return devices.computeIfAbsent(String.valueOf(r.q("device_id")), k -> new JsonObject());
    }

    // ---------------------------------------------------------------- accounts and orders

    private String sendCode(String phone) throws Fail {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(BAD_PARAM, "请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        // No text message is sent. The code is only printed on standard output and held in codes
        // until loginByCode uses it, unlike a real captcha service, which delivers it to the
        // phone.
        System.out.println("[backend] captcha for " + phone + ": " + code);
        return code;
    }

    private JsonObject loginByCode(Req r) throws Fail {
        String phone = r.p("phone"), captcha = r.p("captcha");
        if (phone == null || captcha == null || !captcha.equals(codes.get(phone))) throw new Fail(BAD_PARAM, "验证码错误");
        codes.remove(phone);
        return login(phone);
    }

    private synchronized JsonObject login(String phone) {
        JsonObject user = users.values().stream().filter(u -> phone.equals(str(u, "phone"))).findFirst().orElse(null);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(nextUid++));
            user.addProperty("phone", phone);
            user.addProperty("username", phone.substring(0, 3) + "****" + phone.substring(7));
            user.addProperty("nickname", "用户" + phone.substring(7));
            user.addProperty("photo", "{base}/img/avatar.png");
            user.addProperty("has_bound_wechat", 0);
            users.put(str(user, "id"), user);
        }
        user.addProperty("token", newToken());
        return user;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** The user the request's uid and token name, or null. */
    private JsonObject user(Req r) {
        JsonObject user = users.get(String.valueOf(r.q("uid")));
        return user != null && str(user, "token").equals(r.q("token")) ? user : null;
    }

    private JsonObject requireUser(Req r) throws Fail {
        JsonObject user = user(r);
        if (user == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return user;
    }

    /** Who a praise belongs to: the user when logged in, else the device. */
    private String who(Req r) {
        JsonObject user = user(r);
        return user != null ? str(user, "id") : "device:" + r.q("device_id");
    }

    /** The reply every login-like call gives, under both the old and the new field names. */
    private JsonObject loginReply(JsonObject user, String title, String prompt) {
        JsonObject o = new JsonObject();
        if (user != null) {
            for (String k : new String[]{"uid", "user_id"}) o.add(k, user.get("id"));
            for (String k : new String[]{"token", "new_token", "newToken"}) o.add(k, user.get("token"));
            o.add("phone", user.get("phone"));
        }
        if (title != null) {
            o.addProperty("title", title);
            o.addProperty("prompt", prompt);
            o.addProperty("tips", prompt);
            o.addProperty("button", "知道了");
        }
        return o;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("token");
        o.remove("find_house");
        o.addProperty("follow_product_num", followedHouses(user).size());
        o.addProperty("strategy_num", (int) strategies().stream().filter(s -> whoPraised("strategy:" + s.get("id").getAsString()).contains(str(user, "id"))).count());
        o.addProperty("think_look_num", orderCount(user, null));
        o.addProperty("look_num", orderCount(user, null));
        o.addProperty("coupon_num", 0);
        o.addProperty("is_red_spot", 0);
        return o;
    }

    private static String type(Req r) {
        if (!r.has("online_type") && !r.has("onlineType") && r.has("onlineTypeData")) {
            // The find-house form sends its whole request, type included, as onlineTypeData.
            JsonElement e = JsonParser.parseString(r.p("onlineTypeData"));
            if (e.isJsonObject()) return str(e.getAsJsonObject(), "online_type");
        }
        return r.has("online_type") ? r.p("online_type") : r.p("onlineType");
    }

    private static String typeId(Req r) {
        return r.has("online_type_id") ? r.p("online_type_id") : r.p("onlineTypeId");
    }

    /** Records an order; orders on a house, its floor plans or special suites follow the house. */
    private void addOrder(JsonObject user, String type, String typeId, Req r) throws Fail {
        if (type == null || type.isEmpty()) throw new Fail(BAD_PARAM, "参数错误：online_type");
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(user, "id"));
        o.addProperty("type", type);
        o.addProperty("type_id", typeId);
        o.addProperty("remark", r.p("remark"));
        String product = null;
        try {
            int id = typeId == null ? 0 : (int) Double.parseDouble(typeId);
            for (JsonObject h : houses()) {
                if (("loupan".equals(type) || "exclusive".equals(type)) && h.get("id").getAsInt() == id) product = h.get("id").getAsString();
                for (JsonElement f : h.getAsJsonArray("floors"))
                    if ("floor".equals(type) && f.getAsJsonObject().get("id").getAsInt() == id) product = h.get("id").getAsString();
                for (JsonElement s : h.getAsJsonArray("suites"))
                    if (type.contains("special_suite") && s.getAsJsonObject().get("id").getAsInt() == id) product = h.get("id").getAsString();
            }
        } catch (NumberFormatException ignored) {
        }
        if (product != null) o.addProperty("product", product);
        synchronized (orders) {
            orders.add(o);
        }
        System.out.println("[backend] order " + type + " " + typeId + " by user " + str(user, "id"));
    }

    /** Orders by a user (null = anyone) whose "type" or "loupan:ID" key matches (null = any). */
    private int orderCount(JsonObject user, String key) {
        int n = 0;
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (user != null && !str(user, "id").equals(str(o, "uid"))) continue;
                if (key != null && !key.equals(str(o, "type")) && !key.equals("loupan:" + str(o, "product"))) continue;
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- shared helpers

    private int count(String key, int add) {
        return counters.merge(key, add, Integer::sum);
    }

    private Set<String> whoPraised(String key) {
        return praised.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private static int city(Req r) {
        return r.i("city_id", 2);
    }

    /** Lists count pages from 1 under "page" or "current" (screens advance one, the other stays 1). */
    private static int pageNo(Req r) {
        return Math.max(1, Math.max(r.i("page", 1), r.i("current", 1)));
    }

    private static int pageSize(Req r) {
        return Math.max(1, r.i("pagesize", r.i("limit", r.i("size", 10))));
    }

    private static JsonArray page(JsonArray all, Req r) {
        JsonArray a = new JsonArray();
        int from = (pageNo(r) - 1) * pageSize(r);
        for (int i = from; i < Math.min(all.size(), from + pageSize(r)); i++) a.add(all.get(i));
        return a;
    }

    private static JsonObject byId(JsonArray list, int id, String missing) throws Fail {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(NOT_FOUND, missing);
    }

    private static JsonObject obj(JsonObject o, String name) {
        return o.getAsJsonObject(name);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean contains(JsonObject o, String key, String... fields) {
        if (key == null || key.isEmpty()) return true;
        for (String f : fields) if (str(o, f).contains(key)) return true;
        return false;
    }

    private static Set<String> csv(String s) {
        Set<String> set = new HashSet<>();
        if (s != null) for (String p : s.split(",")) if (!p.trim().isEmpty()) set.add(p.trim());
        return set;
    }

    private static JsonObject option(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    /** Adds the camelCase twin of every snake_case name (cover_url -> coverUrl) not yet there. */
    static JsonObject camel(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) {
            if (!k.contains("_")) continue;
            Matcher m = Pattern.compile("_([a-z])").matcher(k);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, m.group(1).toUpperCase());
            m.appendTail(sb);
            if (!o.has(sb.toString())) o.add(sb.toString(), o.get(k));
        }
        return o;
    }

    /** Adds the snake_case twin of every camelCase name (coverUrl -> cover_url) not yet there. */
    static JsonObject snake(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) {
            String s = k.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
            if (!s.equals(k) && !o.has(s)) o.add(s, o.get(k));
        }
        return o;
    }

    /** A city's deal-price page: each of its houses with its region, average price and sold sets. */
    private String dealPrices(int city) {
        StringBuilder html = new StringBuilder("<html><body><h3>成交价</h3><table>");
        for (JsonObject h : housesOf(city)) {
            JsonObject row = row(h);
            html.append("<tr><td>").append(str(row, "title")).append("</td><td>").append(str(row, "region"))
                    .append("</td><td>").append(str(row, "avg_price")).append("元/㎡</td><td>已售")
                    .append(h.get("sold_sets").getAsString()).append("套</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                byte[] png = uploads.containsKey(path) ? uploads.get(path) : images.computeIfAbsent(path, BackendServer::placeholder);
                send(ex, 200, "image/png", png);
                return;
            }
            if (path.equals("/h5/deal-price")) {
                send(ex, 200, "text/html; charset=utf-8", dealPrices(parse(ex).i("cityid", 2)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/h5/")) {
                String html = "<html><body><h3>" + path.substring(4) + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(404, "接口不存在：" + path, null));
                return;
            }
            hits.merge(path, 1, Integer::sum);
            Req r = parse(ex);
            int state = OK;
            String message = "success";
            Object result;
            try {
                result = route.handle(r);
            } catch (Fail f) {
                state = f.state;
                message = f.getMessage();
                result = null;
            }
            send(ex, 200, "application/json; charset=utf-8", envelope(state, message, result));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器错误", null));
        }
    }

    private byte[] envelope(int state, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        o.add("data", result == null ? JsonNull.INSTANCE : result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        String base = url().substring(0, url().length() - 1);
        return gson.toJson(o).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        decodeForm(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (raw.length == 0) return r;
        if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                    if (!en.getValue().isJsonNull())
                        r.body.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(raw, StandardCharsets.UTF_8), r.body);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String s = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : s.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) continue;
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (part.substring(0, split).contains("filename=")) r.file = content.getBytes(StandardCharsets.ISO_8859_1);
                else r.body.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A small solid PNG, its colour taken from the name so different pictures look different. */
    private static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
