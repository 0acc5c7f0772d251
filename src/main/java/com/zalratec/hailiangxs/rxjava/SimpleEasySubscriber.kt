/*
 * Subscriber base that sends each item to onSuccess, only prints errors and ignores completion.
 */
package com.zalratec.hailiangxs.rxjava

import rx.Subscriber

abstract class SimpleEasySubscriber<T> : Subscriber<T>() {

    abstract fun onSuccess(t: T)

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onCompleted() {
    }
}
