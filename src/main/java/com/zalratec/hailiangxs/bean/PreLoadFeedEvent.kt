package com.zalratec.hailiangxs.bean

/**
 * 描述: 缓存的广告位拿到了，
 */
class PreLoadFeedEvent
