// Stand-in for the ad SDK's banner ad, which no registry serves; ads are not rebuilt. load hands
// out one placeholder view that calls onAdShow when it is shown and onAdClicked when it is clicked.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

interface TTBannerAd {

    fun getBannerView(): View

    fun setBannerInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onAdClicked(view: View, type: Int)

        fun onAdShow(view: View, type: Int)
    }

    companion object {
        fun load(context: Context, codeId: String): TTBannerAd = object : TTBannerAd {
            private val view = TextView(context).apply {
                text = "广告 $codeId"
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
            }

            override fun getBannerView(): View = view

            override fun setBannerInteractionListener(listener: AdInteractionListener) {
                view.setOnClickListener { listener.onAdClicked(it, 1) }
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = listener.onAdShow(v, 1)

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }
}
