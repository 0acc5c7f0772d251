/*
 * Declares UpdateBookFlagEvent, a class with no data; its type alone distinguishes it.
 */
package com.zalratec.hailiangxs.bean

class UpdateBookFlagEvent
