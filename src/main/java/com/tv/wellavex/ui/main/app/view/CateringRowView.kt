package com.tv.wellavex.ui.main.app.view

import android.content.Context
import com.tv.wellavex.ui.main.appItem.AppThreeBigRowView

/**
 * Home row type 23: the big horizontal app pictures of AppThreeBigRowView.
 * The page id becomes the row title, which the cards read as their page type.
 */
class CateringRowView(context: Context) : AppThreeBigRowView(context) {

    fun setPageId(pageId: String?) {
        rowTitle = pageId
    }
}
