package com.zalratec.hailiangxs.bean

/**
 * 描述: 刷新收藏列表
 */
class RefreshCollectionListEvent
