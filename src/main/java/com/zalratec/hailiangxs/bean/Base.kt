/*
 * Status fields shared by every response; callers treat code 200 as success.
 */
package com.zalratec.hailiangxs.bean

open class Base(var code: Int = 0, var msg: String? = null)
