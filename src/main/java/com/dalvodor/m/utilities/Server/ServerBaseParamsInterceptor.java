/*
 * An OkHttp interceptor that rewrites each outgoing URL to carry the common parameters. It reads
 * their current values from DalvodorConfig on every request, so a login or city change applies to
 * the next call.
 */
package com.dalvodor.m.utilities.Server;

import com.dalvodor.m.config.DalvodorConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the parameters every request carries (device, login, city, version, client) to the query
 * string, unless the request already names them.
 */
public class ServerBaseParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // The builder starts from the original URL, which keeps its path and existing query. The
        // presence check in add() looks at the original url, not the builder.
        HttpUrl.Builder builder = url.newBuilder();
        add(builder, url, "device_id", DalvodorConfig.getUUID());
        add(builder, url, "uid", DalvodorConfig.uid);
        add(builder, url, "token", DalvodorConfig.token);
        // String.valueOf turns the city code into text, so unlike a null uid or token, this
        // parameter is never skipped for being null.
        add(builder, url, "city_id", String.valueOf(DalvodorConfig.getCurrentCityCode()));
        add(builder, url, "version", DalvodorConfig.getVersionName());
        add(builder, url, "client", DalvodorConfig.client);
        // Only the URL is replaced; newBuilder() carries the method, headers and body over.
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }

    private static void add(HttpUrl.Builder builder, HttpUrl url, String name, String value) {
        // Example: a URL that already holds city_id=5 keeps 5 and gets no second city_id.
        if (value != null && url.queryParameter(name) == null) {
            builder.addQueryParameter(name, value);
        }
    }
}
