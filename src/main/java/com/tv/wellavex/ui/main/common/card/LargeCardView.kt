package com.tv.wellavex.ui.main.common.card

import android.content.Context

/**
 * Home row type 29: the time-line cards of TimeLineAdapter; loadRow, setType and bindRow come from it.
 * The page id becomes the row title, which the cards read as their page type.
 */
class LargeCardView(context: Context) : TimeLineAdapter(context) {

    fun setPageId(pageId: String?) {
        rowTitle = pageId
    }
}
