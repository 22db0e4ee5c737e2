/*
 * Turns each backend envelope from an RxJava stream into exactly one onSuccess or onFailure call
 * for the subclass. A Context given at construction ties the request to a BaseActivity:
 * onSubscribe starts its loading state, and every terminal path (onNext, onError, onComplete) goes
 * through stopLoading.
 */
package com.common.myapplibrary.network;

import android.content.Context;
import android.content.Intent;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseApplication;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Reads the backend's envelope: data of a successful answer goes to onSuccess, anything else to
 * onFailure with a message for the user. An answer that the token is no longer valid also sends
 * the offline broadcast (action: the package name + ".OFFLINE"). Given a BaseActivity, the
 * observer shows its loading dialog while the request runs.
 */
public abstract class MyObserver<T> implements Observer<HttpResult<T>> {
    public static final String ACTION_OFFLINE_SUFFIX = ".OFFLINE";
    /**
     * May be null, as with the no-argument constructor; then, or for any context that is not a
     * BaseActivity, no loading is shown.
     */
    private final Context context;

    public MyObserver() {
        this(null);
    }

    public MyObserver(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
        if (context instanceof BaseActivity) {
            ((BaseActivity<?>) context).startLoading();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Loading stops before the callbacks run. The onComplete that follows onNext reaches
        // stopLoading again.
        stopLoading();
        if (result.getCode() == HttpResult.CODE_SUCCESS) {
            onSuccess(result.getData());
            return;
        }
        if (result.getCode() == HttpResult.CODE_TOKEN_INVALID) {
            Context app = BaseApplication.getContext();
            Intent intent = new Intent(app.getPackageName() + ACTION_OFFLINE_SUFFIX);
            // Setting the package limits delivery of the broadcast to receivers inside this app.
            intent.setPackage(app.getPackageName());
            app.sendBroadcast(intent);
        }
        // A null msg becomes "", so onFailure gets a non-null message on this path, also wrapped
        // in an Exception for callers that want a Throwable.
        String msg = result.getMsg() == null ? "" : result.getMsg();
        onFailure(new Exception(msg), msg);
    }

    @Override
    public void onError(Throwable e) {
        stopLoading();
        // Errors from the stream itself carry no envelope, so a fixed message is passed along with
        // the original Throwable.
        onFailure(e, "网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
        stopLoading();
    }

    private void stopLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity<?>) context).stopLoading();
        }
    }
}
