/*
 * Static helpers that run property animations for focus feedback on TV views: a scale-up with
 * optional translation on focus gain, the reverse on loss, a fade out-and-back, a short shake, and
 * plain translation or height tweens. The scale paths all end in animateScaleAndTranslate, which
 * builds one AnimatorSet per call. Only fadeAlpha keeps state, in a single static set shared by
 * every view. The many public one-liners at the end are other names that forward to these few
 * paths, so behaviour changes belong in the core methods.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

public class FocusAnimator {

	/**
	 * 动画持续时长
	 */
	private static int animDuration = 300;
	/**
	 * The one fade running across all views; each fadeAlpha call ends it before starting its own,
	 * so fades on two views never overlap.
	 */
	private static AnimatorSet fadeAnimSet = null;
	/**
	 * Default focus scale; the Default methods raise it to 1.1165 before animating.
	 */
	private static float focusScale = 1.1f;

	/**
	 * Builds scale X and Y animators from scaleFrom to scaleTo, plus a translation animator only
	 * for an axis whose from and to differ, converted through ScreenAdapter. All of them play
	 * together for animDuration ms, and nothing here cancels earlier sets on the view, so rapid
	 * focus changes start overlapping sets.
	 */
	private static void animateScaleAndTranslate(View view, float scaleFrom, float scaleTo, int xFrom, int xTo, int yFrom, int yTo, boolean interpolate) {
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[] {
				scaleFrom, scaleTo
		});
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[] {
				scaleFrom, scaleTo
		});
		ObjectAnimator translateXAnimtor = null;
		if (xFrom != xTo) {
			translateXAnimtor = ObjectAnimator.ofFloat(view, "translationX", new float[] {
					ScreenAdapter.width(xFrom), ScreenAdapter.width(xTo)
			});
		}
		ObjectAnimator translateYAnimator = null;
		if (yFrom != yTo) {
			translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[] {
					ScreenAdapter.height(yFrom), ScreenAdapter.height(yTo)
			});
		}

		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(animDuration);

		// Only focus-in passes true, so entry overshoots through FocusInterpolator. With target
		// 1.1165 and the curve peaking at 1.8, scale reaches about 1 + 0.1165 × 1.8 ≈ 1.21 before
		// settling. Focus-out sets no interpolator.
		if(interpolate){
			animSet.setInterpolator(new FocusInterpolator());
		}

		if (translateXAnimtor == null && translateYAnimator == null) {
			animSet.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator });
		} else if (translateXAnimtor == null) {
			animSet.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator, translateYAnimator });
		} else if (translateYAnimator == null) {
			animSet.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator, translateXAnimtor });
		} else {
			animSet.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator, translateXAnimtor, translateYAnimator });
		}
		animSet.start();
	}

	/**
	 * Scales from exactly 1.0, not the view's current scale, and moves from zero translation to
	 * the given offset.
	 */
	public static void focusIn(View view, float scale, int translationX, int translationY)
	{
		animateScaleAndTranslate(view, 1.0f, scale, 0, translationX, 0, translationY, true);
	}

	/**
	 * 获得焦点，默认伸缩
	 * @param view
	 */
	public static void focusInDefault(View view) {
		focusInScaled(view, focusScale);
	}

	/**
	 * 获得焦点，自定义伸缩效果
	 * @param view
	 * @param scale
	 */
	public static void focusInScaled(View view, float scale)
	{
		// Raises the target by 1.5 percent, so 1.1 becomes 1.1 + 0.0165 = 1.1165. focusOutScaled
		// applies the same raise, so for an equal scale, out starts where in ended.
		scale = (float) (scale + 0.015 * scale);
		focusIn(view, scale, 0, 0);
	}

	public static void animateOffset(View view, int translationX, int translationY, int scale){}

	/**
	 * 焦点丢失
	 * @param view
	 */
	public static void focusOutDefault(View view) {
		focusOutScaled(view, focusScale);
	}

	/**
	 * 失去焦点
	 * @param view
	 * @param scale
	 */
	public static void focusOutScaled(View view, float scale)
	{
		scale = (float) (scale + 0.015 * scale);
		focusOut(view, scale, 0, 0);
	}

	/**
	 * Starts from the given scale and translation, not the view's current values, so the arguments
	 * must match the earlier focusIn call or the view jumps at the start. It ends at scale 1.0 and
	 * zero translation.
	 */
	public static void focusOut(View view, float scale, int translationX, int translationY)
	{
		animateScaleAndTranslate(view, scale, 1.0f, translationX, 0, translationY, 0, false);
	}

	/**
	 * 淡入淡出
	 * @param view
	 * @param alphaStart
	 * @param alphaFinish
	 * @param duration
	 */
	public static void fadeAlpha(View view, float alphaStart, float alphaFinish, int duration)
	{
		// Ending rather than cancelling jumps the previous set to its end, leaving that view at
		// the alpha its restore step ends on.
		if (fadeAnimSet != null)
		{
			fadeAnimSet.end();
			fadeAnimSet = null;
		}
		view.clearAnimation();
		fadeAnimSet = new AnimatorSet();
		ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[] { alphaStart, alphaFinish });
		// Alpha goes from alphaStart to alphaFinish and then back, so a call ends where it began.
		// setDuration on the set applies to each step, so duration 300 takes 600 ms in all.
		ObjectAnimator restoreAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[] { alphaFinish, alphaStart });
		fadeAnimSet.play(restoreAnimator).after(fadeAnimator);
		fadeAnimSet.setDuration(duration);
		fadeAnimSet.start();

	}

	/**
	 * 控件左右晃动
	 * @param view
	 */
	public static void shakeX(View view) {
		// Eight steps of the offset from SizeConverter.toWidthPx(10) swing the view left and right
		// twice in 300 ms, about 37.5 ms a step, and end at translation 0.
		int offset = SizeConverter.toWidthPx(10);
		String propertyName = "translationX";
		ObjectAnimator.ofFloat(view, propertyName, new float[] {
				0, -offset, 0, offset, 0, -offset, 0, offset, 0
		}).setDuration(300L).start();
	}

	/**
	 * 控件上下晃动
	 * @param view
	 */
	public static void shakeY(View view) {
		int offset = SizeConverter.toWidthPx(10);
		String propertyName = "translationY";
		ObjectAnimator.ofFloat(view, propertyName, new float[] {
				0, -offset, 0, offset, 0, -offset, 0, offset, 0
		}).setDuration(300L).start();
	}

	// ---------------------------------------------------------------- names the screens call

	/** Default focus-in / focus-out scale. */
	public static void focusIn(View view) { focusInDefault(view); }
	/**
	 * Each alias here only forwards. Names without a scale use the 1.1 default and the others use
	 * the given scale, both with the 1.5 percent raise. In-style names animate with the overshoot,
	 * out-style names without it.
	 */
	public static void focusIn(View view, float scale) { focusInScaled(view, scale); }
	public static void focusOut(View view) { focusOutDefault(view); }
	public static void focusOut(View view, float scale) { focusOutScaled(view, scale); }
	public static void animateFocusIn(View view) { focusInDefault(view); }
	public static void animateFocusIn(View view, float scale) { focusInScaled(view, scale); }
	public static void animateFocusOut(View view) { focusOutDefault(view); }
	public static void animateFocusOut(View view, float scale) { focusOutScaled(view, scale); }
	public static void scaleUp(View view) { focusInDefault(view); }
	public static void scaleUp(View view, float scale) { focusInScaled(view, scale); }
	public static void scaleDown(View view) { focusOutDefault(view); }
	public static void scaleDown(View view, float scale) { focusOutScaled(view, scale); }
	public static void scaleIn(View view, float scale) { focusInScaled(view, scale); }
	public static void scaleOut(View view, float scale) { focusOutScaled(view, scale); }
	public static void zoomIn(View view) { focusInDefault(view); }
	public static void zoomIn(View view, float scale) { focusInScaled(view, scale); }
	public static void zoomOut(View view, float scale) { focusOutScaled(view, scale); }
	public static void scaleUpTo(View view, float scale) { focusInScaled(view, scale); }
	public static void scaleDownFrom(View view, float scale) { focusOutScaled(view, scale); }
	public static void defaultScaleIn(View view) { focusInDefault(view); }
	public static void defaultScaleOut(View view) { focusOutDefault(view); }
	public static void onViewFocused(View view) { focusInDefault(view); }
	public static void onViewUnfocused(View view) { focusOutDefault(view); }
	public static void startFocus(View view) { focusInDefault(view); }
	public static void stopFocus(View view) { focusOutDefault(view); }
	public static void animateScale(View view, float scale) { focusInScaled(view, scale); }
	public static void resetScale(View view, float scale) { focusOutScaled(view, scale); }
	public static void animateFocusScale(View view, float scale) { focusInScaled(view, scale); }
	/**
	 * Unlike the other scale aliases, this pair skips the 1.5 percent raise, so 1.1 ends at
	 * exactly 1.1. Pairing it with resetScale, which starts from 1.1165, makes the view jump, so
	 * keep in and out calls within one pair.
	 */
	public static void animateScaleAndTranslate(View view, float scale) { focusIn(view, scale, 0, 0); }
	public static void restoreScaleAndTranslate(View view, float scale) { focusOut(view, scale, 0, 0); }

	/** Scale with a translation (in design units) toward the given offset, and back. */
	public static void scaleOffsetIn(View view, float scale, int translationX, int translationY) { focusIn(view, scale, translationX, translationY); }
	/**
	 * Offset aliases pass scale without the raise and translations in the units ScreenAdapter
	 * converts; the out call needs the same numbers as the in call.
	 */
	public static void scaleOffsetOut(View view, float scale, int translationX, int translationY) { focusOut(view, scale, translationX, translationY); }
	public static void animateScaleWithOffset(View view, float scale, int translationX, int translationY) { focusIn(view, scale, translationX, translationY); }
	public static void resetScaleWithOffset(View view, float scale, int translationX, int translationY) { focusOut(view, scale, translationX, translationY); }

	/** Edge feedback when focus can't move further: a shake along the blocked axis. */
	public static void shake(View view) { shakeX(view); }
	/**
	 * Horizontal and edge names run shakeX; vertical, down, bottom and bounce names run shakeY.
	 */
	public static void shakeHorizontal(View view) { shakeX(view); }
	public static void shakeHorizontally(View view) { shakeX(view); }
	public static void shakeVertical(View view) { shakeY(view); }
	public static void shakeVertically(View view) { shakeY(view); }
	public static void animateRightEdge(View view) { shakeX(view); }
	public static void playEdgeEffect(View view) { shakeX(view); }
	public static void animateDownEdge(View view) { shakeY(view); }
	public static void playBottomEffect(View view) { shakeY(view); }
	public static void bounce(View view) { shakeY(view); }

	/** Animates one float property of the view from start to end over duration ms. */
	private static void animateProperty(View view, String property, float start, float end, int duration) {
		// A lone ObjectAnimator with no stored handle, so this class can't cancel it, and repeated
		// calls on one property run side by side.
		ObjectAnimator.ofFloat(view, property, start, end).setDuration(duration).start();
	}

	/**
	 * All four alpha names go through fadeAlpha, so they fade there and back and share its single
	 * static slot.
	 */
	public static void animateAlpha(View view, float start, float end, int duration) { fadeAlpha(view, start, end, duration); }
	public static void alphaAnimate(View view, float start, float end, int duration) { fadeAlpha(view, start, end, duration); }
	public static void animateFade(View view, float start, float end, int duration) { fadeAlpha(view, start, end, duration); }
	public static void fade(View view, float start, float end, int duration) { fadeAlpha(view, start, end, duration); }
	/**
	 * These take raw translationX values with no ScreenAdapter conversion, unlike the focus
	 * offsets.
	 */
	public static void animateTranslate(View view, float start, float end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	public static void animateTranslateX(View view, float start, float end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	public static void translate(View view, float start, float end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	public static void translateAnimate(View view, float start, float end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	public static void animateSlide(View view, float start, float end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	public static void slideIn(View view, float start, float end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	public static void animateIn(View view, float start, float end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	/** The App tab's focus overlays slide in along x from start to end (whole pixels). */
	public static void animateIn(View view, int start, int end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	/**
	 * Tweens translationX, not alpha, with the int arguments widened to float.
	 */
	public static void fadeIn(View view, int start, int end, int duration) { animateProperty(view, "translationX", start, end, duration); }
	/**
	 * These two tween translationY with raw values.
	 */
	public static void animateTranslateY(View view, float start, float end, int duration) { animateProperty(view, "translationY", start, end, duration); }
	public static void animateShow(View view, float start, float end, int duration) { animateProperty(view, "translationY", start, end, duration); }

	/** Animates the view's layout height from start to end pixels. */
	public static void animateHeight(final View view, int start, int end, int duration) {
		// The view must already have LayoutParams. Each frame writes the animated int into height
		// and calls requestLayout, so the parent lays out again on every frame.
		android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(a -> {
			view.getLayoutParams().height = (Integer) a.getAnimatedValue();
			view.requestLayout();
		});
		animator.setDuration(duration).start();
	}
}
