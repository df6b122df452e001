/*
 * Container for two VipCommonView buttons, movie and teleplay, each of which reports a statistics
 * event and opens VideosActivity with a fixed set of category extras. The buttons are wired in
 * onViewAdded as the layout adds them, matched by id, and each button's tag holds its v_focus
 * child, which onFocusChange shows or hides. A click and a DPAD_CENTER or ENTER key-down both
 * start the same intent. Up from the movie button goes to OnUpKeyListener when one is set. Up from
 * the teleplay button moves focus to the movie button.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class VipTopTwoButtonView extends RelativeLayout implements View.OnFocusChangeListener, View.OnKeyListener {

    public interface OnUpKeyListener {
        void onUpKey();
    }

    /**
     * Used only in dispatchKeyEvent; when it is null, up from the movie button goes through normal
     * dispatch.
     */
    private OnUpKeyListener listener;
    /**
     * Kept so that dispatchKeyEvent can compare the focused child with it and onKey can move focus
     * to it.
     */
    private VipCommonView movieButton;

    public VipTopTwoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children with any other id are added without wiring.
        switch (child.getId()) {
            case R.id.movie:
                // The cast requires the layout to declare this id on a VipCommonView; any other
                // type throws ClassCastException.
                movieButton = (VipCommonView) child;
                // The tag stores the focus indicator so onFocusChange can reach it without a
                // lookup.
                movieButton.setTag(movieButton.findViewById(R.id.v_focus));
                movieButton.setOnClickListener(this::onMovieClick);
                movieButton.setOnKeyListener(this);
                // Passes this container, which implements OnFocusChangeListener, where
                // VipCommonView's own constructor passes null.
                movieButton.setFocusScale(1.1f, this);
                break;
            case R.id.teleplay:
                VipCommonView teleplayButton = (VipCommonView) child;
                teleplayButton.setTag(teleplayButton.findViewById(R.id.v_focus));
                teleplayButton.setOnClickListener(this::onTeleplayClick);
                teleplayButton.setOnKeyListener(this);
                teleplayButton.setFocusScale(1.1f, this);
                break;
        }
    }

    private void onMovieClick(View v) {
        StatisticsReporter.getInstance().reportEvent("vip-dianying");
        Intent mIntent = new Intent(getContext(), VideosActivity.class);
        // These extras are the category parameters VideosActivity receives; onKey repeats the same
        // set for key presses.
        mIntent.putExtra("topId", "1969");
        mIntent.putExtra("catName", "电影");
        mIntent.putExtra("vodid", "");
        mIntent.putExtra("isAutoLocationLeftnav", true);
        mIntent.putExtra("playerPayType", "vip");
        getContext().startActivity(mIntent);
    }

    private void onTeleplayClick(View v) {
        StatisticsReporter.getInstance().reportEvent("vip-dianshiju");
        Intent mIntent = new Intent(getContext(), VideosActivity.class);
        mIntent.putExtra("topId", "1970");
        mIntent.putExtra("catName", "电视剧");
        mIntent.putExtra("vodid", "");
        mIntent.putExtra("isAutoLocationLeftnav", true);
        mIntent.putExtra("playerPayType", "vip");
        getContext().startActivity(mIntent);
    }

    /**
     * The view's tag must be the indicator stored in onViewAdded; a view without one would throw
     * NullPointerException.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((View) v.getTag()).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This runs at the container level before the focused child sees the key, so a set
        // listener takes up presses from the movie button ahead of the button's onKey.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getFocusedChild() == movieButton) {
            if (listener != null) {
                listener.onUpKey();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Every confirm key-down returns true, including one from a view whose id matches neither
        // case.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                switch (v.getId()) {
                    case R.id.movie:
                        StatisticsReporter.getInstance().reportEvent("vip-dianying");
                        Intent mIntent = new Intent(getContext(), VideosActivity.class);
                        mIntent.putExtra("topId", "1969");
                        mIntent.putExtra("catName", "电影");
                        mIntent.putExtra("vodid", "");
                        mIntent.putExtra("isAutoLocationLeftnav", true);
                        mIntent.putExtra("playerPayType", "vip");
                        getContext().startActivity(mIntent);
                        break;
                    case R.id.teleplay:
                        StatisticsReporter.getInstance().reportEvent("vip-dianshiju");
                        Intent mTvIntent = new Intent(getContext(), VideosActivity.class);
                        mTvIntent.putExtra("topId", "1970");
                        mTvIntent.putExtra("catName", "电视剧");
                        mTvIntent.putExtra("vodid", "");
                        mTvIntent.putExtra("isAutoLocationLeftnav", true);
                        mTvIntent.putExtra("playerPayType", "vip");
                        getContext().startActivity(mTvIntent);
                        break;
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left returns ViewFocusHelper's result, so the key is consumed only when that
                // helper reports a move.
                return ViewFocusHelper.moveToPrevious(v);
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up from the teleplay button moves focus to the movie button; up from the movie
                // button is normally taken by dispatchKeyEvent first.
                if (v.getId() == R.id.teleplay && movieButton != null) {
                    movieButton.requestFocus();
                    return true;
                }
                // Other keys return false and are left to default handling.
                break;
        }
        return false;
    }
}
