package com.zalratec.hailiangxs

import android.app.Activity
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalratec.hailiangxs.manager.UserManager
import com.zalratec.hailiangxs.page.login.LoginActivity
import com.zalratec.hailiangxs.server.ApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the app against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stopServer() = server.stop()

    // runs the main looper, with the clock going on, until the condition holds
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!synchronized(server) { condition() }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    // waits a while to see that nothing more comes
    fun settle() {
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    // the activity that from started last, set up
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun login(activity: LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()) {
        activity.findViewById<EditText>(R.id.et_phone).setText("13800001234")
        activity.findViewById<EditText>(R.id.et_password).setText("secret")
        activity.findViewById<View>(R.id.btn_login).performClick()
        waitFor { UserManager.isLogin() }
    }

    // the view of an adapter's row, bound as the list would bind it
    fun row(adapter: RecyclerView.Adapter<*>, parent: ViewGroup, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return rows.createViewHolder(parent, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
    }
}
