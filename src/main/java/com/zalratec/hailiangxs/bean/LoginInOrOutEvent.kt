package com.zalratec.hailiangxs.bean

/**
 * 描述: 登陆或退出
 */
class LoginInOrOutEvent(val isLogin: Boolean)
