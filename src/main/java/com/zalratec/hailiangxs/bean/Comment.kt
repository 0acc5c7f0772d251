/*
 * Gson shapes of one comment, with its agree count and nested replies in sub, and of the
 * comment/list response that holds them.
 */
package com.zalratec.hailiangxs.bean

class Comment(
    var id: Int? = null,
    var user_id: Int? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var content: String? = null,
    var create_at: String? = null,
    var star: Int? = null,
    var agree_num: Int? = null,
    var is_agree: Int? = null,
    var sub: MutableList<SubComment>? = null
)

class CommentResp(var result: List<Comment>? = null) : Base()
