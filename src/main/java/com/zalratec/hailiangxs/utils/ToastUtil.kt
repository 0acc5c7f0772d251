/*
 * Shows a short toast on the application context, so any screen can call it.
 */
package com.zalratec.hailiangxs.utils

import android.widget.Toast
import com.zalratec.hailiangxs.XsApp

object ToastUtil {

    fun show(msg: String?) {
        Toast.makeText(XsApp.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }
}
