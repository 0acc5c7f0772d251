/*
 * Logs the user in from a phone and password form. Empty fields are stopped locally. Otherwise
 * user/login is called, and on code 200 with a user the token is saved through UserManager and the
 * screen closes. Any other answer shows its msg, or a generic failure text, and keeps the form
 * open.
 */
package com.zalratec.hailiangxs.page.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.UserResp
import com.zalratec.hailiangxs.manager.UserManager
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber
import com.zalratec.hailiangxs.utils.ToastUtil

class LoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<TextView>(R.id.btn_login).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            val password = findViewById<EditText>(R.id.et_password).text.toString()
            if (phone.isEmpty() || password.isEmpty()) {
                ToastUtil.show("请输入手机号和密码")
                return@setOnClickListener
            }
            ApiService.getInstance().login(phone, password).subscribe(object : BookRespSubscriber<UserResp>() {
                override fun onSuccess(t: UserResp?) {
                    val user = t?.result
                    // A 200 answer without a result counts as a failure too, so UserManager.login
                    // always receives a User.
                    if (t?.code != 200 || user == null) {
                        ToastUtil.show(t?.msg ?: "登录失败")
                        return
                    }
                    UserManager.login(user)
                    ToastUtil.show("登录成功")
                    // Closing returns to the screen that started the login.
                    finish()
                }
            })
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
