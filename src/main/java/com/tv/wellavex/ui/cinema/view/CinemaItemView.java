/*
 * A focusable card showing one nearby cinema's name, distance and number of movies, whose title
 * scrolls as a marquee while focused. Focus changes drive its look, and hasSelected keeps a card
 * that lost focus marked as the chosen one until onLeftKey or onRightKey clears it. The selection
 * is reported to the ItemSelectListener on the first focus gain after clearing, on every click and
 * on notifySelected.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.BaseFocusView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.SizeConverter;

public class CinemaItemView extends BaseFocusView<NearbyCinemaData.ResultEntity> {
    MarqueeTextView titleView;
    private TextView distanceView;
    private TextView movieCountView;
    private ItemSelectListener listener;
    /**
     * True while this card is the chosen one. It makes a later focus loss keep the focused
     * position and full opacity, and it stops a refocus from notifying again.
     */
    private boolean hasSelected = false;

    public CinemaItemView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.item_cinema);

        ImageBackgroundUtils.setBackgroundRes(this, R.drawable.news_cinema_bg);

        titleView = findViewById(R.id.tv_cinema_name);
        // Focus changes are forwarded to the title, so its marquee scrolls only while this card
        // has focus.
        titleView.setOnChildFocusListener(new MarqueeFocusListener(this));

        distanceView = findViewById(R.id.tv_distance);
        movieCountView = findViewById(R.id.tv_movie_num);
        // This is the resting, unselected look, the same one that the last branch of
        // onFocusChanged restores.
        ViewHelper.setAlpha(distanceView, 0.5f);
        ViewHelper.setAlpha(movieCountView, 0.5f);
    }

    @Override
    public void bindData() {
        if (data == null) {
            return;
        }

        titleView.setText(data.getName());
        // The distance is shown in meters exactly as received, so "350" becomes 距离：350米.
        distanceView.setText("距离：" + data.getDistance() + "米");
        // The parser sets a non-null movies list on every cinema it keeps, so this counts only
        // movies whose time table parsed.
        movieCountView.setText(data.getMovies().size() + "部在映影片");
    }

    /**
     * The listener may be null here. onFocusChanged and onClick need it set before
     * they fire with data.
     */
    public void notifySelected() {
        if (data == null) {
            return;
        }
        if (listener != null)
            listener.onItemSelected(data);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    public void applyTextColor(@ColorInt int textColor) {
        titleView.setTextColor(textColor);
        distanceView.setTextColor(textColor);
        movieCountView.setTextColor(textColor);
    }

    @Override
    public void onFocusChanged(View target, boolean hasFocus) {

        if (titleView.getOnChildFocusListener() != null)
            titleView.getOnChildFocusListener().onChildFocusChanged(hasFocus);

        // Only the first focus gain after hasSelected is cleared notifies the listener.
        // onLeftKey and onRightKey clear it.
        if (hasFocus) {//焦点进入
            if (!hasSelected)
                if (data != null)
                    listener.onItemSelected(data);
            // The focused look applies whether or not the listener was notified: black text, Y at
            // 188 through SizeConverter, full opacity and the focus background.
            applyTextColor(Color.BLACK);
            hasSelected = true;
            target.setY(SizeConverter.toHeightPx(188));
            ViewHelper.setAlpha(distanceView, 1);
            ViewHelper.setAlpha(movieCountView, 1);

            ImageBackgroundUtils.setBackgroundRes(this, R.drawable.news_cinema_bg_focus);
        } else { // 焦点丢失
            // A card that is still the chosen one keeps Y 188 and full opacity. It switches to
            // white text and a second background, which marks it as selected without focus.
            if (hasSelected) {
                target.setY(SizeConverter.toHeightPx(188));
                applyTextColor(Color.WHITE);
                ViewHelper.setAlpha(distanceView, 1);
                ViewHelper.setAlpha(movieCountView, 1);
                ImageBackgroundUtils.setBackgroundRes(this, R.drawable.news_cinema_bg2);
            } else {
                applyTextColor(Color.WHITE);
                target.setY(SizeConverter.toHeightPx(170));
                ViewHelper.setAlpha(distanceView, 0.5f);
                ViewHelper.setAlpha(movieCountView, 0.5f);

                ImageBackgroundUtils.setBackgroundRes(this, R.drawable.news_cinema_bg);
            }
        }
    }

    @Override
    public void onClick(boolean byTouch) {
        // This fires on every click, by key or by touch, as long as data is bound.
        if (data != null)
            listener.onItemSelected(data);
    }

    @Override
    public void onLeftKey() {
        super.onLeftKey();
        // The flag is cleared only when the navigator has a header view, so the next focus gain
        // reports the selection again; onRightKey does the same when there is a right view.
        if (navigator != null && navigator.getHeaderView() != null)
            hasSelected = false;
    }

    @Override
    public void onRightKey() {
        super.onRightKey();
        if (navigator != null && navigator.getRightView() != null)
            hasSelected = false;
    }

    @Override
    public void onDownKey() {
        super.onDownKey();
    }

    /**
     * The listener receives the bound cinema on focus gain, on click and on notifySelected.
     */
    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }


    public interface ItemSelectListener {
        void onItemSelected(NearbyCinemaData.ResultEntity data);
    }

}
