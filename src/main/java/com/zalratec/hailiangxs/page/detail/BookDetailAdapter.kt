/*
 * Shows a book's detail page as RecyclerView sections rebuilt from the adapter's fields. Callers
 * set book, hotComments or an entry of books and then call refresh. refresh clears mData and adds
 * each section only when its data is present: header, hot comments, then the two book rows.
 * MoreCommentActivity reuses the adapter through showAllComments instead.
 */
package com.zalratec.hailiangxs.page.detail

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.bean.Books
import com.zalratec.hailiangxs.bean.Comment
import com.zalratec.hailiangxs.utils.image.ImageLoader

/**
 * The book detail page (header, hot comments, "猜你喜欢" and "大家都在看"), or all of a book's
 * comments; set on rv in a grid of SPAN columns where only book rows take one column.
 */
class BookDetailAdapter(activity: Activity, bookId: Int, rv: RecyclerView) : BaseCommentAdapter(activity, bookId, rv) {

    var book: Books.Book? = null
    var hotComments: List<Comment>? = null
    // each section's books by its title
    val books = HashMap<String, MutableList<Books.Book>>()

    init {
        rv.layoutManager = GridLayoutManager(activity, SPAN).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Book rows take one of SPAN columns so that their covers share a line; every
                // other row spans the full width.
                override fun getSpanSize(position: Int) =
                    if (getItemViewType(position) == TYPE_DATA_SIMILAR || getItemViewType(position) == TYPE_DATA_ALL_LOOK) 1 else SPAN
            }
        }
        rv.adapter = this
    }

    fun refresh() {
        mData.clear()
        book?.let { mData.setSection(TYPE_HEADER, it) }
        hotComments?.let {
            mData.setSection(TYPE_HOT_TITLE_COMMENT, TitleData("热门评论"))
            // An empty list still shows the title with a placeholder row, and the footer follows
            // in both cases.
            if (it.isEmpty()) mData.setSection(TYPE_DATA_NO_COMMENT, NoCommentData()) else mData.setSection(TYPE_DATA_HOT_COMMENT, it)
            mData.setSection(TYPE_FOOTER_COMMENT, "查看更多评论")
        }
        setBooks(TYPE_TITLE_SIMILAR, TYPE_DATA_SIMILAR, "猜你喜欢")
        setBooks(TYPE_TITLE_ALL_LOOK, TYPE_DATA_ALL_LOOK, "大家都在看")
        notifyDataSetChanged()
    }

    // a section shows one row of its books at a time
    private fun setBooks(titleType: Int, dataType: Int, title: String) {
        // A missing or empty list leaves out both the title and the books. Otherwise at most SPAN
        // books are shown; for example, if SPAN is 3, a list of 7 shows its first 3.
        val list = books[title]
        if (!list.isNullOrEmpty()) {
            mData.setSection(titleType, TitleData(title))
            mData.setSection(dataType, list.take(SPAN))
        }
    }

    /**
     * Adds these sections without clearing the others; any later refresh clears mData and drops
     * these rows.
     */
    fun showAllComments(comments: List<Comment>) {
        mData.setSection(TYPE_NEW_TITLE_COMMENT, TitleData("全部评论"))
        mData.setSection(TYPE_DATA_NEW_COMMENT, comments)
        notifyDataSetChanged()
    }

    override fun changeData(title: String) {
        // Passes the titled list and SPAN to loopList, then rebuilds, so setBooks takes the first
        // SPAN items again.
        loopList(books[title], SPAN)
        refresh()
    }

    override fun getItemCount() = mData.size()

    override fun getItemViewType(position: Int) = mData.getItemType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        // The header and both book types share the book layout; any type not listed here, such as
        // the two book titles, falls to item_title.
        val view = mLayoutInflater.inflate(when (viewType) {
            TYPE_HEADER, TYPE_DATA_SIMILAR, TYPE_DATA_ALL_LOOK -> R.layout.item_book
            TYPE_HOT_TITLE_COMMENT, TYPE_NEW_TITLE_COMMENT -> R.layout.item_comment_title
            TYPE_DATA_HOT_COMMENT, TYPE_DATA_NEW_COMMENT -> R.layout.item_comment
            TYPE_DATA_NO_COMMENT -> R.layout.item_no_comment
            TYPE_FOOTER_COMMENT -> R.layout.item_more_comment
            else -> R.layout.item_title
        }, parent, false)
        return when (viewType) {
            TYPE_HEADER -> HeaderVH(view)
            TYPE_HOT_TITLE_COMMENT -> HotCommentTitleVH(view)
            TYPE_NEW_TITLE_COMMENT -> NewCommentTitleVH(view)
            TYPE_DATA_HOT_COMMENT, TYPE_DATA_NEW_COMMENT -> CommentVH(view)
            TYPE_DATA_NO_COMMENT -> NoCommentVH(view)
            TYPE_FOOTER_COMMENT -> MoreCommentVH(view)
            // Each book row holder is given the title of its section.
            TYPE_DATA_SIMILAR -> DataVH(view, "猜你喜欢")
            TYPE_DATA_ALL_LOOK -> DataVH(view, "大家都在看")
            else -> TitleVH(view)
        }
    }

    override fun onBindViewHolder(holder: BaseVH, position: Int) {
        // Every holder binds its item first; the header then also fills the cover, name and author
        // directly from book.
        holder.bindData(mData.get(position))
        if (holder is HeaderVH) {
            ImageLoader.loadImage(holder.itemView.findViewById(R.id.iv_short_icon), book?.book_cover)
            holder.itemView.findViewById<TextView>(R.id.tv_short_book_name).text = book?.book_name
            holder.itemView.findViewById<TextView>(R.id.tv_short_author).text = book?.author_name
        }
    }

    companion object {
        // the activity's page, for the book of its "book_id" extra
        fun showIn(activity: Activity): BookDetailAdapter {
            // The list becomes the whole content view; a missing book_id extra yields 0.
            val rv = RecyclerView(activity)
            activity.setContentView(rv)
            return BookDetailAdapter(activity, activity.intent.getIntExtra("book_id", 0), rv)
        }
    }
}
