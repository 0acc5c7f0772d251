/*
 * Keeps the set of cached book ids in the cache_record table of XsApp's shared database. Every
 * method runs its SQL synchronously on the calling thread.
 */
package com.zalratec.hailiangxs.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zalratec.hailiangxs.XsApp
import com.zalratec.hailiangxs.bean.support.BookCacheRecord

object BookCacheRecordDao {

    fun saveOrInsert(record: BookCacheRecord?) {
        record ?: return
        // book_id is the primary key, so CONFLICT_REPLACE turns a second save of the same id into
        // an overwrite rather than a duplicate row.
        XsApp.getInstance().db.insertWithOnConflict("cache_record", null, ContentValues().apply { put("book_id", record.bookId) }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getByBookId(bookId: Int?): BookCacheRecord? = getAll().find { it.bookId == bookId }

    fun getAll(): List<BookCacheRecord> {
        val list = mutableListOf<BookCacheRecord>()
        XsApp.getInstance().db.rawQuery("SELECT book_id FROM cache_record", null)
            .use { while (it.moveToNext()) list.add(BookCacheRecord(it.getInt(0))) }
        return list
    }

    fun deleteByBookId(bookId: Int) {
        XsApp.getInstance().db.delete("cache_record", "book_id = ?", arrayOf(bookId.toString()))
    }
}
