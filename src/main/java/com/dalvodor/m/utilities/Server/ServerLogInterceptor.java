/*
 * OkHttp interceptor that logs each call's method and URL before it is sent, then the status code,
 * URL and reply body once the response comes back.
 */
package com.dalvodor.m.utilities.Server;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the body of its reply.
 */
public class ServerLogInterceptor implements Interceptor {
    public static final String TAG = "ServerLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 64 * 1024 bytes of the body, so the response returned below
        // still has its own body stream unread for the caller.
        Log.d(TAG, response.code() + " " + request.url() + "\n" + response.peekBody(64 * 1024).string());
        return response;
    }
}
