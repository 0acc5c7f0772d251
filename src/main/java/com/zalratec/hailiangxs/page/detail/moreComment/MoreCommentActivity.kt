/*
 * Shows all of a book's comments by reusing BookDetailAdapter with only the full comment sections.
 * It requests the non-hot list and hands it to showAllComments when it arrives.
 */
package com.zalratec.hailiangxs.page.detail.moreComment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.CommentResp
import com.zalratec.hailiangxs.page.detail.BookDetailAdapter
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber

class MoreCommentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = BookDetailAdapter.showIn(this)
        ApiService.getInstance().getComments(adapter.bookId, false).subscribe(object : BookRespSubscriber<CommentResp>() {
            override fun onSuccess(t: CommentResp?) {
                // A null result still yields an empty section rather than none.
                adapter.showAllComments(t?.result.orEmpty())
            }
        })
    }

    companion object {
        fun start(activity: Activity, bookId: Int) {
            activity.startActivity(Intent(activity, MoreCommentActivity::class.java).putExtra("book_id", bookId))
        }
    }
}
