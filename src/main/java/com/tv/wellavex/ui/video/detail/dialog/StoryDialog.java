/*
 * Shows a plot summary in a scrolling text area between two thin divider lines, all sized and
 * placed from design-unit values, and closes on a tap on the root layout or on a center, enter or
 * back key. onCreate scales every view, fills the text and gives it focus. dispatchKeyEvent closes
 * the dialog on center and enter key-downs before any view sees them, while back travels the
 * normal path to onKeyDown.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScaleFacade;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 剧情简介
 */
public class StoryDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private String story;

    public StoryDialog(Context context, String story) {
        super(context);
        this.story = story;
        // Turns on blur and shadow through BaseDialog's chained setters.
        setBlurEnabled(true).setShadowEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addLayout(R.layout.dialog_story);

        // A tap anywhere on the root layout closes the dialog.
        findViewById(R.id.main_layout).setOnClickListener(this);

        TextView titleView = findViewById(R.id.story_title);
        // The values other than WRAP_CONTENT are design units.
        ScaleFacade.setScaledLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 864, 100, 0, 0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#cbcbcb"));
        ScaleFacade.setScaledTextSize(titleView, 48);
        titleView.setText("剧情简介");

        View line1 = findViewById(R.id.line1);
        ScaleFacade.setScaledLayout(line1, 1500, 1, 210, 196, 0, 0);
        // The colour is white with alpha 0x33, about 20 percent opacity.
        line1.setBackgroundColor(Color.parseColor("#33ffffff"));

        ScrollView scrollView = findViewById(R.id.scrollView);
        ScaleFacade.setScaledLayout(scrollView, 1010, 572, 460, 254, 50, 0);

        TextView storyView = findViewById(R.id.story_tv);
        // Left and right padding of 10 and 20 design units, converted to pixels.
        storyView.setPadding(ScreenAdapter.toPxWidth(10), 0, ScreenAdapter.toPxWidth(20), 0);
        ScaleFacade.setScaledLayout(storyView, 1000, 572, 5, 0, 0, 0);
        storyView.setGravity(Gravity.LEFT);
        storyView.setTextColor(Color.parseColor("#cbcbcb"));
        ScaleFacade.setScaledTextSize(storyView, 30);
        storyView.setText(story);

        View line2 = findViewById(R.id.line2);
        ScaleFacade.setScaledLayout(line2, 1500, 1, 210, 890, 0, 0);
        line2.setBackgroundColor(Color.parseColor("#33ffffff"));

        storyView.setFocusable(true);
        // The story text holds focus when the dialog opens.
        storyView.requestFocus();

        ImageView downImg = findViewById(R.id.down_img);
        ScaleFacade.setScaledLayout(downImg, 68, 40, 926, 940, 0, 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Switches the view's background between the focused and unfocused exit-button drawables.
        ImageBackgroundUtils.setBackgroundRes(v, hasFocus ? R.drawable.exit_button_focus : R.drawable.exit_button);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_layout:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and enter close the dialog and are consumed; other keys go to BaseDialog.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to other handlers.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only key-down events are handled here; the matching key-up events pass on unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    dismiss();
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    dismiss();
                    return true;
            }
        }
        // Every other key, back included, goes through normal dispatch and reaches onKeyDown if no
        // view consumes it.
        return super.dispatchKeyEvent(event);
    }
}
