/*
 * Pairs a mutable platName string with mutable JiGuang ShareParams.
 */
package com.zalratec.hailiangxs.bean

import cn.jiguang.share.android.api.ShareParams

class ShareEvent(var platName: String, var params: ShareParams)
