/*
 * Shows one live room as a focusable TV card with cover, anchor name, viewer count, game tag and
 * room name, inflated from a layout. Click and focus listeners sit on the inner container rather
 * than this view. Focus shows an outline, fades the room name, scales the card and slides up a
 * white marquee name bar whose horizontal scrolling is switched by a posted task. Only after
 * setFocusEnabled(true) does dispatchKeyEvent redirect D-pad down, left and right at row edges.
 * bindRoom fills every text from the room entity.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.FocusViewUtils;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class ESportsRowItemView extends KSFrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private final String logTag = "ESportsItemView";

    private KSFrameLayout itemContainer;
    private MarqueeTextView focusNameView;
    private KSView focusView;
    private KSImageView coverView;

    private KSTextView anchorNameView;
    private KSTextView watchNumView;
    private KSTextView roomTagView;
    private KSTextView roomNameView;
    /**
     * Set by ESportsRowView on each bind and handed to verifyTag on click.
     */
    private String tag;
    /**
     * Gates the custom key handling; while false, the default, every key takes the normal
     * dispatch.
     */
    private boolean enabled;
    private LiveRoomEntity room;

    public ESportsRowItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_e_sports_item, this);
        itemContainer = findViewById(R.id.view_base_item_view);
        focusView = findViewById(R.id.view_base_item_focus);
        coverView = findViewById(R.id.view_base_item_pic_iv);
        KSRelativeLayout mask = findViewById(R.id.view_base_item_mask);

        anchorNameView = findViewById(R.id.view_base_item_anchor_name_tv);
        roomTagView = findViewById(R.id.view_base_item_room_tag_tv);
        roomNameView = findViewById(R.id.view_base_item_room_name_tv);
        focusNameView = findViewById(R.id.view_base_item_room_focus_name_tv);
        watchNumView = findViewById(R.id.view_base_item_watch_num_tv);

        // The name bar, its text size and its left padding are given in design units so
        // ScreenAdapter scales them to the screen.
        ScreenAdapter.setScaledLayout(focusNameView, 414, 64, 0, 0, 0, 4);
        ScreenAdapter.setScaledTextSize(focusNameView, 30.0f);
        focusNameView.setPadding(ScreenAdapter.toPxWidth(12), 0, 0, 0);

        itemContainer.setOnClickListener(this);
        itemContainer.setOnFocusChangeListener(this);

        ImageBackgroundUtils.setBackgroundRes(roomNameView, R.color.color_65463A);
        ImageBackgroundUtils.setBackgroundRes(focusNameView, R.color.white);
        ImageBackgroundUtils.setBackground(focusView, DrawableUtils.createDefaultRectStrokeLayer(getContext()));

        // Marquee focus changes route to postScroll; onFocusChange below calls this listener
        // itself.
        focusNameView.setOnChildFocusListener(hasFocus -> postScroll(hasFocus));


        // Gradient runs bottom to top from half-transparent black to transparent (0), with no
        // corner radius.
        ImageBackgroundUtils.setBackground(mask, DrawableUtils.createGradientCorner(0.0f, GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{AppResUtils.getColorRes(R.color.translucent_black_50), 0}));
        ImageBackgroundUtils.setBackground(roomTagView, DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.e_sports_item_view_author), 20.0f));

        Drawable drawable = AppResUtils.getDrawableRes(R.drawable.icon_live_hot);
        // setCompoundDrawables draws a drawable at the bounds it already carries, so the
        // 26x28-unit size must be set first.
        drawable.setBounds(0, 0, ScreenAdapter.toPxWidth(26), ScreenAdapter.toPxHeight(28));
        watchNumView.setCompoundDrawables(drawable, null, null, null);
        watchNumView.setCompoundDrawablePadding(ScreenAdapter.toPxWidth(10));
    }

    /**
     * The scrolling change goes through ThreadUtils.post rather than running inline in the focus
     * callback.
     */
    private void postScroll(boolean hasFocus) {
        ThreadUtils.post(() -> setScrolling(hasFocus));
    }

    private void setScrolling(boolean scrolling) {
        focusNameView.setHorizontallyScrolling(scrolling);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the inner container's id open the room, with the numeric id passed as a
        // string.
        switch (v.getId()) {
            case R.id.view_base_item_view:
                RoomActivity.start(getContext(), "" + room.getId());
                verifyTag(tag);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Disabled cards and all non-down events take the default dispatch.
        if (!enabled) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN://下
                // Down goes to ViewFocusHelper.clickIfLast with 0, and that call's result is
                // returned as this card's handled flag.
                return ViewFocusHelper.clickIfLast(this, 0);

            // Left on the first card scans the row's parent from the top. The first earlier
            // sibling with a child found by findFocusableChild(view, 1) gets focus. Reaching this
            // row first hands the move to focusPreviousSibling.
            case KeyEvent.KEYCODE_DPAD_LEFT: {//左
                ViewGroup row = (ViewGroup) getParent();
                if (row.getChildAt(0) == this) {
                    ViewGroup rowParent = (ViewGroup) row.getParent();
                    int childCount = rowParent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View view = rowParent.getChildAt(i);
                        if (view.hasFocusable() && view != row) {
                            View findFocusableChild = FocusViewUtils.findFocusableChild(view, 1);
                            if (findFocusableChild != null) {
                                findFocusableChild.requestFocus();
                                return true;
                            }
                        } else if (view == row) {
                            return ViewFocusHelper.focusPreviousSibling(this);
                        }
                    }
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {//右
                ViewGroup row = (ViewGroup) this.getParent();
                int childCount = row.getChildCount();
                View childAt = null;
                // Finds the last VISIBLE card. Cards hidden for short room
                // lists are skipped, so the rightmost shown card is the one that leaves the row.
                for (int i = 0; i < childCount; i++) {
                    childAt = row.getChildAt(childCount - i - 1);
                    if (childAt != null && childAt.getVisibility() == VISIBLE) {
                        break;
                    }
                }
                // Only the last visible card acts. It focuses the row's next sibling, e.g. a row
                // at index 1 focuses index 2. When the row is the parent's last child, it defers
                // to moveToNextDefault. If no card is visible, childAt ends as child 0.
                if (childAt == this) {
                    ViewGroup rowParent = (ViewGroup) row.getParent();
                    int lastIndex = rowParent.getChildCount() - 1;
                    if (rowParent.getChildAt(lastIndex) == row) {
                        return ViewFocusHelper.moveToNextDefault(this);
                    }
                    rowParent.getChildAt(rowParent.indexOfChild(row) + 1).requestFocus();
                    return true;
                }
                break;
            }

            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus-in order: show the outline, fade the room name to 0 over 300, scale the card up,
        // turn marquee scrolling on through the listener, then show the name bar and slide it on Y
        // from 71 to 0 over 300.
        if (hasFocus) {
            focusView.setVisibility(VISIBLE);
            if (roomNameView != null) {
                FocusAnimator.animateAlpha(roomNameView, 1.0f, 0.0f, 300);
            }
            FocusAnimator.scaleUp(this);

            // The listener set in initViews is called directly, which posts the scrolling change.
            if (focusNameView.getOnChildFocusListener() != null) {
                focusNameView.getOnChildFocusListener().onChildFocusChanged(true);
            }
            if (focusNameView != null) {
                focusNameView.setVisibility(VISIBLE);
                FocusAnimator.animateTranslateY(focusNameView, 71, 0, 300);
            }
        } else {
            // Focus-out scales back, stops scrolling, hides the bar and outline at once without a
            // slide, and fades the room name back to 1.
            FocusAnimator.scaleDown(this);
            if (focusNameView.getOnChildFocusListener() != null) {
                focusNameView.getOnChildFocusListener().onChildFocusChanged(false);
            }
            focusNameView.setVisibility(INVISIBLE);
            focusView.setVisibility(INVISIBLE);
            if (roomNameView != null) {
                FocusAnimator.animateAlpha(roomNameView, 0.0f, 1.0f, 300);
            }
        }
    }

    /**
     * A null room leaves the previous room and texts in place. The room name goes to both
     * roomNameView and focusNameView, so the same title shows with or without focus. The online
     * count is formatted by StringUtils.formatCount.
     */
    public void bindRoom(LiveRoomEntity room) {
        if (room == null) {
            return;
        }
        this.room = room;
        ImageLoader.loadWithPlaceholder(room.getCover(), coverView, R.drawable.icon_common_horizontal_video_default);
        roomNameView.setText(room.getName());
        anchorNameView.setText(room.getAnchorNickname());
        watchNumView.setText(StringUtils.formatCount(room.getOnlineCount()));
        roomTagView.setText(room.getGameName());
        focusNameView.setText(room.getName());
    }

    /**
     * Takes a String, so it overloads View.setTag(Object) and only stores the field; View.getTag()
     * never sees this value.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }


    private void verifyTag(String tag){
        TextUtils.isEmpty(tag);
    }

    /**
     * Writes design-unit margins into the inner container's existing params without requesting
     * layout. ESportsRowView calls this before adding the card and uses the right margin as the
     * gap between cards.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ((MarginLayoutParams)itemContainer.getLayoutParams()).leftMargin = ScreenAdapter.toPxWidth(left);
        ((MarginLayoutParams)itemContainer.getLayoutParams()).topMargin = ScreenAdapter.toPxHeight(top);
        ((MarginLayoutParams)itemContainer.getLayoutParams()).rightMargin = ScreenAdapter.toPxWidth(right);
        ((MarginLayoutParams)itemContainer.getLayoutParams()).bottomMargin = ScreenAdapter.toPxHeight(bottom);
    }

    /**
     * ESportsRowView sets this to true for each card it creates, which turns on the key
     * redirection.
     */
    public void setFocusEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
