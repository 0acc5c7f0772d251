/*
 * Stores bookmarks in book_mark, which has no key, so a book can hold many marks, even identical
 * ones. Reads and deletes match on book_id.
 */
package com.zalratec.hailiangxs.dao

import android.content.ContentValues
import com.zalratec.hailiangxs.XsApp
import com.zalratec.hailiangxs.bean.support.BookMarkBean

object BookMarkDao {

    fun insert(bean: BookMarkBean?) {
        bean ?: return
        XsApp.getInstance().db.insert("book_mark", null, ContentValues().apply {
            put("book_id", bean.bookId)
            put("chapter", bean.chapter)
            put("description", bean.desc)
        })
    }

    fun hasBookMark(bookId: Int?, desc: String?): Boolean {
        // True when at least one row has this book and description; use closes the cursor after
        // the check.
        XsApp.getInstance().db.rawQuery("SELECT 1 FROM book_mark WHERE book_id = ? AND description = ?", arrayOf(bookId.toString(), desc.toString()))
            .use { return it.moveToFirst() }
    }

    fun getByBookId(bookId: Int?): List<BookMarkBean> {
        val list = mutableListOf<BookMarkBean>()
        XsApp.getInstance().db.rawQuery("SELECT book_id, chapter, description FROM book_mark WHERE book_id = ?", arrayOf(bookId.toString()))
            .use { while (it.moveToNext()) list.add(BookMarkBean(it.getInt(0), it.getInt(1), it.getString(2))) }
        return list
    }

    fun deleteByBookId(bookId: Int) {
        // Removes every mark of the book in one delete.
        XsApp.getInstance().db.delete("book_mark", "book_id = ?", arrayOf(bookId.toString()))
    }
}
