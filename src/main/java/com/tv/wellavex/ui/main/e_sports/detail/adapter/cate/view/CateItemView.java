/*
 * A focusable tile for one category in the row. It inflates its own layout, shows a stroke frame
 * and runs the FocusAnimator animations while focused, and on click opens LiveNewChannelActivity
 * with the bound entity's id. On the row's first and last children it passes left and right d-pad
 * presses to ViewFocusHelper, so focus can move out of the row. CateRowView creates the tiles,
 * sets their margins once and calls bindEntity on each data update.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class CateItemView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private KSImageView picView;

    private KSView focusView;

    private KSRelativeLayout contentLayout;

    /**
     * Assigned only by bindEntity, and only with a non-null value; onClick reads its id.
     */
    private CateListEntity entity;

    public CateItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The view itself is the focus and click target. Its listeners are this same object, so
        // focus and click handling live in the methods below.
        setFocusable(true);
        // Lets children draw outside this view's bounds instead of being clipped to them.
        setClipChildren(false);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        // Inflating with this as the root attaches the layout as a child, so the ids below are
        // found inside this view.
        View view = View.inflate(getContext(), R.layout.view_e_sports_seize_cate_item, this);
        contentLayout = view.findViewById(R.id.view_e_sports_seize_cate_item_parent);
        picView = view.findViewById(R.id.view_e_sports_seize_cate_item_pic_iv);
        focusView = view.findViewById(R.id.view_e_sports_seize_cate_item_focus);

        // The frame is built once here; onFocusChange only toggles its visibility.
        ImageBackgroundUtils.setBackground(focusView, DrawableUtils.createDefaultRectStrokeLayer(getContext()));

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is examined. Key-up and every other action go straight to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The parent is expected to be a ViewGroup, which it is when the tile sits in
            // CateRowView. The first and last children are found by index among all of the
            // parent's children.
            ViewGroup parent = (ViewGroup) getParent();
            int childCount = parent.getChildCount();
            // The first and last items of the row hand focus on out of the row
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (this == parent.getChildAt(0)) {
                        // The helper's result is returned directly, so whether the press is
                        // consumed is up to it. Presses on middle tiles break out of the switch
                        // and take the normal focus search in super.
                        return ViewFocusHelper.movePreviousDefault(this);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (this == parent.getChildAt(childCount - 1)) {
                        return ViewFocusHelper.moveToNextDefault(this);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The entity's string id is converted with Integer.valueOf before it is passed to the
        // activity starter.
        LiveNewChannelActivity.start(getContext(), Integer.valueOf(entity.getId()));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The frame and the animation change together: visible with animateFocusIn on gain,
        // invisible with animateFocusOut on loss.
        if (hasFocus) {
            focusView.setVisibility(VISIBLE);
            FocusAnimator.animateFocusIn(this);
        } else {
            focusView.setVisibility(INVISIBLE);
            FocusAnimator.animateFocusOut(this);
        }
    }

    public void setIndex(int index) {

    }

    public void bindEntity(CateListEntity entity) {
        // A null entity is ignored, so the tile keeps its previous entity and picture. Otherwise
        // the image loads with the default category drawable as the placeholder.
        if (entity != null) {
            this.entity = entity;
            ImageLoader.loadWithPlaceholder(entity.getPic(), picView, R.drawable.icon_e_sports_cate_default);
        }
    }

    /**
     * The margins apply to the inner contentLayout, not to this view, and its layout params must
     * be MarginLayoutParams. Values are in design units: horizontal ones are converted with
     * toPxWidth and vertical ones with toPxHeight. For example, CateRowView passes a right margin
     * of 28 to space the tiles apart.
     */
    public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ((MarginLayoutParams) contentLayout.getLayoutParams()).leftMargin = ScreenAdapter.toPxWidth(leftMargin);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = ScreenAdapter.toPxHeight(topMargin);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).rightMargin = ScreenAdapter.toPxWidth(rightMargin);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenAdapter.toPxHeight(bottomMargin);
    }
}
