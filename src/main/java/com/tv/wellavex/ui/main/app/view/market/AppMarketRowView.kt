package com.tv.wellavex.ui.main.app.view.market

import android.content.Context
import com.tv.wellavex.ui.main.appmarket.view.extra.MainAppTwoBigList

/**
 * Home row type 25: the app-market module of MainAppTwoBigList.
 * The page id becomes the row title, which the cards read as their page type.
 */
class AppMarketRowView(context: Context) : MainAppTwoBigList(context) {

    fun setPageId(pageId: String?) {
        rowTitle = pageId
    }
}
