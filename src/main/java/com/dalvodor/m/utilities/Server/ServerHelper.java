/*
 * An Rx transformer that network calls made from an activity compose into their stream.
 */
package com.dalvodor.m.utilities.Server;

import com.trello.rxlifecycle4.components.RxActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ServerHelper {

    /**
     * Requests run on the io scheduler, results come back on the main thread, and the stream is
     * dropped when the activity goes away.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main(RxActivity activity) {
        // Use it as .compose(ServerHelper.observableIO2Main(this)). bindToLifecycle ends the
        // stream at the lifecycle event opposite to the one in which it was subscribed, for
        // example onDestroy for a subscription made in onCreate.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<T>bindToLifecycle());
    }
}
