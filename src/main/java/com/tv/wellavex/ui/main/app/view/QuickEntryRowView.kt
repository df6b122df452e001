package com.tv.wellavex.ui.main.app.view

import android.content.Context
import com.tv.wellavex.ui.main.appItem.AppDownloadsRowView

/**
 * Home row type 22: the app cards of AppDownloadsRowView.
 * The page id becomes the row title, which the cards read as their page type.
 */
class QuickEntryRowView(context: Context) : AppDownloadsRowView(context) {

    fun setPageId(pageId: String?) {
        rowTitle = pageId
    }
}
