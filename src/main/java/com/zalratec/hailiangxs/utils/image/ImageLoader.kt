/*
 * Loads image URLs into views through Picasso and skips null or empty URLs; preload fetches into
 * the cache without a view. loadImage and loadAvatar just call load.
 */
package com.zalratec.hailiangxs.utils.image

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.zalratec.hailiangxs.XsApp

object ImageLoader {

    fun load(view: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) Picasso.with(view.context).load(url).into(view)
    }

    fun loadImage(view: ImageView, url: String?) = load(view, url)

    fun loadAvatar(view: ImageView, url: String?) = load(view, url)

    fun preload(url: String?) {
        if (!url.isNullOrEmpty()) Picasso.with(XsApp.getInstance()).load(url).fetch()
    }
}
