/*
 * A "no network" panel with a message and a retry button, shown over a given ViewGroup. attachTo
 * adds it through a posted AddToParentRunnable on the first call and only makes it visible on
 * later calls. dismiss and hide make it invisible without removing it. A retry button click and
 * onClick both forward to the OnRetryListener's requestData, and setOffset rebuilds the children
 * at shifted positions.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseFocusView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.ScaleFacade;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class NoNetView extends BaseFocusView {
    /**
     * It is package-visible so that RetryClickListener can read it; when it is null, retries do
     * nothing.
     */
    NoNetView.OnRetryListener retryListener;
    private TextView messageView;
    private Button retryButton;
    /**
     * Set by the first attachTo, so every later call takes the re-show path.
     */
    private boolean requested = false;
    private Context context;

    /**
     * Shifts applied by initViews: offsetX moves the message by its full value and the button by
     * half, and offsetY raises the button.
     */
    private int offsetX = 0, offsetY = 0;

    private String noNetText;       //没有网络
    private String retryText;       //再试一次


    public interface OnRetryListener {
        void requestData();
    }

    public void setRetryListener(NoNetView.OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public NoNetView(Context context) {
        super(context);
        this.context = context;
        this.self = this;
        this.noNetText = this.context.getString(R.string.no_net_msg);
        this.retryText = this.context.getString(R.string.no_data_try);
    }

    @Override
    public void onMenuKey() {
    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void initViews() {
        messageView = new TextView(getContext());
        // The width of -2 and height of -1 are the platform's WRAP_CONTENT and MATCH_PARENT
        // values.
        addView(messageView, RelativeParamsFactory.createLayoutParams(offsetX, 474, -2, -1, false));
        ScreenAdapter.setScaledTextSize(messageView, 38f);
        messageView.setTextColor(Color.parseColor("#66ffffff"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.no_net_msg);

        retryButton = new Button(getContext());
        // Example: an offset of (100, 40) puts the button at x 839 + 50 = 889 and y 560 - 40 =
        // 520.
        addView(retryButton, RelativeParamsFactory.createLayoutParams(839 + offsetX / 2, 560 - offsetY, 242, 110, false));
        ImageBackgroundUtils.setBackgroundRes(retryButton, R.drawable.classify_bt_no_net_focus);
        ScreenAdapter.setScaledTextSize(retryButton, 38f);
        ScaleFacade.setScaledPadding(retryButton, 0, -2, 0, 0);
        retryButton.setTextColor(Color.parseColor("#ffffff"));
        retryButton.setText(R.string.no_data_try);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    public void setOffset(int offsetX, int offsetY) {
        // The old children are removed first so that initViews does not add a second message and a
        // second button.
        removeAllViews();

        this.offsetX = offsetX;
        this.offsetY = offsetY;

        initViews();
    }

    @Override
    public void onClick(boolean byTouch) {
        // The flag is not checked: every click requests data when a listener is set.
        if (retryListener != null) {
            retryListener.requestData();
        }
    }

    @Override
    public void bindData() {

    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {

    }

    /**
     * Set to this in the constructor; the posted runnable and dismiss both act through it.
     */
    NoNetView self;

    public void attachTo(final ViewGroup group) {
        if (!requested) {
            requested = true;
            // The add is posted rather than done now. A second attachTo that comes before the
            // runnable runs only sets visibility.
            new Handler().post(new AddToParentRunnable(this, group));
        } else {
            self.setVisibility(View.VISIBLE);
        }
        // Focus is requested on every call, whether or not the view has been attached yet.
        super.requestFocus();
    }

    public void dismiss() {
        if (self != null) {
            self.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same as dismiss: callers name it hide.
     */
    public void hide() {
        dismiss();
    }

    /**
     * initViews must have run first, since both views are created there.
     */
    public void setTexts(String msg, String buttonText) {
        messageView.setText(msg);
        retryButton.setText(buttonText);
    }

    public Button getRetryButton() {
        return retryButton;
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }
}
