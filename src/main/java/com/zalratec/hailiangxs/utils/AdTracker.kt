/*
 * Sends an ad report and ignores the answer; an error is only printed by the subscriber.
 */
package com.zalratec.hailiangxs.utils

import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.Base
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber

object AdTracker {

    fun report(type: Int, position: Int, platform: Int, adType: Int) {
        ApiService.getInstance().adReport(type, position, platform, adType).subscribe(BookRespSubscriber<Base>())
    }
}
