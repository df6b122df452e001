/*
 * Builds a fixed-size vertical column of text rows, one per channel, and moves its highlight and
 * scroll position with D-pad keys and finger drags. selectedIndex marks the highlighted row; a key
 * press moves it, restyles the old and new rows, and scrolls one row height through the Scroller
 * when the new row leaves the visible area. A finger drag scrolls directly with scrollTo and is
 * clamped so the list stops once the last rows are visible, and a tap on a row goes through
 * ChannelClickListener. Channels are passed once in the constructor, and the rows are never
 * rebuilt afterwards.
 */
package com.tv.wellavex.ui.video.classify.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScaleFacade;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.List;

/**
 * 频道容器
 */
public class ChannelTabView extends ViewGroup {

    /**
     * Row height; the view height of 810 holds nine such rows, which matches the 9 used in the
     * touch clamp below.
     */
    private final int itemHeight = SizeConverter.toHeightPx(90);

    private final int viewWidth = SizeConverter.toHeightPx(540);

    private final int viewHeight = SizeConverter.toHeightPx(810);

    /**
     * 当前条目
     */
    private int selectedIndex;

    private long keyTime;

    private long lastKeyTime;

    private float lastTouchY = 0;

    private float lastTouchX = 0;

    ChannelSelectListener channelSelectListener;

    public ChannelUrlListener channelUrlListener;

    private Scroller scroller;

    /**
     * Read by ChannelClickListener and used as the row count in onLayout, so its size must match
     * the number of children added.
     */
    List<LiveChannelsData.ChannelAreaEntity> channels;

    public ChannelTabView(Context context, List<LiveChannelsData.ChannelAreaEntity> channels) {
        super(context);
        this.channels = channels;
        scroller = new Scroller(context);
        buildChannelViews();
    }

    public void setChannelUrlListener(ChannelUrlListener listener) {
        this.channelUrlListener = listener;
    }

    public void setChannelSelectListener(ChannelSelectListener listener) {
        this.channelSelectListener = listener;
    }

    private void buildChannelViews() {
        // With no list, no rows are added, and key dispatch then returns false straight away.
        if (channels == null) {
            return;
        }
        TextView header;
        for (int i = 0; i < channels.size(); i++) {
            final int position = i;
            header = new TextView(getContext());
            header.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, itemHeight));
            header.setGravity(Gravity.CENTER);
            addView(header);
            ScaleFacade.setScaledTextSize(header, 40);
            header.setText(channels.get(i).getCatname());
            header.setOnClickListener(new ChannelClickListener(this, position));
        }
        // The first row starts out highlighted, which matches the default selectedIndex of 0.
        if (getChildCount() > 0) {
            focusItem(getChildAt(0));
        }
    }

    /**
     * 添加条目
     *
     * @param child
     */
    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always reports the fixed width and height and ignores the parent's specs for itself; the
        // children are still measured against those specs.
        setMeasuredDimension(viewWidth, viewHeight);
        if (getChildCount() == 0) {
            return;
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            if (getChildCount() == 0) {
                return;
            }
            // Rows stack from the top at their measured height; with rows 90 high, row 3 spans 270
            // to 360. This only runs again when the bounds change.
            for (int i = 0; i < channels.size(); i++) {
                View tmpChild = getChildAt(i);
                tmpChild.layout(0, i * tmpChild.getMeasuredHeight(), getMeasuredWidth(), tmpChild.getMeasuredHeight() * (i + 1));
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public void startScrollBy(int startX, int dis) {
        // Each new scroll starts from the previous scroll's target and not from the current
        // offset, so quickly repeated presses add up instead of cutting each other short; each
        // move lasts 200 ms.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), startX, dis, 200);
        invalidate();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyTime = System.currentTimeMillis();
            // 按键间隔过短时忽略
            if (keyTime - lastKeyTime < 50) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                lastKeyTime = keyTime;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (selectedIndex == 0) {
                        return true;
                    }
                    selectedIndex--;
                    focusItem(getChildAt(selectedIndex));
                    // The new row is highlighted before the old row is reset; if the new row's top
                    // is above this view's top, the list scrolls up by one row height.
                    unfocusItem(getChildAt(selectedIndex + 1));
                    if (isAboveScreen(getChildAt(selectedIndex))) {
                        startScrollBy(0, -itemHeight);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (selectedIndex == getChildCount() - 1) {
                        return true;
                    }
                    selectedIndex++;
                    focusItem(getChildAt(selectedIndex));
                    unfocusItem(getChildAt(selectedIndex - 1));
                    if (isBelowScreen(getChildAt(selectedIndex))) {
                        // Moving down scrolls only when the new row's bottom passes this view's
                        // bottom and its index is above 7. Example: at scroll 0, moving to index 9
                        // puts that row's bottom at ten row heights, past the nine-row view, so
                        // the list shifts down by one row.
                        if (selectedIndex > 7) {
                            startScrollBy(0, itemHeight);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Enter and center report the highlighted index but never call the URL
                    // listener; only a tap on a row does that.
                    if (channelSelectListener != null) {
                        channelSelectListener.onChannelSelected(selectedIndex);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isBelowScreen(View v) {
        int pos[] = new int[2];
        v.getLocationOnScreen(pos);
        int parentPos[] = new int[2];
        getLocationOnScreen(parentPos);
        // Uses screen positions: returns true when the row's bottom, taken as its top plus one row
        // height, lies below this view's bottom edge.
        return pos[1] + itemHeight > parentPos[1] + getHeight();
    }

    private boolean isAboveScreen(View v) {
        int pos[] = new int[2];
        v.getLocationOnScreen(pos);
        int parentPos[] = new int[2];
        getLocationOnScreen(parentPos);
        return pos[1] < parentPos[1];
    }

    private void focusItem(View v) {
        ImageBackgroundUtils.setBackgroundRes(v, R.drawable.zb_sf_focus);
        ScaleFacade.setScaledTextSize((TextView) v, 52);
    }

    private void unfocusItem(View v) {
        ImageBackgroundUtils.setBackgroundRes(v, R.drawable.translate);
        ScaleFacade.setScaledTextSize((TextView) v, 40);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                // A move that is more horizontal than vertical is intercepted here, so the row
                // children never receive it.
                if (Math.abs(ev.getX() - lastTouchX) > Math.abs(currentY - lastTouchY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                // The drag distance is added to the current scroll. A move that would go above the
                // top is ignored and leaves lastTouchY unchanged, and the bottom is clamped.
                // Example: 12 channels allow at most toHeightPx(90) times 3, the offset at which
                // the last nine rows are visible.
                int scrollY = (int) (lastTouchY - currentY);
                scrollY += getScrollY();
                if (scrollY >= 0) {
                    if (channels != null && channels.size() > 9 && scrollY > SizeConverter.toHeightPx(90) * (channels.size() - 9)) {
                        scrollY = SizeConverter.toHeightPx(90) * (channels.size() - 9);
                    }
                    scrollTo(0, scrollY);
                    lastTouchY = currentY;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface ChannelUrlListener {

        void onChannelUrl(String url);

    }

    public interface ChannelSelectListener {

        void onChannelSelected(int position);

    }

}
