package com.zalratec.hailiangxs.bean

/**
 * 描述: 补签奖励提示
 */
class RetroactiveEvent
