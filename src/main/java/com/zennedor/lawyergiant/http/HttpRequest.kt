/*
 * Applies the transformer RxHelper.observableIO2Main builds from the context to any Observable,
 * then subscribes the caller's observer to the result in one step.
 */
package com.zennedor.lawyergiant.http

import android.content.Context
import com.common.myapplibrary.network.RxHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

object HttpRequest {

    fun <T : Any> send(context: Context, observable: Observable<T>, observer: Observer<T>) {
        observable
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(observer)
    }
}
