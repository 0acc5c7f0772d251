/*
 * Gives DAOs, toasts and preferences one process-wide context through getInstance, and opens the
 * app database only when db is first read.
 */
package com.zalratec.hailiangxs

import android.app.Application
import android.util.Log
import com.zalratec.hailiangxs.dao.DbHelper

class XsApp : Application() {

    val db by lazy { DbHelper(this).writableDatabase }

    override fun onCreate() {
        super.onCreate()
        // Must run before anything calls getInstance, because reading the lateinit instance
        // earlier throws.
        instance = this
    }

    // no analytics SDK here: events are only logged
    fun onEvent(event: String, label: String) {
        Log.i("XsApp", "$event: $label")
    }

    companion object {
        private lateinit var instance: XsApp

        fun getInstance() = instance
    }
}
