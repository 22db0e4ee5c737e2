/*
 * Supplies a transformer for compose: the upstream subscribes on the IO scheduler and emits on the
 * Android main thread, so observers can touch views.
 */
package com.common.myapplibrary.network;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxHelper {

    /** Runs the request on the IO threads and delivers its answer on the main thread. */
    public static <T> ObservableTransformer<T, T> observableIO2Main(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
