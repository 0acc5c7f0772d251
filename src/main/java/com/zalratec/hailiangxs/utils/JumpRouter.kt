/*
 * Opens the book detail page for jump id 1, with dataId as the book id; other ids do nothing.
 * startAnim spins a view once.
 */
package com.zalratec.hailiangxs.utils

import android.app.Activity
import android.widget.ImageView
import com.zalratec.hailiangxs.page.detail.BookDetailActivity

object JumpRouter {

    fun jump(activity: Activity, jumpId: Int, dataId: Int) {
        if (jumpId == 1) {
            BookDetailActivity.start(activity, dataId, "")
        }
    }

    fun startAnim(view: ImageView?) {
        view?.animate()?.rotationBy(360f)?.start()
    }
}
