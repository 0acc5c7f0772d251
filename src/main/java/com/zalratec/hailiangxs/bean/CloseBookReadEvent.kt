package com.zalratec.hailiangxs.bean

/**
 * 描述: 第一次打开vip阅读界面， 需要告诉阅读第一个书籍的界面关闭
 */
class CloseBookReadEvent
