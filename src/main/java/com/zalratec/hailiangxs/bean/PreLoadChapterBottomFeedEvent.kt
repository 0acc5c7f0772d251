package com.zalratec.hailiangxs.bean

/**
 * 描述: 更新缓存的广告位
 */
class PreLoadChapterBottomFeedEvent
