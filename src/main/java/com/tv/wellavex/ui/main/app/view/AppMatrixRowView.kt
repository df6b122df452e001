package com.tv.wellavex.ui.main.app.view

import android.content.Context
import com.tv.wellavex.ui.main.appItem.MainAppHorizontalThreeSmallList

/**
 * Home row type 24: the small app tiles of MainAppHorizontalThreeSmallList.
 * The page id becomes the row title, which the cards read as their page type.
 */
class AppMatrixRowView(context: Context) : MainAppHorizontalThreeSmallList(context) {

    fun setPageId(pageId: String?) {
        rowTitle = pageId
    }
}
