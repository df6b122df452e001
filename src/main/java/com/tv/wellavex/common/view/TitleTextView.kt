/*
 * Text view that applies the application's shared typeface in both constructors, so titles built
 * in code and titles inflated from XML look alike.
 */
package com.tv.wellavex.common.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.tv.wellavex.TV_application

/**
 * Description : 标题 字体使用应用字体
 */

class TitleTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        typeface = TV_application.getInstance().typeface
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        typeface = TV_application.getInstance().typeface
    }

}
