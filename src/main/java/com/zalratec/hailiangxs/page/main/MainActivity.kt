/*
 * Builds the main screen from three independent sources: a server banner list, an ad banner view,
 * and a recommended book shown as a dialog. The banner request is cached, so its two subscribers
 * share one answer: one preloads the images and the other fills the carousel.
 */
package com.zalratec.hailiangxs.page.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTBannerAd
import com.stx.xhb.xbanner.XBanner
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.AdPostion
import com.zalratec.hailiangxs.bean.BannerInfo
import com.zalratec.hailiangxs.bean.BannerResp
import com.zalratec.hailiangxs.bean.BookResp
import com.zalratec.hailiangxs.dialog.ShuJiaCommendDialog
import com.zalratec.hailiangxs.page.main.mine.BannerAdEventListener
import com.zalratec.hailiangxs.page.main.mine.BannerItemClickListener
import com.zalratec.hailiangxs.page.main.mine.BannerPreloadSubscriber
import com.zalratec.hailiangxs.rxjava.SimpleEasySubscriber
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber
import com.zalratec.hailiangxs.utils.image.ImageLoader

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val banner = findViewById<XBanner>(R.id.banner)
        // Without cache, each subscribe would run the post callable again and send a second
        // request.
        val bannerList = ApiService.getInstance().getBannerList().cache()
        bannerList.subscribe(BannerPreloadSubscriber())
        bannerList.subscribe(object : SimpleEasySubscriber<BannerResp>() {
            override fun onSuccess(t: BannerResp) {
                val list = t.result.orEmpty()
                // An empty list hides the banner, yet setData and the click listener are still
                // applied.
                if (list.isEmpty()) banner.visibility = View.GONE
                // Each model is a BannerInfo from this list, loaded by its picture URL.
                banner.setData(list) { view, model -> ImageLoader.load(view, (model as BannerInfo).banner_pic) }
                banner.setOnItemClickListener(BannerItemClickListener(banner, list))
            }
        })

        val ad = TTBannerAd.load(this, AdPostion.MINE_BANNER)
        ad.setBannerInteractionListener(BannerAdEventListener())
        // The ad's view is added to the fl_ad container right away.
        findViewById<FrameLayout>(R.id.fl_ad).addView(ad.getBannerView())

        ApiService.getInstance().getShuJiaCommend().subscribe(object : BookRespSubscriber<BookResp>() {
            override fun onSuccess(t: BookResp?) {
                // Missing fields fall back to 0 or an empty string; no dialog opens when the
                // result is null.
                t?.result?.apply { ShuJiaCommendDialog(this@MainActivity, book_id ?: 0, book_name ?: "", book_cover ?: "").show() }
            }
        })
    }
}
