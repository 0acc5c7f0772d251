package com.zalratec.hailiangxs.bean

/**
 * 描述: 推送消息列表要更新了
 */
class PushMsgEvent
