/*
 * A WriteCommentDialog in reply form, taking bookId first, context last and the reply target in
 * between.
 */
package com.zalratec.hailiangxs.page.detail.dialog

import android.content.Context

class ReplyCommentDialog(bookId: Int, commentId: Int?, beUserId: Int?, beNickname: String?, context: Context) :
    WriteCommentDialog(bookId, context, commentId, beUserId, beNickname)
