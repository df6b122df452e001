/*
 * Shows one live room's cover as a large, focusable TV card and opens that room when clicked. The
 * constructor fixes the design size and builds a container that holds a hidden outline mask under
 * a centred picture. bindRoom later loads the room's cover into that picture. Gaining focus shows
 * the mask and scales the card by 1.05. D-pad left on the first card and right on the last visible
 * card are caught to move focus between rows of the parent layout. The default picture depends
 * only on whether the height is exactly 356.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.FocusViewUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class ESportsBigPicItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private RelativeLayout container;
    private ImageView picView;
    private View focusMask;

    /**
     * Last bound room; it stays null until bindRoom gets a non-null room, and onClick does nothing
     * while it is null.
     */
    private LiveRoomEntity room;

    /**
     * Design-unit size that ScreenAdapter scales to pixels; the only constructor overwrites both
     * defaults before initViews reads them.
     */
    private int itemWidth = 866;
    private int itemHeight = 356;

    public ESportsBigPicItemView(Context context, int width, int height) {
        super(context);
        this.itemWidth = width;
        this.itemHeight = height;
        initViews();
    }

    private void initViews() {
        setFocusable(true);
        setClipChildren(false);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        container = new RelativeLayout(getContext());
        // Container and mask are 8 units larger than the picture each way, and the picture is
        // centred, so a 4-unit margin is left on every side for the mask's stroke layer to show,
        // e.g. 866x356 gives an 874x364 frame.
        ScreenAdapter.setScaledSize(container, itemWidth + 8, itemHeight + 8);
        container.setGravity(Gravity.CENTER);

        focusMask = new View(getContext());
        // Hidden until this card gains focus; onFocusChange toggles it.
        focusMask.setVisibility(INVISIBLE);
        ScreenAdapter.setScaledSize(focusMask, itemWidth + 8, itemHeight + 8);
        container.addView(focusMask);
        ImageBackgroundUtils.setBackground(focusMask, DrawableUtils.createDefaultRectStrokeLayer(getContext()));

        picView = new ImageView(getContext());
        picView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Unlike the container and mask, the picture gets exactly the scaled item size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenAdapter.toPxWidth(itemWidth), ScreenAdapter.toPxHeight(itemHeight));
        params.addRule(CENTER_IN_PARENT);
        container.addView(picView, params);

        addView(container);

        // Height 356 picks icon_e_sports_two_big_pic_default and any other height the three
        // variant; bindRoom repeats the same test for its placeholder.
        ImageBackgroundUtils.setImageRes(picView, itemHeight == 356 ? R.drawable.icon_e_sports_two_big_pic_default : R.drawable.icon_e_sports_three_big_pic_default);
    }

    /**
     * A null room is ignored, so the card keeps its previous room and picture.
     */
    public void bindRoom(LiveRoomEntity room) {
        if (room == null) {
            return;
        }
        this.room = room;
        ImageLoader.loadWithPlaceholder(room.getRoom_cover(), picView, itemHeight == 356 ? R.drawable.icon_e_sports_two_big_pic_default : R.drawable.icon_e_sports_three_big_pic_default);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are redirected; key-up and every other key go to the normal
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Left on the first card of its row scans the row's parent from the top. The first
                // earlier sibling that holds a focusable child found by findFocusableChild(child,
                // 1) gets focus. If the scan reaches this row first,
                // ViewFocusHelper.focusPreviousSibling decides.
                case KeyEvent.KEYCODE_DPAD_LEFT: {//左
                    ViewGroup row = (ViewGroup) getParent();
                    if (row.getChildAt(0) == this) {
                        ViewGroup rowParent = (ViewGroup) row.getParent();
                        int childCount = rowParent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = rowParent.getChildAt(i);
                            if (child.hasFocusable() && child != row) {
                                View findFocusableChild = FocusViewUtils.findFocusableChild(child, 1);
                                if (findFocusableChild != null) {
                                    findFocusableChild.requestFocus();
                                    return true;
                                }
                            } else if (child == row) {
                                return ViewFocusHelper.focusPreviousSibling(this);
                            }
                        }
                        return true;
                    }
                    // Cards other than the first leave left to the normal focus search.
                    break;
                }
                // Right on the last visible card moves focus to the next sibling of the row in its
                // parent, e.g. row at index 2 of 4 focuses child 3. If the row is the parent's
                // last child, the move goes to moveToNextDefault instead.
                case KeyEvent.KEYCODE_DPAD_RIGHT: {//右
                    ViewGroup row = (ViewGroup) this.getParent();
                    int childCount = row.getChildCount();
                    View childAt = null;
                    // Walks backwards to the last VISIBLE child, so gone or
                    // invisible trailing items don't count as the row's end.
                    for (int i = 0; i < childCount; i++) {
                        childAt = row.getChildAt(childCount - i - 1);
                        if (childAt != null && childAt.getVisibility() == VISIBLE) {
                            break;
                        }
                    }
                    // If no child is visible, the loop ends holding child 0.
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
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (room == null) {
            return;
        }

        // The numeric room id is passed as a string, e.g. 42 becomes "42".
        RoomActivity.start(getContext(), "" + room.getId());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusMask.setVisibility(VISIBLE);
            // The 1.05 scale is undone with the same factor when focus leaves.
            FocusAnimator.animateScaleAndTranslate(this, 1.05f);
        } else {
            focusMask.setVisibility(INVISIBLE);
            FocusAnimator.restoreScaleAndTranslate(this, 1.05f);
        }
    }

    /**
     * Writes design-unit margins into the container's existing params without requesting layout.
     * ESportsBigPicRowView calls this before adding the card, so the first layout picks them up.
     * The casts rely on the container's params being MarginLayoutParams.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ((MarginLayoutParams)container.getLayoutParams()).leftMargin = ScreenAdapter.toPxWidth(left);
        ((MarginLayoutParams)container.getLayoutParams()).topMargin = ScreenAdapter.toPxHeight(top);
        ((MarginLayoutParams)container.getLayoutParams()).rightMargin = ScreenAdapter.toPxWidth(right);
        ((MarginLayoutParams)container.getLayoutParams()).bottomMargin = ScreenAdapter.toPxHeight(bottom);
    }
}
