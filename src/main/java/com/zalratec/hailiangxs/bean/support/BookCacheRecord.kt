/*
 * One row of cache_record, keyed by book id, with an optional size text.
 */
package com.zalratec.hailiangxs.bean.support

class BookCacheRecord(var bookId: Int, var size: String? = null)
