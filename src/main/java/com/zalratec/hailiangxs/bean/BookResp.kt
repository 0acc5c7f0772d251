/*
 * Response holding a single book, used by book/info and book/commend.
 */
package com.zalratec.hailiangxs.bean

class BookResp(var result: Books.Book? = null) : Base()
