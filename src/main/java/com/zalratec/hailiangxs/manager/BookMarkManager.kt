/*
 * Passes bookmark saves, duplicate checks, lookups and removals straight to BookMarkDao and adds
 * no logic of its own.
 */
package com.zalratec.hailiangxs.manager

import com.zalratec.hailiangxs.dao.BookMarkDao
import com.zalratec.hailiangxs.bean.support.BookMarkBean

object BookMarkManager {

    /**
     * 保存书签
     * @param bookMarkBean
     */
    fun saveBookMark(bookMarkBean: BookMarkBean?) {
        BookMarkDao.insert(bookMarkBean)
    }

    /**
     * 判断入参的书签描述是否重复
     * @param bookId
     * @param desc
     * @return T：重复，F：不重复
     */
    fun hasBookMark(bookId: Int?, desc: String?): Boolean {
        return BookMarkDao.hasBookMark(bookId, desc)
    }

    fun getBookMarks(bookId: Int?): List<BookMarkBean> {
        return BookMarkDao.getByBookId(bookId)
    }

    /**
     * Deletes by book id alone, so every bookmark stored for that book is targeted, not one entry.
     */
    fun remove(bookId: Int) {
        BookMarkDao.deleteByBookId(bookId)
    }

}
