/*
 * One read_schedule row: the chapter and position reached in a book.
 */
package com.zalratec.hailiangxs.bean.support

class BookReadScheduleBean(var bookId: Int, var chapter: Int, var position: Int)
