/*
 * A TextView that can be used in XML layouts; setTitle shows the given title, and a null title
 * leaves it blank.
 */
package com.zalratec.hailiangxs.commonViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class CateTitleView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setTitle(title: String?) {
        text = title
    }
}
