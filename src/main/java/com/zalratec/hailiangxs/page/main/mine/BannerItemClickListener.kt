/*
 * Routes a tapped banner item through JumpRouter, passing the jump and data ids of the list entry
 * at the tapped position.
 */
package com.zalratec.hailiangxs.page.main.mine

import android.app.Activity
import android.view.View
import com.zalratec.hailiangxs.bean.BannerInfo
import com.zalratec.hailiangxs.utils.JumpRouter
import com.stx.xhb.xbanner.XBanner

/**
 * banner item点击事件
 */
internal class BannerItemClickListener(
        private val xBanner: XBanner,
        private val list: List<BannerInfo>
) : XBanner.OnItemClickListener {
    override fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int) {
        // Null ids become 0, and position must be a valid index into list.
        val jumpId = list[position].jump_id ?: 0
        val dataId = list[position].data_id ?: 0
        JumpRouter.jump(xBanner.context as Activity, jumpId, dataId)
    }
}
