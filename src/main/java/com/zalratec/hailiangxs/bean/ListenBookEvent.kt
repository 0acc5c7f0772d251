package com.zalratec.hailiangxs.bean

/**
 * 描述: 听书界面书籍开始播放
 */
class ListenBookEvent
