package com.zalratec.hailiangxs.bean

/**
 * 描述: 账号openid变化 , 转账页面需要刷新
 */
class AccChangeEvent
