/*
 * Combines BookCacheRecordDao with FileUtils to save, look up, list and delete cached-book
 * records, keyed by book id.
 */
package com.zalratec.hailiangxs.manager

import com.zalratec.hailiangxs.dao.BookCacheRecordDao
import com.zalratec.hailiangxs.bean.support.BookCacheRecord
import com.zalratec.hailiangxs.utils.FileUtils
import java.io.IOException

object BookCacheRecordManager {

    fun saveOrInsert(bookCacheRecord: BookCacheRecord?) {
        BookCacheRecordDao.saveOrInsert(bookCacheRecord)
    }

    fun getByBookId(bookId: Int?): BookCacheRecord? {
        return BookCacheRecordDao.getByBookId(bookId)
    }

    fun getBookCacheInfos(): List<BookCacheRecord> {
        val bookCacheRecords = BookCacheRecordDao.getAll()
        // Each record's size is worked out again from its book directory on every call, and the
        // records in the list are updated in place.
        for (bookCacheRecord in bookCacheRecords) {
            val file = FileUtils.getBookDir(bookCacheRecord.bookId)
            val dirSize = FileUtils.getDirSize(file.absolutePath)
            bookCacheRecord.size = FileUtils.formatSize(dirSize)
        }
        return bookCacheRecords
    }

    fun deleteCachedBook(bookId: Int) {
        try {
            // The record is removed before its directory; an IOException from either step is
            // printed and not rethrown.
            BookCacheRecordDao.deleteByBookId(bookId)
            val file = FileUtils.getBookDir(bookId)
            FileUtils.deleteFile(file)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


}
