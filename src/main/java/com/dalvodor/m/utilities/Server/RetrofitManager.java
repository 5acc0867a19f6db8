/*
 * Builds Retrofit proxies of ServerAPI for two hosts and caches each in its own static field.
 * getApiUrl and getMApiUrl create their proxy on first use. Each build makes a new OkHttpClient
 * with the shared interceptors and timeouts, wraps it in a Retrofit with the RxJava3 call adapter
 * and Gson converter, and creates the interface. The two paths differ only in base URL, each read
 * from a system property with a fallback.
 */
package com.dalvodor.m.utilities.Server;

import com.dalvodor.m.general.ServerAPI;

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    public static final String TAG = "RetrofitManager";
    public static ServerAPI ApiUrl;
    public static ServerAPI mApiUrl;

    /**
     * 单例模式获取
     */
    public static ServerAPI getApiUrl() {
        // The outer check skips the lock once the proxy exists; the inner one stops two threads
        // that both saw null from building two proxies.
        if (ApiUrl == null) {
            synchronized (RetrofitManager.class) {
                if (ApiUrl == null) {
                    ApiUrl = new RetrofitManager().getRetrofit();
                }
            }
        }
        return ApiUrl;
    }

    public static ServerAPI getMApiUrl() {
        if (mApiUrl == null) {
            synchronized (RetrofitManager.class) {
                if (mApiUrl == null) {
                    mApiUrl = new RetrofitManager().getMRetrofit();
                }
            }
        }
        return mApiUrl;
    }

    /**
     * 初始化
     */
    public ServerAPI getRetrofit() {
        //生成OkHttpClient
        OkHttpClient client = initOkHttp();

        //获取Retrofit
        Retrofit retrofit = initRetrofit(client);

        //创建接口实例
        ServerAPI apis = retrofit.create(ServerAPI.class);

        return apis;
    }

    /**
     * 初始化
     */
    public ServerAPI getMRetrofit() {
        //生成OkHttpClient
        OkHttpClient client = initOkHttp();

        //获取Retrofit
        Retrofit retrofit = initMRetrofit(client);

        //创建接口实例
        ServerAPI apis = retrofit.create(ServerAPI.class);

        return apis;
    }

    /**
     * 构建Retrofit
     */
    public Retrofit initRetrofit(OkHttpClient client) {

        // The base URL is read when this runs, so changing the property after the first getApiUrl
        // call does not affect the cached proxy.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(apiHost())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** The api host, which also serves the app's web pages. */
    public static String apiHost() {
        return System.getProperty("dalvodor.api.url", "https://api.service.example");
    }

    public Retrofit initMRetrofit(OkHttpClient client) {

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("dalvodor.mapi.url", "https://mapi.service.example"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    /**
     * 初始化OkhttpClient
     */
    public OkHttpClient initOkHttp() {

        // Application interceptors run in the order added, so ServerLogInterceptor sees the
        // request after ServerBaseParamsInterceptor has handled it; read, connect and write each
        // time out at 10 seconds.
        return new OkHttpClient().newBuilder()
                .addInterceptor(new ServerBaseParamsInterceptor())
                .readTimeout(10L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new ServerLogInterceptor())
                .retryOnConnectionFailure(true).build();

    }
}
