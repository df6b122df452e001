/*
 * Ties the 2-second percent animation to the spinning ring. When the percent animation starts,
 * this starts MineSpeedView's animatorSet. When it ends, this shows the latest speedPercent and
 * cancels the set, which would otherwise spin forever. It then runs 300 ms animators that put the
 * ring's scale back to 1.
 */
package com.tv.wellavex.ui.mine.view

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlinx.android.synthetic.main.view_mine_speed.view.*

class SpeedAnimatorListener constructor(private val view: MineSpeedView) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
        view.animatorSet.start()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.speedTv.text = "${view.speedPercent}%"
        view.animatorSet.cancel()
        ObjectAnimator.ofFloat(view.speedCircleIv, "scaleX", 1f, 1f).setDuration(300).start()
        ObjectAnimator.ofFloat(view.speedCircleIv, "scaleY", 1f, 1f).setDuration(300).start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
