package com.zalratec.hailiangxs.bean

/**
 * 描述: 排行榜界面数据有刷新
 */
class RankChangeEvent
