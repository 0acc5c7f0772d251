/*
 * Subscriber that accepts null items; its onSuccess does nothing unless overridden.
 */
package com.zalratec.hailiangxs.subscriber

import com.zalratec.hailiangxs.rxjava.SimpleEasySubscriber

open class BookRespSubscriber<T> : SimpleEasySubscriber<T?>() {

    override fun onSuccess(t: T?) {
    }
}
