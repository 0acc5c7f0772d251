/*
 * Passes read-progress saves, lookups and deletions straight to BookReadScheduleDao; a lookup
 * gives one bean or null per book id.
 */
package com.zalratec.hailiangxs.manager

import com.zalratec.hailiangxs.dao.BookReadScheduleDao
import com.zalratec.hailiangxs.bean.support.BookReadScheduleBean
import java.io.IOException

object BookReadScheduleManager {

    fun saveReadProgress(bookReadScheduleBean: BookReadScheduleBean?) {
        BookReadScheduleDao.insert(bookReadScheduleBean)
    }

    fun getByBookId(bookId: Int?): BookReadScheduleBean? {
        return BookReadScheduleDao.getByBookId(bookId)
    }

    fun deleteReadProgress(bookId: Int) {
        try {
            // An IOException is printed and swallowed here, so callers are never told that a
            // delete failed.
            BookReadScheduleDao.deleteByBookId(bookId)

        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

}
