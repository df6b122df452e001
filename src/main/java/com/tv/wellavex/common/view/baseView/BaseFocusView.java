/*
 * Gives a focusable layout remote-control navigation between up to four neighbours held in a
 * FourViewHolder. Up focuses the left slot at once, while Down, Left and Right post DownFocusTask,
 * LeftFocusTask and RightFocusTask to focus the right, header and footer slots. When the view
 * gaining focus is a BaseFocusView with reverse link enabled, its navigator is pointed back at
 * this view in the opposite slot, so the opposite key returns here. Subclasses build children in
 * initViews and fill them in bindData, which setData triggers for non-null data.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.holder.FourViewHolder;
import com.tv.wellavex.common.view.listener.ItemFocusListener;
import com.tv.wellavex.common.view.listener.ViewStateListener;

/**
 * 焦点转发布局
 */

public abstract class BaseFocusView<Data> extends InflatableRelativeLayout implements ItemFocusListener, ViewStateListener {

    /*上次处理方向键的时间*/
    private static long lastKeyTime;

    /*左边的水平callView*/
    private TvHorizontalScrollView leftScrollView;
    /*右边的水平callView*/
    private TvHorizontalScrollView rightScrollView;
    /*内部自己处理  水平View*/
    TvHorizontalScrollView innerScrollView;
    /*为 true 时，焦点移入后会把本 view 的回跳方向指向来源 view*/
    private boolean reverseLinkEnabled;
    protected Data data;
    /*四个view 导航设置*/
    protected FourViewHolder navigator;
    /*当前view*/
    View selfView;


    public BaseFocusView(Context context) {
        super(context);
        this.selfView = this;
        /*四个view 填空*/
        this.navigator = new FourViewHolder(null, null, null, null);
        // initViews is called from inside this constructor, so in a subclass it runs before that
        // subclass's own field initializers and constructor body.
        initViews();
        setFocusable(true);
        setOnFocusChangeListener(new ViewFocusForwarder(this));
        // Calls the superclass setter directly, so a subclass override of setOnTouchListener is
        // bypassed; a later setOnTouchListener call still replaces this forwarder.
        super.setOnTouchListener(new ViewTouchForwarder(this));
    }

    public BaseFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selfView = this;
        this.navigator = new FourViewHolder(null, null, null, null);
        initViews();
        setFocusable(true);
        setOnFocusChangeListener(new ViewFocusForwarderDup(this));
        super.setOnTouchListener(new ViewTouchForwarderDup(this));
    }




    public abstract void initViews();

    public abstract void bindData();

    public boolean isReverseLinkEnabled() {
        return this.reverseLinkEnabled;
    }

    public void setReverseLinkEnabled(boolean active) {
        this.reverseLinkEnabled = active;
    }

    public void setData(Data data) {
        this.data = data;
        if (data == null) {
            return;
        }
        bindData();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public FourViewHolder getNavigator() {
        return navigator;
    }

    public void setNavigator(FourViewHolder navigator) {
        this.navigator = navigator;
    }

    /**
     * 先自己处理按键，未处理再交给系统分发 super
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If handleKey returns false, the key goes on to the layout's normal handling, so an
        // unconsumed arrow can also move focus through the framework.
        if (handleKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * keyDown 的返回值 true 自己消费 false 交给系统执行
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        // Left, Right and Down are left unconsumed only when their target slot is filled, so
        // super.onKeyDown runs first and the posted task moves focus afterwards. A null navigator
        // makes those slot reads throw, and the catch turns that into false.
        boolean consumed = false;
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackKey();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                onMenuKey();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left moves toward the header view through onLeftKey.
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onLeftKey();
                    // lastKeyTime is static, so every BaseFocusView shares one timestamp, and it
                    // is taken after the handler has run.
                    lastKeyTime = System.currentTimeMillis();
                    if (navigator.getHeaderView() != null) {
                        consumed = false;
                    } else {
                        consumed = true;
                    }
                } else {
                    consumed = true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right moves toward the footer view through onRightKey.
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onRightKey();
                    lastKeyTime = System.currentTimeMillis();
                    if (navigator.getFooterView() != null) {
                        consumed = false;
                    } else {
                        consumed = true;
                    }
                } else {
                    consumed = true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up always reports the key as consumed. onUpKey moves focus to the left view.
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onUpKey();
                    lastKeyTime = System.currentTimeMillis();
                }
                consumed = true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down moves toward the right view through onDownKey.
                if (System.currentTimeMillis() - lastKeyTime >= 0) {
                    onDownKey();
                    lastKeyTime = System.currentTimeMillis();
                    if (navigator.getRightView() != null) {
                        consumed = false;
                    } else {
                        consumed = true;
                    }
                } else {
                    consumed = true;
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // Keys pass false to onClick, while the touch forwarders pass true, so onClick can
                // tell the two sources apart.
                onClick(false);
                return true;
            } else {
                consumed = false;
            }
        } catch (Exception e) {
            // An exception from any hook is printed and the key reported unconsumed, so
            // super.onKeyDown still sees it.
            e.printStackTrace();
            consumed = false;
        }
        return consumed;
    }

    @Override
    public void onUpKey() {

        if (navigator != null && navigator.getLeftView() != null) {
            if (leftScrollView != null && leftScrollView.getCurrentChild() != null) {
                // When the left scroll view reports a current child, that child replaces the left
                // slot first, so focus lands on it instead of the stored neighbour.
                getNavigator().setLeftView(leftScrollView.getCurrentChild());
            }
            navigator.getLeftView().requestFocus();
            if (navigator.getLeftView() instanceof BaseFocusView) {
                // getLeftView is read again after the possible replacement, so the reverse link is
                // set on the view that actually received focus.
                if (((BaseFocusView) navigator.getLeftView()).isReverseLinkEnabled()) {
                    ((BaseFocusView) navigator.getLeftView()).getNavigator().setRightView(selfView);
                }
            }
        }
    }

    @Override
    public void onLeftKey() {
        if (navigator != null && navigator.getHeaderView() != null) {
            // A zero delay still defers the focus move until the current key dispatch returns; the
            // task reads the header slot again when it runs.
            new Handler().postDelayed(new LeftFocusTask(this), 0);
        }
    }

    @Override
    public void onDownKey() {
        if (navigator != null && navigator.getRightView() != null) {
            if (rightScrollView != null && rightScrollView.getCurrentChild() != null) {
                // The right slot is replaced before posting, so the task focuses the right scroll
                // view's current child.
                getNavigator().setRightView(rightScrollView.getCurrentChild());
            }
            new Handler().postDelayed(new DownFocusTask(this), 0);
        }
    }

    @Override
    public void onRightKey() {
        if (navigator != null && navigator.getFooterView() != null) {
            new Handler().postDelayed(new RightFocusTask(this), 0);
        }
    }

}
