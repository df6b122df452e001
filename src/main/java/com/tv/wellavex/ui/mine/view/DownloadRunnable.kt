package com.tv.wellavex.ui.mine.view

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.view_mine_speed.view.*

/**
 * Shows each value of the boost count animation as the tile's percent text.
 */
class DownloadRunnable constructor(private val view: MineSpeedView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.speedTv.text = "${animation.animatedValue}%"
    }
}
