/*
 * Response of book/recommend holding a list of books. Book is Serializable, so ReadActivity can
 * receive one as an Intent extra.
 */
package com.zalratec.hailiangxs.bean

import java.io.Serializable

class Books(var result: MutableList<Book>? = null) : Base() {

    class Book(
        var book_id: Int? = null,
        var book_name: String? = null,
        var author_name: String? = null,
        var book_cover: String? = null,
        var category_category: Int? = null
    ) : Serializable
}
