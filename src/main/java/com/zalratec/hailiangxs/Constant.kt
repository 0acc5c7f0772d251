package com.zalratec.hailiangxs

object Constant {
    // the API server's address: a setting, on this machine
    const val BASE_URL = "http://127.0.0.1:8765/"

    const val EVENT_DETAIL_RECOMMEND = "detail_recommend"
    const val EVENT_GUESS_LIKE = "guess_like"
    const val EVENT_ALL_LOOK = "all_look"
    const val LABEL_CATEGORY_ONE = "男频"
    const val LABEL_DEFAULT = "默认"
}
