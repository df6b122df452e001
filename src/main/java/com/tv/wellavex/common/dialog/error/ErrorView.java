/*
 * An error overlay that inflates a message and a retry button, scales them with ScreenAdapter,
 * attaches itself to a parent through showInGroup and detaches through hide. The message shows
 * either the no-network or the no-data string. Retry clicks go to the OnRetryClickListener. Once
 * an OnUpKeyListener is set, D-pad key-downs are consumed: up is passed to the listener, and left,
 * right and down are swallowed, so focus cannot leave the overlay.
 */
package com.tv.wellavex.common.dialog.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class ErrorView extends RelativeLayout implements View.OnClickListener {

    private Button retryButton;
    private TextView messageText;
    private OnRetryClickListener retryListener;   //重试按钮点击事件的回调
    private OnUpKeyListener keyListener;          //遥控器上键事件的回调

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_error, this);
        messageText = findViewById(R.id.layout_error_msg_tv);
        retryButton = findViewById(R.id.layout_error_retry_btn);
        ScreenAdapter.scaleViewTree(this);
        retryButton.setOnClickListener(this);
    }

    public void setOverlayColor(int color) {
        setBackgroundColor(color);
    }

    public void show(ViewGroup parent, boolean isNetError) {
        showInGroup(parent, isNetError, true);
    }

    public void showInGroup(ViewGroup parent, boolean isNetError, boolean layoutRefresh) {
        // Adds the view only when it is detached, so a second call while shown changes nothing,
        // not even the message; switching from a network error to no-data needs hide first.
        if (getParent() == null) {
            parent.addView(this);
            // The size is applied after addView, when the view already has layout params from its
            // parent.
            ScreenAdapter.setScaledSize(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            messageText.setText(AppResUtils.getStringRes(isNetError ? R.string.no_net_msg : R.string.no_data_msg));
            // When layoutRefresh is false, focus stays wherever it already is.
            if (layoutRefresh) {
                retryButton.requestFocus();
            }
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setBackdropColor(int color) {
        setBackgroundColor(color);
    }

    public void setMessageTopMargin(int marginTop) {
        ScreenAdapter.setScaledMargins(messageText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, marginTop);
    }

    /**
     * Distance of the retry button from the view's bottom, in design units.
     */
    public void setRetryBottomMargin(int marginBottom) {
        ((MarginLayoutParams) retryButton.getLayoutParams()).bottomMargin = ScreenAdapter.height(marginBottom);
        // The margin is changed in the existing layout params, so a new layout pass must be
        // requested for it to take effect.
        retryButton.requestLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error_retry_btn:
                if (retryListener != null) {
                    retryListener.onRetryClick(v);
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted, and only while a key listener is set; everything
        // else, including key-up, goes through normal dispatch.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyListener == null) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (keyListener != null) {
                    keyListener.onUpKey();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return true;
            default:
                // Other keys, such as confirm and back, go through normal dispatch, so the focused
                // retry button can still be clicked.
                return super.dispatchKeyEvent(event);
        }
    }

    public void setRetryListener(OnRetryClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setKeyListener(OnUpKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public boolean hasRetryFocus() {
        return retryButton.hasFocus();
    }

    public interface OnRetryClickListener {
        void onRetryClick(View view);
    }

    public interface OnUpKeyListener {
        void onUpKey();
    }
}
