/*
 * Reports banner ad clicks and shows to AdTracker at most once per view, marking the view with a
 * tag after its first report.
 */
package com.zalratec.hailiangxs.page.main.mine

import android.view.View
import com.bytedance.sdk.openadsdk.TTBannerAd
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.utils.AdTracker

/**
 * 轮播位广告交互事件监听
 */
internal class BannerAdEventListener : TTBannerAd.AdInteractionListener {

    override fun onAdClicked(view: View, type: Int) {
        // 每个视图只上报一次
        if (view.getTag(R.id.tag_click) == null) {
            AdTracker.report(3, 4, 1, 3)
            view.setTag(R.id.tag_click, 1)
        }
    }

    /**
     * Shows use a tag separate from clicks, so each view reports one show regardless of whether it
     * was clicked.
     */
    override fun onAdShow(view: View, type: Int) {
        // 优化频繁回调
        if (view.getTag(R.id.tag_show) == null) {
            AdTracker.report(2, 4, 1, 3)
            view.setTag(R.id.tag_show, 1)
        }
    }
}
