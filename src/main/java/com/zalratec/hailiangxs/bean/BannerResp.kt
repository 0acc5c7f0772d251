/*
 * Response of banner/list: the status fields of Base plus the banner items.
 */
package com.zalratec.hailiangxs.bean

class BannerResp(var result: List<BannerInfo>? = null) : Base()
