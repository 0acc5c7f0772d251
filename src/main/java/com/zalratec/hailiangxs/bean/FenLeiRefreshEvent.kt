package com.zalratec.hailiangxs.bean

/**
 * 描述: 分类界面要刷新
 */
class FenLeiRefreshEvent
