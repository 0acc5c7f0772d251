/*
 * One reply nested in Comment.sub: its author, be_nickname and text.
 */
package com.zalratec.hailiangxs.bean

class SubComment(var user_id: Int? = null, var nickname: String? = null, var be_nickname: String? = null, var content: String? = null)
