/*
 * On send, reads the text and, only for a new comment, the star rating, then posts them with the
 * reply target. The dialog closes only on code 200; any other answer shows its msg and keeps the
 * text so it can be sent again.
 */
package com.zalratec.hailiangxs.page.detail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.Base
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber
import com.zalratec.hailiangxs.utils.ToastUtil

/**
 * Sends a comment with its stars, or, given a commentId, a reply to that comment without stars.
 */
open class WriteCommentDialog(
    private val bookId: Int,
    context: Context,
    private val commentId: Int? = null,
    private val beUserId: Int? = null,
    private val beNickname: String? = null
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_write_comment)
        setTitle(if (commentId == null) "写评论" else "回复 ${beNickname.orEmpty()}")
        val star = findViewById<RatingBar>(R.id.rb_star)
        // Replies carry no stars, so the rating bar is hidden whenever commentId is set.
        star.visibility = if (commentId == null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_send).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_content).text.toString()
            // takeIf makes the star null for a reply, and post leaves null fields out. For
            // example, a 4.5 rating sends star=4 for a new comment and no star for a reply.
            ApiService.getInstance().sendComment(bookId, content, star.rating.toInt().takeIf { commentId == null }, commentId, beUserId, beNickname)
                .subscribe(object : BookRespSubscriber<Base>() {
                    override fun onSuccess(t: Base?) {
                        ToastUtil.show(if (t?.code == 200) "发表成功" else t?.msg)
                        if (t?.code == 200) dismiss()
                    }
                })
        }
    }
}
