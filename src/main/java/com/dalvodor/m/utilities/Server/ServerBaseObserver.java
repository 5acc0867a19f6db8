/*
 * Turns an RxJava Observer of ServerBaseResponse into two callbacks: a response with state 100
 * goes to onSuccess with its data, while any other state and any stream error go to onFailure.
 */
package com.dalvodor.m.utilities.Server;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class ServerBaseObserver<T> implements Observer<ServerBaseResponse<T>> {

    public static final String _TAG = "ServerBaseObserver";

    //请求开始
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 请求成功
     *
     * @param response 服务器返回的数据
     */
    @Override
    public void onNext(ServerBaseResponse<T> response) {
        Log.e(_TAG, "onNext");

        if (response.getState() == 100) {
            onSuccess(response.getData());
        } else {
            // Server-side failures pass a null Throwable, so subclasses can tell them from
            // transport errors, whose message comes from ServerException.exceptionHandler.
            onFailure(null, response.getMessage());
        }
    }

    /**
     * 请求失败
     *
     * @param e 异常信息
     */
    @Override
    public void onError(Throwable e) {
        Log.e(_TAG, "onError");
        onFailure(e, ServerException.exceptionHandler(e));
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String errorMsg);
}
