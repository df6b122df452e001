/*
 * Shows short messages in one shared, non-focusable dialog pinned to the bottom center of the
 * screen. getInstance creates the single instance lazily with the first context it receives. Each
 * showMessage cancels any pending timer, shows the dialog if hidden, sets the text and schedules a
 * ToastDismissTask after duration ms. That task posts a ToastDismissRunnable to the message view,
 * which calls dismissToast on the UI thread, so a new message restarts the 3000 ms countdown
 * instead of queueing behind the old one.
 */
package com.tv.wellavex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Space;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 吐丝框，以对话框形式显示提示信息
 */
@SuppressWarnings("deprecation")
public class ToastDialog extends Dialog{
    /**
     * Static, so one dialog serves every caller and stays bound to the context from the first
     * call.
     */
    private static ToastDialog instance;

    private TimerTask timerTask;
    private Timer timer;
    private ScaleAnimation scaleAnimation;
    private AlphaAnimation alphaAnimation;

    TextView messageView;
    private ToastDialog(Context context, int style) {
        super(context, style);
        initAnimations();
    }

    private void initAnimations() {
        scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        scaleAnimation.setDuration(200);
        alphaAnimation.setDuration(200);
    }


    public static ToastDialog getInstance(@NonNull Context context) {
        if (instance == null){
            instance = new ToastDialog(context,R.style.DialogStyle);
            Window window = instance.getWindow();
            // FLAG_NOT_FOCUSABLE keeps key focus on the window underneath, so remote and D-pad
            // input still reach the screen while a message is shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            instance.setCanceledOnTouchOutside(true);
            window.setType(WindowManager.LayoutParams.TYPE_TOAST);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_custom_toast);
        messageView = findViewById(R.id.tv_custom_toast_message);
        ScreenAdapter.setScaledTextSize(messageView, 26f);

        Space space = findViewById(R.id.view_custom_toast_space);
        ScreenAdapter.setScaledSize(space, ViewGroup.LayoutParams.WRAP_CONTENT, 60);
    }


    /**
     * 显示信息
     * @param message
     */
    public void showMessage(String message) {
        updateMessage(message);
        // updateMessage has just built a fresh Timer and task, so this never schedules on a
        // cancelled Timer, which Timer rejects.
        timer.schedule(timerTask, duration);
    }

    /**
     * 更新Timer以及message
     * @param message
     */
    private void updateMessage(String message) {
        if (timer != null){
            timer.cancel();
        }
        if (timerTask != null){
            timerTask.cancel();
        }

        timer = null;
        timerTask = null;

        // The first show runs onCreate, which looks up messageView, so on the very first message
        // the view exists by the time the text is set.
        if (!isShowing()){
            show();
        }

        if (messageView != null){
            messageView.setText(message);
        }

        timer = new Timer();
        // Each message gets its own Timer and task, so cancelling the old ones cannot affect this
        // countdown.
        timerTask = new ToastDismissTask(this);
    }

    private int duration = 3000;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the dialog is shown, so the fade-in plays when it reappears, not
        // when the text changes while it is visible.
        if (messageView != null){
            messageView.startAnimation(alphaAnimation);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    final void dismissToast(){
        // Cancelling the timer stops its thread before the dialog closes.
        if (timer != null){
            timer.cancel();
        }
        dismiss();
    }
}
