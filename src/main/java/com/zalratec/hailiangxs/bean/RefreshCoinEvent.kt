package com.zalratec.hailiangxs.bean

/**
 * 描述: 刷新金额
 */
class RefreshCoinEvent
