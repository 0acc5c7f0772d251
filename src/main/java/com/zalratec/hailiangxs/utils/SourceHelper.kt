/*
 * Returns fixed source codes for the two recommendation sections.
 */
package com.zalratec.hailiangxs.utils

object SourceHelper {

    fun getGuessLikeSource() = "10003"

    fun getAllLookSource() = "10004"
}
