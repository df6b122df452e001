/*
 * Abstract player view that keeps a normal layer and a full-screen layer, both inflated from
 * subclass layout ids, and shows one at a time. When the activity content frame's first child is a
 * ViewAttacher, switching to full screen detaches this view from its parent and attaches it to
 * that child, filling it; switching back reverses the move using saved params. Each playback state
 * callback is routed to a normal or full-screen abstract handler according to the current flag.
 * After a move, it posts a PostLayoutRunnable that calls refreshLayout.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.hqplayer.view2.ViewAttacher;

/**
 * Describe:全屏结果封装
 */
public abstract class FullScreenView extends BasePlayerView {
    /**
     * Either layer stays null when its layout id is 0, so every visibility change checks for null.
     */
    private View normalLayerView, fullScreenLayerView;
    /**
     * Set at the very start of setFullScreenState, before any re-parenting, and read by every
     * state dispatcher below.
     */
    private boolean currentIsFullScreen;//是否是全屏
    /**
     * Captured only on entering full screen; it stays null until then, so leaving full screen
     * without a prior entry skips the restore.
     */
    private ViewParent parentView;//父View
    /**
     * Slot of this view in its old parent, reused so the view goes back to the same position among
     * its siblings.
     */
    private int parentIndex;//view所在父View的下标
    /**
     * Same object the view holds: entering full screen mutates it in place, and leaving writes the
     * saved values back into it.
     */
    private ViewGroup.LayoutParams originalLayoutParams;//view的位置布局
    /**
     * Width and height spec taken from the params before detaching. Leaving full screen writes
     * these back into the params.
     */
    private int originalWidth;//view原始宽度
    private int originalHeight;//view原始高度
    /**
     * Saved only when the params are MarginLayoutParams; otherwise these keep their previous
     * values, initially 0.
     */
    private int originalMarginLeft;//view原始外边距
    private int originalMarginTop;//view原始外边距
    private int originalMarginRight;//view原始外边距
    private int originalMarginBottom;//view原始外边距


    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 返回正常播放Layout Res
     */
    @LayoutRes
    protected abstract int getNormalLayoutId();

    /**
     * 返回全屏播放Layout Res
     */
    @LayoutRes
    protected abstract int getFullScreenLayoutId();


