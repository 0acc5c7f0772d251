/*
 * Drives the book detail page through Robolectric against the test server. Each test seeds
 * server.comments for book 1, opens the page from a plain host Activity, then clicks rows and
 * checks either what the rows show or what the server stored. open starts BookDetailActivity from
 * host, turns the started intent into the running activity with follow, and waits until the
 * adapter has the expected number of rows. The row helpers then fetch views at given positions.
 * Tests that need a user call login() before open, and text for comments and replies goes into the
 * latest dialog through send.
 */
package com.zalratec.hailiangxs

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.zalratec.hailiangxs.bean.Comment
import com.zalratec.hailiangxs.bean.SubComment
import com.zalratec.hailiangxs.page.detail.BaseCommentAdapter.Companion.TYPE_DATA_ALL_LOOK as ALL
import com.zalratec.hailiangxs.page.detail.BaseCommentAdapter.Companion.TYPE_DATA_SIMILAR as GUESS
import com.zalratec.hailiangxs.page.detail.BookDetailActivity
import com.zalratec.hailiangxs.page.detail.moreComment.MoreCommentActivity
import com.zalratec.hailiangxs.page.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class BookDetailTest : AppTest() {

    /**
     * Built lazily, so only tests that open a page create it. JUnit makes a new test instance for
     * each test, so each test gets its own host, and every page is started from it.
     */
    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Makes a comment by user 9 with four stars and two likes. Its replies get user ids 10, 11, …,
     * nicknames 读者0, 读者1, … and contents 同感0, 同感1, …, and none names a user it answers.
     */
    private fun comment(id: Int, nickname: String?, replies: Int) = Comment(id, 9, nickname, null, "好看", "2026-12-01", 4, 2, null,
        MutableList(replies) { SubComment(10 + it, "读者$it", null, "同感$it") })

    // opens book 1's page and waits until it has its rows
    private fun open(rows: Int): RecyclerView {
        BookDetailActivity.start(host, 1, "")
        // The page's list is the first child of the content view of the activity that host
        // started.
        val rv = follow(host, BookDetailActivity::class.java).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Loading is asynchronous, so the adapter is polled until it holds the row count the
        // caller expects for the comments it seeded.
        waitFor { rv.adapter!!.itemCount == rows }
        return rv
    }

    private fun row(rv: RecyclerView, position: Int) = row(rv.adapter!!, rv, position)

    @Test
    fun detailShowsBookCommentsAndBooks() {
        server.comments[1] = mutableListOf(comment(100, null, 0))
        val rv = open(12)
        assertEquals("山海行记", row(rv, 0).findViewById<TextView>(R.id.tv_short_book_name).text)
        val comment = row(rv, 2)
        // A null nickname falls back to 书友 plus the user id 9. Without login the like icon is the
        // unliked one, and four stars leave the fifth star empty.
        assertEquals("书友9", comment.findViewById<TextView>(R.id.mCommentUserNameTv).text)
        assertEquals(R.drawable.ic_comment_unlike, shadowOf(comment.findViewById<ImageView>(R.id.mCommentUpIv).drawable).createdFromResId)
        assertEquals(R.drawable.negative_star, shadowOf(comment.findViewById<ImageView>(R.id.mCommentStar5Iv).drawable).createdFromResId)
        // Only the similar-book and everyone-looks row kinds are kept, so this checks their order:
        // three of the first, then three of the second.
        assertEquals(listOf(GUESS, GUESS, GUESS, ALL, ALL, ALL), (0 until 12).map { rv.adapter!!.getItemViewType(it) }.filter { it == GUESS || it == ALL })
        // Position 4 spans three grid columns while position 5 spans one.
        assertEquals(listOf(3, 1), listOf(4, 5).map { (rv.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(it) })
    }

    @Test
    fun likeCountsOncePerUser() {
        login()
        server.comments[1] = mutableListOf(comment(100, "小明", 0))
        val rv = open(12)
        val like = row(rv, 2).findViewById<View>(R.id.vPraseRect)
        // The comment is seeded with two likes, so one like from the logged-in user shows 3 and
        // the liked icon. The second click on the same view must leave the server's count at 3,
        // and settle lets that request finish before the check.
        like.performClick()
        waitFor { row(rv, 2).findViewById<TextView>(R.id.mCommentUpCountTv).text == "3" }
        val liked = row(rv, 2)
        assertEquals(R.drawable.ic_comment_like, shadowOf(liked.findViewById<ImageView>(R.id.mCommentUpIv).drawable).createdFromResId)
        like.performClick()
        settle()
        assertEquals(3, server.comments[1]!![0].agree_num)
    }

    @Test
    fun moreThanThreeRepliesFold() {
        server.comments[1] = mutableListOf(comment(100, "小明", 5))
        val rv = open(12)
        // The reply list lives inside row 2, so that row's holder must exist before the list can
        // be read.
        waitFor { rv.findViewHolderForAdapterPosition(2) != null }
        val replies = rv.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.mSubCommentsRv)
        // A lambda, so the footer (the reply adapter's last row) is fetched again after each click
        // changes the item count.
        val footer = { row(replies.adapter!!, replies, replies.adapter!!.itemCount - 1) as TextView }
        // Five replies fold to three plus the footer, giving 4 items; unfolded they are five plus
        // the footer, giving 6.
        assertEquals(4, replies.adapter!!.itemCount)
        assertEquals("展开剩余回复", footer().text)
        footer().performClick()
        assertEquals(listOf(6, "折叠回复"), listOf(replies.adapter!!.itemCount, footer().text))
        // Rebinding the page must not fold the replies again: the count stays 6 until the footer
        // is clicked.
        rv.adapter!!.notifyDataSetChanged()
        waitFor { rv.findViewHolderForAdapterPosition(2) != null }
        assertEquals(6, replies.adapter!!.itemCount)
        footer().performClick()
        assertEquals(4, replies.adapter!!.itemCount)
    }

    private fun replies(comment: View) = comment.findViewById<RecyclerView>(R.id.mSubCommentsRv)

    /**
     * Fills in and sends whichever dialog was shown last, which is the one the preceding write or
     * reply click opened.
     */
    private fun send(text: String) = ShadowDialog.getLatestDialog().run {
        findViewById<EditText>(R.id.et_content).setText(text)
        findViewById<View>(R.id.btn_send).performClick()
    }

    @Test
    fun writeAndReplyNeedLogin() {
        server.comments[1] = mutableListOf(comment(100, "小明", 1))
        val rv = open(12)
        // Without login(), writing (row 1's stub), tapping a comment and tapping a reply must each
        // start LoginActivity.
        row(rv, 1).findViewById<View>(R.id.mWriteCommentStubView).performClick()
        follow(host, LoginActivity::class.java)
        val comment = row(rv, 2)
        comment.performClick()
        follow(host, LoginActivity::class.java)
        row(replies(comment).adapter!!, rv, 0).performClick()
        follow(host, LoginActivity::class.java)
    }

    @Test
    fun writeAndReplyWhenLoggedIn() {
        login()
        // No comments are seeded, so row 2 opens the write dialog. Empty text must bring the
        // empty-content toast before a four-star comment is sent and stored as the book's only
        // comment.
        row(open(12), 2).performClick()
        send("")
        waitFor { ShadowToast.getTextOfLatestToast() == "内容不能为空" }
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.rb_star).rating = 4f
        send("很好看")
        waitFor { server.comments[1]?.singleOrNull()?.star == 4 }

        // Each open starts a fresh detail page, so row 2 is now the comment just written, and
        // clicking it replies to that comment.
        row(open(12), 2).performClick()
        send("同感")
        waitFor { server.comments[1]!![0].sub?.size == 1 }
        val comment = row(open(12), 2)
        row(replies(comment).adapter!!, comment as ViewGroup, 0).performClick()
        send("再顶")
        waitFor { server.comments[1]!![0].sub?.size == 2 }
        // The reply to the comment names nobody. The reply to that reply names its author, the
        // logged-in user 读者1234.
        assertEquals(listOf(null, "读者1234"), server.comments[1]!![0].sub!!.map { it.be_nickname })
    }

    @Test
    fun bookRowsChangeAndOpenDetail() {
        val rv = open(12)
        // Changing the batch on row 8 replaces the books in rows 9 to 11. Row 9 then opens its own
        // detail page with book id 5 and the from value 10004.
        row(rv, 8).findViewById<View>(R.id.vChangeData).performClick()
        assertEquals(listOf("春日来信", "半城烟雨", "剑起长风"), (9..11).map { row(rv, it).findViewById<TextView>(R.id.tv_short_book_name).text })
        row(rv, 9).performClick()
        val detail = follow(host, BookDetailActivity::class.java)
        assertEquals(listOf(5, "10004"), listOf(detail.intent.getIntExtra("book_id", 0), detail.intent.getStringExtra("from")))
    }

    @Test
    fun moreCommentsListsAll() {
        // Comments 104 down to 101, named 读者0 to 读者3, are stored in that order.
        server.comments[1] = MutableList(4) { comment(104 - it, "读者$it", 0) }
        row(open(14), 5).performClick()
        val rv = follow(host, MoreCommentActivity::class.java).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        waitFor { rv.adapter!!.itemCount == 5 }
        // The more-comments list has one row before the comments, which keep the server's order:
        // 读者0 at 1 and 读者3 at 4.
        assertEquals(listOf("读者0", "读者3"), listOf(1, 4).map { row(rv, it).findViewById<TextView>(R.id.mCommentUserNameTv).text })
    }
}
