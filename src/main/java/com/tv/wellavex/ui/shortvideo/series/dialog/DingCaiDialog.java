/*
 * Shows a bottom-anchored dialog with two image buttons, ding and cai, whose pictures reflect the
 * current choice. The constructor's selection is applied in onCreate once the views exist, and
 * later changes come through setState. A click reports only which button was pressed to
 * DingCaiListener. The dialog does not change its own images on click, so the listener is expected
 * to call setState with the new choice.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class DingCaiDialog extends Dialog implements View.OnClickListener {

    private int selection;
    private DingCaiListener listener;
    private ImageView dingView;
    private ImageView caiView;

    public DingCaiDialog(@NonNull Context context, int selection) {
        super(context, R.style.VideoListDialog);
        this.selection = selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Full width and content height, so with bottom gravity the dialog sits as a strip
            // along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DingCaiDialogAnim);
        }

        setContentView(R.layout.dialog_ding_cai);
        dingView = findViewById(R.id.dialog_ding_iv);
        // Scales the shared parent, which also holds caiView, so both buttons are sized together.
        ScreenAdapter.scaleViewTree((View) dingView.getParent());
        dingView.setOnClickListener(this);

        caiView = findViewById(R.id.dialog_cai_iv);
        caiView.setOnClickListener(this);
        setState(selection);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Down closes the dialog, but the key is still passed to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing.
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.dialog_ding_iv) {
            listener.onDingCai(true);
        } else if (id == R.id.dialog_cai_iv) {
            listener.onDingCai(false);
        }
    }

    public void setListener(DingCaiListener listener) {
        this.listener = listener;
    }

    /**
     * State 1 highlights ding and disables cai, state 2 does the reverse, and any other value
     * shows both in their normal look. dingView and caiView are assigned in onCreate, so a call
     * before then passes null views.
     */
    public void setState(int state) {
        switch (state) {
            case 1:
                ImageBackgroundUtils.setImageRes(dingView, R.drawable.ic_ding_focus);
                ImageBackgroundUtils.setImageRes(caiView, R.drawable.ic_cai_disabled);
                break;
            case 2:
                ImageBackgroundUtils.setImageRes(dingView, R.drawable.ic_ding_disabled);
                ImageBackgroundUtils.setImageRes(caiView, R.drawable.ic_cai_focus);
                break;
            default:
                ImageBackgroundUtils.setImageRes(dingView, R.drawable.ic_ding_normal);
                ImageBackgroundUtils.setImageRes(caiView, R.drawable.ic_cai_normal);
                break;
        }
    }

    public interface DingCaiListener {
        void onDingCai(boolean isDing);
    }
}
