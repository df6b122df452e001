/*
 * About dialog that loads a background image named in a saved preference, shows the version text
 * and focuses a check-version button. Enter, centre or a click on that button runs checkUpdate.
 * checkUpdate hands the owner activity and one reused UpdateListener to UpdateUtil. The listener
 * passes the result to UpdateResultRunnable, which shows a toast and cancels this dialog.
 * Separately, MENU presses and clicks on the main layout feed a five-slot timestamp window that
 * shows the build tag.
 */
package com.tv.wellavex.ui.mySet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.update.Update;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.UpdateUtil;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class AboutDialog extends Dialog implements View.OnClickListener, View.OnKeyListener {
    /**
     * Times of the last five presses, oldest first; slot 0 is the one compared with the current
     * time.
     */
    long[] pressTimes = new long[5];
    String buildTag = "";
    private UpdateListener updateListener;

    public AboutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);
        // Sizes the dialog's root view to 890 x 835 through ScreenAdapter.
        ScreenAdapter.setScaledSize(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 890, 835);
        initViews();
    }

    private void initViews() {
        LinearLayout llMain = findViewById(R.id.ll_main);
        // The empty default is what ImageLoader receives when no about image is stored.
        String string = SpUtil.getString(SpUtil.SpKey.SP_KEY_ABOUT, "");
        ImageLoader.loadIntoView(string, llMain);
        llMain.setOnClickListener(this);
        TextView tvCurrentVersion = findViewById(R.id.txt_about_current_version);
        ScreenAdapter.setScaledLayout(tvCurrentVersion, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 45, 0, 0, 9);
        ScreenAdapter.setScaledTextSize(tvCurrentVersion, 28);
        tvCurrentVersion.setText(getContext().getResources().getString(R.string.current_version, "3.0.3"));
        Button btnCheckVersion = findViewById(R.id.btn_about_check_version);
        ScreenAdapter.setScaledLayout(btnCheckVersion, 242, 112, 60, 0, 0, 9);
        ScreenAdapter.setScaledTextSize(btnCheckVersion, 34);
        btnCheckVersion.setOnClickListener(this);
        btnCheckVersion.setOnKeyListener(this);
        // Focus starts on the button, so Enter or centre works at once through onKey.
        btnCheckVersion.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_main:
                handleMenuPresses();
                break;
            case R.id.btn_about_check_version:
                checkUpdate();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Log.i("AboutDialog", "keyCode--->" + keyCode + ";event--->" + event.getAction());
        // A MENU press that completes the five-press window is consumed; any other press goes to
        // the default dialog key handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (handleMenuPresses()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows the build tag when five presses fall within one second.
     */
    public boolean handleMenuPresses() {
        // Shifts the window left, dropping the oldest time, and stores the current time in the
        // last slot. For example, presses at 100, 300, 500, 700 and 900 leave 100 in slot 0; at
        // 900 the gap is 800 ≤ 1000, so the tag shows. The window is not cleared afterwards, so a
        // sixth quick press shows the tag again.
        System.arraycopy(pressTimes, 1, pressTimes, 0, pressTimes.length - 1);
        pressTimes[pressTimes.length - 1] = SystemClock.uptimeMillis();

        if (SystemClock.uptimeMillis() - pressTimes[0] <= 1000) {
            buildTag = "release_3.0.3_150_" + ChannelUtils.getChannel();
            ToastUtils.showToastIfAllowed(buildTag);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                checkUpdate();
                return true;
            default:
                break;
        }
        return false;
    }

    private void checkUpdate() {
        // Relies on the owner activity set when the dialog was built. The listener is created once
        // and reused for later checks.
        Activity activity = getOwnerActivity();
        if (updateListener == null) {
            updateListener = new UpdateListener();
        }
        UpdateUtil.startUpdateWithCallback(activity, true, updateListener);
    }

    /**
     * Inner class, so getDialog can give UpdateResultRunnable the enclosing dialog.
     */
    class UpdateListener implements Update.UpdateCallback {
        private UpdateListener() {}

        AboutDialog getDialog() {
            return AboutDialog.this;
        }

        @Override
        public void whetherUpdate(boolean updated) {
            // Passes the result to UpdateResultRunnable through ThreadUtils.runOnMain instead of
            // acting on the dialog here.
            ThreadUtils.runOnMain(new UpdateResultRunnable(this, updated));
        }
    }
}
