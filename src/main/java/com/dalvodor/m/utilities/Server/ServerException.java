/*
 * Maps network and parsing failures to the Chinese messages shown to the user.
 */
package com.dalvodor.m.utilities.Server;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ServerException extends Exception {

    /**
     * Turns a failed request into the text shown to the user.
     */
    public static String exceptionHandler(Throwable e) {
        // Checks run from the most specific case. For example, a Retrofit HttpException with code
        // 404 gives "服务器错误(404)", and anything unmatched, such as another kind of IOException,
        // gets the generic retry text.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }
}
