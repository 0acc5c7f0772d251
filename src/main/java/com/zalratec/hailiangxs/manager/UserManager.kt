/*
 * Keeps the login token in the private "user" preferences. A stored token is what makes isLogin
 * true, and ApiService adds it to each request while it is present.
 */
package com.zalratec.hailiangxs.manager

import android.content.Context
import com.zalratec.hailiangxs.XsApp
import com.zalratec.hailiangxs.bean.UserResp

object UserManager {

    private val prefs get() = XsApp.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)

    fun isLogin() = getToken() != null

    fun getToken(): String? = prefs.getString("token", null)

    fun login(user: UserResp.User) {
        prefs.edit().putString("token", user.token).apply()
    }
}
