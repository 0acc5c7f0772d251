/*
 * One book_mark row: a book, a chapter and a description.
 */
package com.zalratec.hailiangxs.bean.support

class BookMarkBean(var bookId: Int, var chapter: Int, var desc: String?)
