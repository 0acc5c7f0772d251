/*
 * Starts MainActivity through Robolectric against the test server and checks its banner, its
 * banner ad, the recommendation dialog shown on start and the reader that dialog opens. It also
 * checks that LoginActivity refuses a missing password. Results arrive asynchronously, so tests
 * poll with waitFor and call settle before asserting that something did not happen.
 */
package com.zalratec.hailiangxs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.stx.xhb.xbanner.XBanner
import com.zalratec.hailiangxs.manager.UserManager
import com.zalratec.hailiangxs.page.detail.BookDetailActivity
import com.zalratec.hailiangxs.page.login.LoginActivity
import com.zalratec.hailiangxs.page.main.MainActivity
import com.zalratec.hailiangxs.page.read.ReadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so its loads begin at once.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun bannerShowsAndOpensBookDetail() {
        val main = start()
        val banner = main.findViewById<XBanner>(R.id.banner)
        // The banner gets an image only after the banner list arrives and its first item is drawn.
        waitFor { banner.drawable != null }
        banner.performClick()
        assertEquals(2, follow(main, BookDetailActivity::class.java).intent.getIntExtra("book_id", 0))
    }

    @Test
    fun emptyBannerListHidesBanner() {
        // With no banners on the server, the banner must be hidden rather than left empty.
        server.banners.clear()
        val banner = start().findViewById<XBanner>(R.id.banner)
        waitFor { banner.visibility == View.GONE }
    }

    @Test
    fun bannerAdReportsShowAndClickOncePerView() {
        val ad = start().findViewById<FrameLayout>(R.id.fl_ad).getChildAt(0)
        ad.performClick()
        ad.performClick()
        (ad.parent as ViewGroup).apply {
            // Detaching and attaching again fires the show callback a second time, just as the two
            // clicks fire the click callback twice. Each kind must still be reported once, under
            // its type-position key.
            removeView(ad)
            addView(ad)
        }
        waitFor { server.adReports == mapOf("2-4" to 1, "3-4" to 1) }
        // settle, then the same check again, so a late duplicate report would still fail the test.
        settle()
        assertEquals(mapOf("2-4" to 1, "3-4" to 1), server.adReports)
    }

    @Test
    fun recommendationOpensReader() {
        val main = start()
        // The recommendation dialog appears some time after start, so it is polled for.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<TextView>(R.id.tvBookName).text.toString()
        dialog.findViewById<View>(R.id.mReadBtn).performClick()
        assertFalse(dialog.isShowing)
        // The reader must open on the recommended book's name at chapter 1.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val reader = follow(main, ReadActivity::class.java)
        assertEquals(name, reader.findViewById<TextView>(R.id.tv_book_name).text)
        assertEquals("第1章", reader.findViewById<TextView>(R.id.tv_chapter).text)

        reader.findViewById<View>(R.id.tv_report).performClick()
        // The report dialog's view is a LinearLayout. Clicking its second child closes the dialog,
        // brings the success toast and records w_type 2 on the server.
        val report = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(report).view as LinearLayout).getChildAt(1).performClick()
        assertFalse(report.isShowing)
        waitFor { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertEquals(listOf("2"), server.reports)
    }

    @Test
    fun closeDismissesRecommendation() {
        start()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.mCloseBtn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loginKeepsUser() {
        login()
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun emptyLoginFieldIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A phone without a password is refused at once with a toast. settle then makes sure no
        // login happens later.
        login.findViewById<EditText>(R.id.et_phone).setText("13800001234")
        login.findViewById<View>(R.id.btn_login).performClick()
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast())
        settle()
        assertFalse(UserManager.isLogin())
    }
}
