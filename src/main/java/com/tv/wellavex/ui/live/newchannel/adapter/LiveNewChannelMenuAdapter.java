/*
 * RecyclerView adapter for the menu column. It inflates one row layout per item, shows each
 * LiveChannelMenuEntity's name, and styles rows by focus. A row's focus change goes to the
 * MenuEventListener, and when AppResUtils.getFlag() is true it also counts as a click. The row
 * then switches between a gradient, scaled-up focused look and a translucent resting look. Items
 * come from setMenuItems.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelContract;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class LiveNewChannelMenuAdapter extends RecyclerView.Adapter {
    private List<LiveChannelMenuEntity> menuItems;
    private Context context;
    private final LiveNewChannelContract.MenuEventListener menuListener;

    public LiveNewChannelMenuAdapter(Context context, LiveNewChannelContract.MenuEventListener menuListener) {
        this.context = context;
        this.menuListener = menuListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MenuListViewHolder for every
        // viewType.
        bindMenuViewHolder((MenuListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuViewHolder(parent, viewType);
    }

    /**
     * Stores the list reference as given without notifying, so rows change only after the caller
     * triggers a notify call.
     */
    public void setMenuItems(List<LiveChannelMenuEntity> menuItems) {
        this.menuItems = menuItems;
    }

    public MenuListViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_new_channel_menu, parent, false);
        return new MenuListViewHolder(view);
    }

    public void bindMenuViewHolder(MenuListViewHolder holder, int pos) {
        // pos must be below getItemCount; with a null list the count is 0 and no bind happens.
        LiveChannelMenuEntity menuEntity = menuItems.get(pos);
        holder.menuTv.setText(menuEntity.getName());
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return CollectionUtils.isEmpty(menuItems) ? 0 : menuItems.size();
    }

    /**
     * Inner, non-static class, so it can read the adapter's context and menuListener.
     */
    class MenuListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_live_new_channel_menu_focus_view)
        KSView menuFocusView;
        @BindView(R.id.item_live_new_channel_menu_tv)
        KSTextView menuTv;
        @BindView(R.id.item_live_new_channel_menu_focus_right_view)
        KSView menuFocusRightView;
        @BindView(R.id.item_live_new_channel_menu_root_rl)
        KSRelativeLayout menuRootRl;

        public MenuListViewHolder(View view) {
            super(view);
            // Binding must come first, because the background calls below use the bound fields.
            ButterKnife.bind(this, view);
            // Rows start in the same resting background that onFocusChanged restores when focus is
            // lost.
            ImageBackgroundUtils.setBackgroundRes(menuRootRl, R.color.translucent_white_95);
            ImageBackgroundUtils.setBackground(menuFocusView, DrawableUtils.createDefaultRectStrokeLayer(context));
            // The right-side marker gets the same two-colour, left-to-right gradient that the
            // focused row uses.
            ImageBackgroundUtils.setBackground(menuFocusRightView, DrawableUtils.createGradientCorner(ScreenAdapter.toPxWidth(3),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xFFF19F02, 0xFFFE7A00}));
        }

        @OnFocusChange(R.id.item_live_new_channel_menu_root_rl)
        public void onFocusChanged(View view, boolean hasFocus) {
            if (menuListener != null) {
                // When the flag is set, both gaining and losing focus fire onMenuClick before
                // onMenuFocus.
                if (AppResUtils.getFlag()) {
                    // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while the row has no
                    // settled position, and that value reaches the listener as is.
                    menuListener.onMenuClick(getAdapterPosition());
                }
                menuListener.onMenuFocus(hasFocus, getAdapterPosition());
            }
            if (hasFocus) {
                ImageBackgroundUtils.setBackground(menuRootRl, DrawableUtils.createGradientCorner(0.0F,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{0xFFF19F02, 0xFFFE7A00}));
                // The right marker is hidden while the row is focused; the else branch does not
                // change its visibility.
                menuFocusRightView.setVisibility(View.GONE);
                // Scale up and scale down use the same 1.05 factor, so losing focus returns the
                // row to its size before focus.
                FocusAnimator.scaleUp(menuRootRl, 1.05F);
            } else {
                ImageBackgroundUtils.setBackgroundRes(menuRootRl, R.color.translucent_white_95);
                FocusAnimator.scaleDown(menuRootRl, 1.05F);
            }
        }

        @OnClick(R.id.item_live_new_channel_menu_root_rl)
        public void onClick(View view) {

        }
    }
}
