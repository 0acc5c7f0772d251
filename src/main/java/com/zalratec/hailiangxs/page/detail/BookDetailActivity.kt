/*
 * Opens the detail page of the book named by the intent, then sends four independent requests:
 * book info, hot comments and two recommendation lists. Each answer may arrive in any order. It
 * stores its part on the adapter and calls refresh, which rebuilds the whole list, so the page
 * fills in step by step.
 */
package com.zalratec.hailiangxs.page.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.BookResp
import com.zalratec.hailiangxs.bean.Books
import com.zalratec.hailiangxs.bean.CommentResp
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber

class BookDetailActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = BookDetailAdapter.showIn(this)
        val bookId = adapter.bookId
        val api = ApiService.getInstance()
        api.getBookInfo(bookId).subscribe(object : BookRespSubscriber<BookResp>() {
            override fun onSuccess(t: BookResp?) {
                adapter.book = t?.result
                adapter.refresh()
            }
        })
        api.getComments(bookId, true).subscribe(object : BookRespSubscriber<CommentResp>() {
            override fun onSuccess(t: CommentResp?) {
                // A null response or result still sets an empty list, so the hot comment title
                // shows with the no-comment row instead of being left out.
                adapter.hotComments = t?.result.orEmpty()
                adapter.refresh()
            }
        })
        // The titles become the keys of adapter.books, so they must match the strings that
        // BookDetailAdapter reads them back with.
        for ((type, title) in listOf(1 to "猜你喜欢", 2 to "大家都在看")) {
            api.getRecommendBooks(bookId, type).subscribe(object : BookRespSubscriber<Books>() {
                override fun onSuccess(t: Books?) {
                    adapter.books[title] = t?.result ?: mutableListOf()
                    adapter.refresh()
                }
            })
        }
    }

    companion object {
        fun start(activity: Activity, bookId: Int, from: String) {
            activity.startActivity(Intent(activity, BookDetailActivity::class.java).putExtra("book_id", bookId).putExtra("from", from))
        }
    }
}
