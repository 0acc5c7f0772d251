/*
 * Keeps one reading position per book in read_schedule. book_id is the primary key there, so
 * insert replaces an older position instead of adding a second row.
 */
package com.zalratec.hailiangxs.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zalratec.hailiangxs.XsApp
import com.zalratec.hailiangxs.bean.support.BookReadScheduleBean

object BookReadScheduleDao {

    fun insert(bean: BookReadScheduleBean?) {
        bean ?: return
        XsApp.getInstance().db.insertWithOnConflict("read_schedule", null, ContentValues().apply {
            put("book_id", bean.bookId)
            put("chapter", bean.chapter)
            put("position", bean.position)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getByBookId(bookId: Int?): BookReadScheduleBean? {
        // Returns null when no position is saved for the book; otherwise the bean carries the
        // stored chapter and position.
        XsApp.getInstance().db.rawQuery("SELECT chapter, position FROM read_schedule WHERE book_id = ?", arrayOf(bookId.toString()))
            .use { return if (it.moveToFirst()) BookReadScheduleBean(bookId!!, it.getInt(0), it.getInt(1)) else null }
    }

    fun deleteByBookId(bookId: Int) {
        XsApp.getInstance().db.delete("read_schedule", "book_id = ?", arrayOf(bookId.toString()))
    }
}