    @Override
    public void initViews() {
        super.initViews();
        int normalLayoutId = getNormalLayoutId();
        // An id of 0 means no layer is inflated; the normal layer is added first, so the
        // full-screen layer sits above it.
        if (0 != normalLayoutId) {
            normalLayerView = inflate(getContext(), normalLayoutId, null);
            addView(normalLayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        int fullScreenLayoutId = getFullScreenLayoutId();
        if (0 != fullScreenLayoutId) {
            fullScreenLayerView = inflate(getContext(), fullScreenLayoutId, null);
            addView(fullScreenLayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (null != fullScreenLayerView) {
            // Hidden at start because currentIsFullScreen defaults to false.
            fullScreenLayerView.setVisibility(GONE);
        }
    }

    /**
     * 是否是全屏
     *
     * @return true 全屏 ；false 非全屏
     */
    public final boolean getFullScreenState() {
        return currentIsFullScreen;
    }

    /**
     * 切换全屏显示，同时切换布局
     *
     * @param fullScreenState true 全屏 ；false 非全屏
     */
    @Override
    public void setFullScreenState(boolean fullScreenState) {
        this.currentIsFullScreen = fullScreenState;
        // Local variable that shadows the field; it is the activity's content frame, reached from
        // the root view.
        ViewGroup parentView = getRootView().findViewById(android.R.id.content);
        View childView = null;
        // With an empty content frame, childView stays null, re-parenting is skipped, and only the
        // layer visibility changes.
        if (parentView.getChildCount() > 0) {
            childView = parentView.getChildAt(0);
        }
        if (childView != null && childView instanceof ViewAttacher) {
            if (FullScreenView.this.currentIsFullScreen) {
                originalWidth = getLayoutParams().width;
                originalHeight = getLayoutParams().height;
                this.parentView = getParent();
                // The parent is cast to ViewGroup here, so this branch expects the view to sit
                // directly inside a ViewGroup.
                parentIndex = ((ViewGroup) this.parentView).indexOfChild(FullScreenView.this);
                originalLayoutParams = FullScreenView.this.getLayoutParams();


                // The detach runs only when the old parent implements ViewAttacher.
                if (this.parentView instanceof ViewAttacher) {
                    ((ViewAttacher) this.parentView).detachViewFromParent(parentIndex);
                }
                // Example: a leftMargin of 16 is saved as 16 and then set to 0, so the view fills
                // the frame edge to edge.
                if (originalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    originalMarginLeft = ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin;
                    originalMarginTop = ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin;
                    originalMarginRight = ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin;
                    originalMarginBottom = ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin = 0;
                }
                // The view is then attached at the frame's current child count, after all existing
                // children, so it draws above them.
                originalLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                originalLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                ((ViewAttacher) childView).attachViewToParent(FullScreenView.this, ((ViewGroup) childView).getChildCount(), originalLayoutParams);
            } else {
                // Returns -1 when the view is not in the frame, for example when the flag was
                // already false, so the detach is skipped.
                int index = ((ViewGroup) childView).indexOfChild(FullScreenView.this);
                if (index >= 0) {
                    ((ViewAttacher) childView).detachViewFromParent(index);
                }
                // Restoring requires the saved parent to be a ViewAttacher; a null parent fails
                // this check.
                if (this.parentView instanceof ViewAttacher) {
                    if (originalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin = originalMarginLeft;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin = originalMarginTop;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin = originalMarginRight;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin = originalMarginBottom;
                    }
                    // Writes back the size captured on entry; if margins were never saved, the
                    // restore uses their current field values.
                    originalLayoutParams.width = originalWidth;
                    originalLayoutParams.height = originalHeight;
                    ((ViewAttacher) this.parentView).attachViewToParent(FullScreenView.this, parentIndex, originalLayoutParams);
                }
            }
            // Layout and redraw are requested right away, while refreshLayout is queued to run
            // later on the UI thread, after this method returns.
            requestLayout();
            invalidate();
            FullScreenView.this.post(new PostLayoutRunnable(this));
        }
        // Layer visibility is switched whether or not re-parenting happened.
        if (this.currentIsFullScreen) {
            if (null != normalLayerView) {
                normalLayerView.setVisibility(GONE);
            }
            if (null != fullScreenLayerView) {
                fullScreenLayerView.setVisibility(VISIBLE);
            }
        } else {
            if (null != normalLayerView) {
                normalLayerView.setVisibility(VISIBLE);
            }
            if (null != fullScreenLayerView) {
                fullScreenLayerView.setVisibility(GONE);
            }
        }
        // The superclass is notified only after the layers have been switched.
        super.setFullScreenState(fullScreenState);
    }


    /**
     * 播放状态
     */
    @Override
    protected final void onPlay() {
        // Final, so subclasses can only supply playNormal and playFullScreen and cannot change
        // this routing.
        if (currentIsFullScreen) {
            playFullScreen();
        } else {
            playNormal();
        }
    }

    /**
     * 播放状态
     */
    protected abstract void playNormal();

    /**
     * 全屏播放状态
     */
    protected abstract void playFullScreen();

    /**
     * 暂停状态
     */
    @Override
    protected final void onPause() {
        // Same routing as onPlay, using the flag's value at the moment the pause is dispatched.
        if (currentIsFullScreen) {
            pauseFullScreen();
        } else {
            pauseNormal();
        }
    }

    /**
     * 暂停状态
     */
    protected abstract void pauseNormal();

    /**
     * 全屏暂停状态
     */
    protected abstract void pauseFullScreen();

    /**
     * 停止状态
     */
    @Override
    protected final void onStop() {
        // A stop is routed by the current flag, so a stop in full screen never reaches stopNormal.
        if (currentIsFullScreen) {
            stopFullScreen();
        } else {
            stopNormal();
        }
    }

    /**
     * 停止状态
     */
    protected abstract void stopNormal();

    /**
     * 全屏停止状态
     */
    protected abstract void stopFullScreen();

    /**
     * 准备播放
     */
    @Override
    protected void onPrepare() {
        // Unlike the other dispatchers, this one is not final, so a subclass may override the
        // routing itself.
        if (currentIsFullScreen) {
            prepareFullScreen();
        } else {
            prepareNormal();
        }
    }

    /**
     * 准备播放状态
     */
    protected abstract void prepareNormal();

    /**
     * 全屏准备播放状态
     */
    protected abstract void prepareFullScreen();

    /**
     * 播放完成
     */
    @Override
    protected final void onComplete() {
        // Completion is routed the same way, by the flag's value when this callback runs.
        if (currentIsFullScreen) {
            completeFullScreen();
        } else {
            completeNormal();
        }
    }

    /**
     * 播放完成状态
     */
    protected abstract void completeNormal();

    /**
     * 全屏播放完成状态
     */
    protected abstract void completeFullScreen();

    /**
     * 拖动进度
     */
    @Override
    protected final void onSeek() {
        // Seek is routed to seekFullScreen or seekNormal according to the current flag.
        if (currentIsFullScreen) {
            seekFullScreen();
        } else {
            seekNormal();
        }
    }

    /**
     * 拖动进度状态
     */
    protected abstract void seekNormal();

    /**
     * 全屏拖动进度状态
     */
    protected abstract void seekFullScreen();

    /**
     * 播放错误
     */
    @Override
    protected final void onError() {
        // Errors follow the same split, so each mode can show its own error UI.
        if (currentIsFullScreen) {
            errorFullScreen();
        } else {
            errorNormal();
        }
    }

    /**
     * 错误状态
     */
    protected abstract void errorNormal();

    /**
     * 全屏错误状态
     */
    protected abstract void errorFullScreen();

}
