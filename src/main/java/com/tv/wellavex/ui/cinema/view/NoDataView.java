/*
 * Placeholder screen built in code in initViews, with an error picture and a back button. Both the
 * button and a click on the view itself call NoDataListener.noDataClick, whose listener the caller
 * stores with setNavigator. attachTo puts the view into a container once, afterwards only makes it
 * visible again, and requests focus each time.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseFocusView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.ScaleFacade;

public class NoDataView extends BaseFocusView {

    /**
     * Set on the first attachTo, so later calls only show the view instead of posting another add.
     */
    private boolean attached = false;
    /**
     * Points to this same view, and NoDataAttachRunnable reads it when adding the view to the
     * parent.
     */
    NoDataView contentView = this;
    private NoDataListener listener;
    private Button backButton;

    public NoDataView(Context context) {
        super(context);
    }

    public void setNavigator(NoDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        View iconView = new View(getContext());

        super.addView(iconView, RelativeParamsFactory.createLayoutParams(781, 351, 358, 254, false));

        ImageBackgroundUtils.setBackgroundRes(iconView, R.drawable.news_film_pic_wrong);

        backButton = new Button(getContext());

        super.addView(backButton, RelativeParamsFactory.createLayoutParams(838, 643, 242, 110, false));

        ImageBackgroundUtils.setBackgroundRes(backButton, R.drawable.classify_bt_focus);
        ScaleFacade.setScaledTextSize(backButton, 38);
        ScaleFacade.setScaledPadding(backButton, 0, 1, 0, 0);
        backButton.setTextColor(Color.parseColor("#ffffff"));
        backButton.setText(R.string.back_to_home);
        backButton.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        listener.noDataClick();
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void bindData() {

    }

    @Override
    public void onClick(boolean byTouch) {
        // Any click, by key or by touch, fires the same callback as the back button.
        if (listener != null) {
            listener.noDataClick();
        }
    }

    @Override
    public void onFocusChanged(View target, boolean hasFocus) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    public void attachTo(ViewGroup viewGroup) {
        if (!attached) {
            attached = true;
            // The add is posted through a Handler on the calling thread's looper, so it runs
            // later. On this first call, requestFocus below runs before the view is in the parent.
            new Handler().post(new NoDataAttachRunnable(this, viewGroup));
        } else {
            contentView.setVisibility(VISIBLE);
        }
        super.requestFocus();
    }

    public interface NoDataListener {
        void noDataClick();
    }

}
