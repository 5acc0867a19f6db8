/*
 * Loads the city list and answers lookups against it. getCityList reads the saved city.json and
 * falls back to DalvodorConfig.listCity or the bundled DEFAULT_LIST. Every lookup method calls it
 * afresh and scans the result linearly. saveCityList writes the list to both DalvodorConfig and
 * city.json, while saveCity and getSavedCity keep only the chosen city's title under the
 * "locate.city" preference key.
 */
package com.dalvodor.m.locate;

import android.content.Context;
import android.location.Address;
import android.util.Pair;

import com.google.gson.Gson;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.utilities.FileUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CityUtils {
    /**
     * JSON array in CityInfo's field layout, parsed with Gson only when the saved file cannot be
     * read and the config list is empty.
     */
    public static final String DEFAULT_LIST ="[{\"id\":\"2\",\"name\":\"南京\",\"title\":\"南京市\",\"region\":\"南京\",\"region_type\":1,\"abbr\":\"nj\",\"pinyin\":\"nanjing\",\"phone\":\"4000000000\",\"phone_label\":\"400-000-0000\",\"hidden\":false,\"ysf_gid\":\"YSF_GID_PLACEHOLDER\",\"cnzz\":\"CNZZ_ID_PLACEHOLDER\",\"newCnzz\":\"CNZZ_ID_PLACEHOLDER\",\"pcCnzz\":\"CNZZ_ID_PLACEHOLDER\",\"groupId\":\"\",\"convert_id\":\"\",\"code\":320100,\"tik_tok_number\":\"南京示例家说房\",\"wechat_account\":\"示例家购房指南南京站\"},{\"id\":\"60\",\"name\":\"盐城\",\"title\":\"盐城市\",\"region\":\"盐城\",\"region_type\":1,\"abbr\":\"yc\",\"pinyin\":\"yancheng\",\"phone\":\"4000000000\",\"phone_label\":\"400-000-0000\",\"hidden\":false,\"ysf_gid\":\"YSF_GID_PLACEHOLDER\",\"cnzz\":\"CNZZ_ID_PLACEHOLDER\",\"newCnzz\":\"CNZZ_ID_PLACEHOLDER\",\"pcCnzz\":\"CNZZ_ID_PLACEHOLDER\",\"groupId\":\"YSF_GID_PLACEHOLDER\",\"convert_id\":\"CONVERT_ID_PLACEHOLDER\",\"code\":320900,\"tik_tok_number\":\"盐城示例家说房\",\"wechat_account\":\"示例家购房指南盐城站\"},{\"id\":\"71\",\"name\":\"沭阳\",\"title\":\"沭阳\",\"region\":\"宿迁\",\"region_type\":1,\"abbr\":\"sq\",\"pinyin\":\"suqian\",\"phone\":\"4000000000\",\"phone_label\":\"400-000-0000\",\"hidden\":false,\"ysf_gid\":\"YSF_GID_PLACEHOLDER\",\"cnzz\":\"CNZZ_ID_PLACEHOLDER\",\"newCnzz\":\"CNZZ_ID_PLACEHOLDER\",\"pcCnzz\":\"CNZZ_ID_PLACEHOLDER\",\"groupId\":\"YSF_GID_PLACEHOLDER\",\"convert_id\":\"CONVERT_ID_PLACEHOLDER\",\"code\":321323,\"tik_tok_number\":\"沭阳示例家说房\",\"wechat_account\":\"示例家购房指南沭阳站\"}]";

    public static String getSavedCity() {
        return SharedPrefsUtils.getString("locate.city");
    }

    public static void saveCity(Context context, CityInfo city) {
        // Stores getName(), which is the title such as "南京市", not the short name field.
        SharedPrefsUtils.putString("locate.city", city.getName());
    }

    /**
     * Order: saved file first. On any read failure, fall back to DalvodorConfig.listCity, then to
     * DEFAULT_LIST if that is still empty. A file that is read successfully but empty returns an
     * empty list without any fallback.
     */
    public static List<CityInfo> getCityList(Context context) {
        List<CityInfo> listCity = new ArrayList<>();
        try {
            // A missing file, a read error, a null result (ArrayList.addAll throws on null) or a
            // failed cast all land in the catch block.
            listCity.addAll((Collection<? extends CityInfo>) FileUtils.readObject(context.getFilesDir(), "city.json"));
        } catch (Exception e) {
            if (DalvodorConfig.listCity != null) {
                // A non-null config list is used as is, so any defaults added below go into that
                // shared list object.
                listCity = DalvodorConfig.listCity;
            }
            if (listCity.isEmpty()) {
                listCity.addAll(new Gson().fromJson(DEFAULT_LIST,type(List.class,CityInfo.class)));
            }
        }
        return listCity;
    }
    /**
     * Builds a runtime ParameterizedType so Gson can deserialize a generic type: type(List.class,
     * CityInfo.class) stands for List<CityInfo>, with no owner type.
     */
    public static ParameterizedType type(final Type raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
    /**
     * Updates the in-memory list first, then persists it so later getCityList calls can read it
     * back from city.json.
     */
    public static void saveCityList(Context context, List<CityInfo> listCity) {
        DalvodorConfig.setListCity(listCity);
        FileUtils.writeObject(context.getFilesDir(), "city.json", listCity);
    }

    /**
     * Removes every "市" before matching, so "南京市" becomes "南京" and matches the first entry whose
     * title starts with it, returning that entry's id; 0 means no match.
     */
    public static int getRegionCode(Context context, String city) {
        if (city != null && city.contains("市")) {
            city = city.replace("市", "");
        }
        List<CityInfo> cities = getCityList(context);
        for (CityInfo city1 : cities) {
            if (city1.getName().startsWith(city)) {
                return city1.id;
            }
        }
        return 0;
    }

    /**
     * Uses the same matching as getRegionCode but returns the entry's code, or null when nothing
     * matches.
     */
    public static String getGaodeCode(Context context, String city) {
        if (city != null && city.contains("市")) {
            city = city.replace("市", "");
        }
        List<CityInfo> cities = getCityList(context);
        for (CityInfo city1 : cities) {
            if (city1.getName().startsWith(city)) {
                return city1.code;
            }
        }
        return null;
    }

    /**
     * Matches on the short name field rather than the title, and skips null entries and null
     * names; a null input returns null.
     */
    public static CityInfo getCity(Context context, String city) {
        if (city != null && city.contains("市")) {
            city = city.replace("市", "");
        }
        List<CityInfo> cities = getCityList(context);
        for (CityInfo city1 : cities) {
            if (city1 != null && city1.name != null && city != null && city1.name.startsWith(city)) {
                return city1;
            }
        }
        return null;
    }

    /**
     * Resolves a geocoded address: "市" is stripped from the locality and "区" from the
     * sub-locality, and both are compared by prefix.
     */
    public static CityInfo getCity(Context context, Address address) {
        String city = address.getLocality();
        String area = address.getSubLocality();
        if (city != null && city.contains("市")) {
            city = city.replace("市", "");
        }
        if (area != null && area.contains("区")) {
            area = area.replace("区", "");
        }
        if (city != null && city.startsWith("盐城") && !Utils.isBlank(area)) {
            if (area.startsWith("大丰")) {
                V3Utils.onEvent(context, "系统定位大丰", "",
                        new Pair<String, Object>("定位信息", address.getSubLocality() == null ? "" : address.getSubLocality()));
            }
        }

        CityInfo result = null;
        List<CityInfo> cityList = new ArrayList<>();
        List<CityInfo> areaList = new ArrayList<>();
        for (CityInfo info : CityUtils.getCityList(context)) {
            // Entries whose region starts with the locality are split by type: region_type 2 goes
            // to the area list, and every other type goes to the city list.
            if (info != null && info.region != null&&city!= null&&info.region.startsWith(city)) {
                if (info.region_type == 2) {
                    areaList.add(info);
                } else {
                    cityList.add(info);
                }
            }
        }
        if (areaList.size() > 0 && !Utils.isBlank(area)) {
            // There is no break, so when several area entries match, the last one in list order
            // wins.
            for (CityInfo a : areaList) {
                if (a.name.startsWith(area)) {
                    result = a;
                }
            }
        }
        // Without an area match, the first city-level entry is used; for example, locality "宿迁市"
        // becomes "宿迁", and the default 沭阳 entry, with region "宿迁" and region_type 1, is returned.
        if (result == null && cityList.size() > 0) {
            result = cityList.get(0);
        }
        if (result != null && result.name.startsWith("大丰")) {
            V3Utils.onEvent(context, "定位匹配到大丰", "");
        }
        return result;
    }

    /**
     * Returns the first non-null entry with the given id, or null when none matches.
     */
    public static CityInfo getCityByid(Context context, int cityId) {
        List<CityInfo> cities = getCityList(context);
        for (CityInfo city : cities) {
            if (city != null && city.id == cityId) {
                return city;
            }
        }
        return null;
    }
}
