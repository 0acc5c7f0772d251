/*
 * Shows a modal book recommendation with the cover and name it is given. Tapping read fetches the
 * full book record by id and then opens the reader, while the dialog closes itself at once.
 */
package com.zalratec.hailiangxs.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.BookResp
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber
import com.zalratec.hailiangxs.page.read.ReadActivity
import com.zalratec.hailiangxs.utils.image.ImageLoader

class ShuJiaCommendDialog(var mContext: Activity, private val bookId: Int, private val bookName: String, private val bookCover: String) :
    Dialog(mContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, since a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_shujia_commend)
        window!!.apply {
            // 清除原窗口背景
            setBackgroundDrawableResource(android.R.color.transparent)
            // 颜色变暗,不要可以设为0
            val layoutParams = attributes
            // Accepts 0 to 1, and takes effect only with FLAG_DIM_BEHIND below.
            layoutParams.dimAmount = 0.4f  // 数值越大颜色越暗, 阴影越深
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Tapping outside does not close the dialog.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tvBookName).text = bookName
        ImageLoader.load(findViewById(R.id.img_book_cover), bookCover)
        findViewById<TextView>(R.id.mReadBtn).setOnClickListener {
            ApiService.getInstance().getBookInfo(bookId)
                .subscribe(object : BookRespSubscriber<BookResp>() {
                    override fun onSuccess(t: BookResp?) {
                        super.onSuccess(t)
                        t?.result?.apply {
                            // The reader opens only when the response has a non-null result.
                            ReadActivity.start(mContext, this, 1, "10005")
                        }
                    }
                })
            // Runs before the fetch returns, so the callback starts the reader from mContext
            // rather than this dialog.
            this.dismiss()
        }
        findViewById<ImageView>(R.id.mCloseBtn).setOnClickListener {
            this.dismiss()
        }
    }
}
