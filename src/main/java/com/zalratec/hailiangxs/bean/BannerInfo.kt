/*
 * Gson shape of one banner item from banner/list: a picture and two ids.
 */
package com.zalratec.hailiangxs.bean

class BannerInfo(var jump_id: Int? = null, var data_id: Int? = null, var banner_pic: String? = null)
