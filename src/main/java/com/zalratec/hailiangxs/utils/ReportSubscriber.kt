/*
 * Toasts the outcome of a report: success only on code 200, failure on any other answer or on an
 * error.
 */
package com.zalratec.hailiangxs.utils

import com.zalratec.hailiangxs.bean.Base
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber

class ReportSubscriber : BookRespSubscriber<Base>() {

    override fun onSuccess(t: Base?) {
        ToastUtil.show(if (t?.code == 200) "提交成功" else "提交失败")
    }

    override fun onError(e: Throwable) {
        ToastUtil.show("提交失败")
    }
}
