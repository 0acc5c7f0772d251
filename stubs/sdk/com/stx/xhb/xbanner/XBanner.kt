// Stand-in for the XBanner view, which no registry serves: it does not scroll, so its current item
// is the first; it shows that item's image and hands a click on to its OnItemClickListener.
package com.stx.xhb.xbanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class XBanner(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    private var models: List<Any?> = listOf()

    interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int)
    }

    // loader draws an item's image into the banner
    fun setData(models: List<Any?>, loader: (ImageView, Any?) -> Unit) {
        this.models = models
        if (models.isNotEmpty()) loader(this, models[0])
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        setOnClickListener { if (models.isNotEmpty()) listener.onItemClick(this, models[0], this, 0) }
    }
}
