package com.zalratec.hailiangxs.bean

/**
 * 描述: 每日福利刷新一次数据，只是红点
 */
class RefreshFuliEvent
