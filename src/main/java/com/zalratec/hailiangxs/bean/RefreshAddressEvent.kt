package com.zalratec.hailiangxs.bean

/**
 * 描述: 收货地址有刷新
 */
class RefreshAddressEvent
