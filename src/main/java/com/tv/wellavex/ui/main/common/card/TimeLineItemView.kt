/*
 * Builds one timeline card: a time label from the item layout, stacked above a video card whose
 * focus changes recolor the label. setItemData sends the release time to the label and the entity
 * to the video card. setNavIds and setType pass their values straight through to the video card.
 */
package com.tv.wellavex.ui.main.common.card

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView
import com.tv.wellavex.utils.AppResUtils
import com.tv.wellavex.utils.TimeFormatUtil
import com.tv.wellavex.utils.layout.ScreenAdapter
import kotlinx.android.synthetic.main.item_time_line.view.*

class TimeLineItemView(context: Context) : LinearLayout(context), View.OnFocusChangeListener {

    private val videoItemView: HomeVideoItemView
    private var rowId: String? = null
    private var navId: String? = null
    private var itemEntity: HomeItemEntity? = null


    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Inflated before the video card is added, so the label sits above it in the vertical
        // layout.
        ScreenAdapter.scaleViewTree(inflate(context, R.layout.item_time_line, this))
        ScreenAdapter.setScaledSize(this, 272, 490)
        videoItemView = HomeVideoItemView(context, HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV)
        addView(videoItemView)
        videoItemView.onFocusChangeListener = this
    }

    fun setType(type: String) {
        videoItemView.setSourceType(type)
    }

    fun setItemData(itemData: HomeItemEntity) {
        this.itemEntity = itemData
        bindTimeText(itemData)
    }

    fun setNavIds(navId: String, rowId: String) {
        this.navId = navId
        this.rowId = rowId
        videoItemView.setRecommendParams(navId, rowId)
    }

    private fun bindTimeText(itemData: HomeItemEntity?) {
        // A null entity leaves both the label and the video card unchanged.
        if (null == itemData) {
            return
        }
        timeTv.text = TimeFormatUtil.formatReleaseDate(itemData.release_time)
        videoItemView.setItemEntity(itemData)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // This view holds the video card's single focus-listener slot, so the card's own focus
        // handling is forwarded here before the label changes color.
        videoItemView.onFocusChange(v, hasFocus)
        if (hasFocus) {
            timeTv.setTextColor(AppResUtils.getColorRes(R.color.color_F19F02))
        } else {
            timeTv.setTextColor(AppResUtils.getColorRes(R.color.translucent_white_30))
        }
    }
}
