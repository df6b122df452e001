/*
 * Turns remote keys and clicks into overridable hooks on a RelativeLayout. When a KeyInterceptor
 * is set, dispatchKeyEvent hands it every event. Otherwise each key-down goes through
 * handleKeyCode, which calls onBack, onMenu, onLeft, onRight, onUp, onDown or onEnter. The event
 * stops only when a hook returns true. Clicks are routed to onEnter as a center key, and focus
 * changes go to an optional FocusCallback.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 遥控器事件监听
 */
public class BaseKeyLayout extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener{

    /**
     * When non-null, it receives both down and up events and its result is returned directly, so
     * neither handleKeyCode nor the superclass dispatch runs.
     */
    protected KeyInterceptor keyInterceptor;
    protected FocusCallback focusCallback;


    public BaseKeyLayout(Context context) {
        super(context);
        initListeners();
    }

    public BaseKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public BaseKeyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    /**
     * 填充自己的内容
     */
    protected View inflateLayout(int layoutResId) {
        // With this as root, the content is attached here, and View.inflate returns this layout
        // rather than the inflated child.
        return View.inflate(getContext(), layoutResId, this);
    }



    private void initListeners() {
        // The layout registers itself as its own click and focus listener; a later
        // setOnClickListener or setOnFocusChangeListener call replaces that routing.
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setFocusable(true);
    }

    /**
     * 有拦截器时交给拦截器处理，否则按下时自己处理按键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyInterceptor != null) {
            return keyInterceptor.intercept(event);
        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down reaches the hooks; key-up and unhandled downs fall through to the
            // normal dispatch.
            if (handleKeyCode(event.getKeyCode())) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusCallback != null) {
            if (hasFocus) {
                focusCallback.onFocusGained();
            } else {
                focusCallback.onFocusLost();
            }
        }
    }

    public void setFocusCallback(FocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    /**
     * 点击时按确认键处理
     */
    @Override
    public void onClick(View view) {
        // A click takes the center-key path, so it ends in onEnter, and the result is ignored.
        handleKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    public boolean handleKeyCode(int keyCode) {
        boolean handled = false;
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return onBack();
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                return onMenu();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return onLeft();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return onRight();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return onUp();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return onDown();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                return onEnter();
            } else {
                handled = false;
            }
        } catch (Exception e) {
            // A throwing hook is printed and counted as unhandled, so the event continues to
            // super.dispatchKeyEvent.
            e.printStackTrace();
            handled = false;
        }
        return handled;
    }

    /**
     * Each hook returns false by default, leaving the key to the normal dispatch; an override
     * returns true to consume it.
     */
    public boolean onEnter() {
        return false;
    }

    public boolean onUp() {
        return false;
    }

    public boolean onLeft() {
        return false;
    }

    public boolean onDown() {
        return false;
    }

    public boolean onRight() {
        return false;
    }

    public boolean onMenu() {
        return false;
    }

    public boolean onBack() {
        return false;
    }

    /**
     * 按键拦截接口
     */
    public interface KeyInterceptor {
        /**
         * @return true 消费事件 false 不消费事件
         */
        boolean intercept(KeyEvent event);
    }

    /**
     * 布局焦点变化时的回调
     */
    public interface FocusCallback {
        // Most item views name this hook initListeners(); each overrides one of the two.
        default void onFocusGained() { initListeners(); }

        /**
         * onFocusGained calls this by default, and it does nothing, so an implementer can override
         * either one; onFocusLost has no default.
         */
        default void initListeners() { }

        void onFocusLost();
    }
}
