/*
 * Preloads the picture of the first banner in a successful banner response through ImageLoader.
 */
package com.zalratec.hailiangxs.page.main.mine

import com.zalratec.hailiangxs.bean.BannerResp
import com.zalratec.hailiangxs.rxjava.SimpleEasySubscriber
import com.zalratec.hailiangxs.utils.image.ImageLoader

/**
 * 预加载 Banner 图片
 */
class BannerPreloadSubscriber : SimpleEasySubscriber<BannerResp>() {
    override fun onSuccess(banner: BannerResp) {
        val bannerInfos = banner.result
        // A null or empty result list skips preloading, and only the entry at index 0 is read.
        if (bannerInfos.isNullOrEmpty()) {
            return
        }
        val bannerPic = bannerInfos[0].banner_pic
        ImageLoader.preload(bannerPic)
    }
}
