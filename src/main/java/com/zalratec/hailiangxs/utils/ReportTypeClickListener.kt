package com.zalratec.hailiangxs.utils

import android.app.AlertDialog
import android.view.View
import com.zalratec.hailiangxs.api.ApiService

class ReportTypeClickListener(private val dialog: AlertDialog, private val type: String) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dialog closes before the request is sent, so it closes whether or not the report
        // succeeds.
        dialog.dismiss()
        // Sends the selected type to the server under the "w_type" key
        val map: MutableMap<String, String> = HashMap()
        map["w_type"] = type
        ApiService.getInstance().submitReport(map).subscribe(ReportSubscriber())
    }
}
