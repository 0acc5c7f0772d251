/*
 * Declares TokenFailedEvent, a class with no data; its type alone distinguishes it.
 */
package com.zalratec.hailiangxs.bean

class TokenFailedEvent
