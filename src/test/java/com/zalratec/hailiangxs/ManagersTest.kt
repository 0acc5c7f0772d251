/*
 * Exercises the bookmark, read-progress and cache-record managers directly, with no server, inside
 * Robolectric's Android environment. Each test saves records, reads them back and deletes them,
 * checking that a delete for one book leaves other books alone.
 */
package com.zalratec.hailiangxs

import com.zalratec.hailiangxs.bean.support.BookCacheRecord
import com.zalratec.hailiangxs.bean.support.BookMarkBean
import com.zalratec.hailiangxs.bean.support.BookReadScheduleBean
import com.zalratec.hailiangxs.manager.BookCacheRecordManager
import com.zalratec.hailiangxs.manager.BookMarkManager
import com.zalratec.hailiangxs.manager.BookReadScheduleManager
import com.zalratec.hailiangxs.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagersTest {

    @Test
    fun bookMarks() {
        // hasBookMark matches book and title together, so book 2 has no 第五章, and getBookMarks(1)
        // gives only chapters 3 and 5.
        BookMarkManager.saveBookMark(BookMarkBean(1, 3, "第三章 开头"))
        BookMarkManager.saveBookMark(BookMarkBean(1, 5, "第五章"))
        BookMarkManager.saveBookMark(BookMarkBean(2, 1, "第一章"))
        assertTrue(BookMarkManager.hasBookMark(1, "第五章"))
        assertFalse(BookMarkManager.hasBookMark(2, "第五章"))
        assertEquals(listOf(3, 5), BookMarkManager.getBookMarks(1).map { it.chapter })
        BookMarkManager.remove(1)
        assertTrue(BookMarkManager.getBookMarks(1).isEmpty())
        assertEquals(1, BookMarkManager.getBookMarks(2).size)
    }

    @Test
    fun readProgress() {
        BookReadScheduleManager.saveReadProgress(BookReadScheduleBean(1, 2, 100))
        // A second save for book 1 replaces the first, so only chapter 4 at position 30 remains.
        BookReadScheduleManager.saveReadProgress(BookReadScheduleBean(1, 4, 30))
        val progress = BookReadScheduleManager.getByBookId(1)!!
        assertEquals(listOf(4, 30), listOf(progress.chapter, progress.position))
        BookReadScheduleManager.deleteReadProgress(1)
        assertNull(BookReadScheduleManager.getByBookId(1))
    }

    @Test
    fun cachedBooks() {
        val dir = FileUtils.getBookDir(7)
        dir.resolve("1").mkdirs()
        // Book 7 holds 2048 bytes in a subfolder and 512 at its top, 2560 bytes in all. That is
        // shown as 2560 / 1024 = 2.50KB, so nested files count. Book 8 has no files and shows 0B.
        dir.resolve("1/1.txt").writeBytes(ByteArray(2048))
        dir.resolve("2.txt").writeBytes(ByteArray(512))
        BookCacheRecordManager.saveOrInsert(BookCacheRecord(7))
        BookCacheRecordManager.saveOrInsert(BookCacheRecord(8))
        assertEquals(mapOf(7 to "2.50KB", 8 to "0B"), BookCacheRecordManager.getBookCacheInfos().associate { it.bookId to it.size })
        // Deleting removes the folder and the record but leaves book 8 listed.
        BookCacheRecordManager.deleteCachedBook(7)
        assertFalse(dir.exists())
        assertNull(BookCacheRecordManager.getByBookId(7))
        assertEquals(listOf(8), BookCacheRecordManager.getBookCacheInfos().map { it.bookId })
    }
}
