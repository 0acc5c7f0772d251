package com.zalratec.hailiangxs.bean

/**
 * Each value must stay unique. pos_1 to pos_21 are numbered in order, while the last three use a
 * separate sj_ prefix.
 */
class AdPostion {
    companion object {
        const val SPLASH = "pos_1"//启动页
        const val SJ_LIST = "pos_2"//书架列表样式

        const val SJ_GRID = "pos_3"//书架网格样式
        const val MINE_BANNER = "pos_4"//我的界面

        const val SC_FEED = "pos_5"//搜索界面feed

        const val RANK_FEED = "pos_6"//排行榜页面feed

        const val CATA_FEED = "pos_7"//目录页面feed
        const val READ_FEED = "pos_8"//阅读页中间feed
        const val READ_BOTTOM_FEED = "pos_9"//阅读页底部feed
        const val DETAIL_BANNER = "pos_10"//详情页banner

        const val READ_BANNER = "pos_11"//阅读页局部banner
        const val READ_END_MORE = "pos_12"//阅读全文时下边的更多按钮的广告位
        const val VIDEO_SIGN = "pos_13"//阅读时刷一刷获取金币的广告位

        const val LISTEN_BANNER = "pos_14"//听书页面异形banner

        const val VIDEO_LISTEN_BOOK = "pos_15"//听书界面刷视频得皮肤

        const val VIDEO_READ_REST = "pos_16"//阅读界面刷视频得休息10分钟
        const val VIDEO_CHAPTER_CACHE = "pos_17"//章节缓存

        const val SJ_BANNER = "pos_18"//书架界面广告
        const val VIDEO_REWARD_CHAPTER_CENTER = "pos_19"//阅读页中间看视频得赏金
        const val VIDEO_REWARD_CHAPTER_END = "pos_20"//看完10章，签到，看视频得赏金

        const val VIDEO_FULI = "pos_21"//赚钱广告六个视频

        const val SJ_5 = "sj_5"//赚钱广告
        const val SJ_6 = "sj_6"//赚钱广告
        const val SJ_7 = "sj_7"//赚钱广告
    }
}
