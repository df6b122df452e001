/*
 * Renders one row of a TV episode-list dialog. The constructor inflates the row layout, scales its
 * children to the screen and caches the title, playing-icon and focus-icon views, then registers
 * self focus handling with the base class. bindData paints the row from the bound
 * ShortVideoTopItemEntity, and the focus callbacks restyle the same views. The playing state set
 * in bindData decides what stays visible once focus leaves. Clicks go to an optional listener
 * along with a position that the owner must set beforehand.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class VideoListDialogItem extends LeanbackRelativeLayout<ShortVideoTopItemEntity> {

    private ImageView playingIcon, focusIcon;
    private MarqueeTextView titleView;

    /**
     * Row index reported on click; it stays 0 unless setPosition is called by whoever binds this
     * row.
     */
    private int position;

    /**
     * Optional; while it is unset, onClick does nothing.
     */
    private VideoListDialogItem.FocusChangedListener focusListener;

    public VideoListDialogItem(Context context) {
        super(context);
        onStatusRefresh();
    }

    /**
     * The layout must be added before enableChildrenFocus, whose findViewById calls would
     * otherwise return null. Focus handling is applied last, once the children it restyles exist.
     */
    private void onStatusRefresh() {
        addChildLayout(R.layout.view_video_list_dialog_item);
        enableChildrenFocus();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    private void enableChildrenFocus() {
        // The root is 448 by 138 design units, scaled by ScreenAdapter; the content block is 360
        // wide, with its height left to its contents.
        ScreenAdapter.setScaledSize(findViewById(R.id.view_video_list_dialog_item_root_rl), 448, 138);
        ScreenAdapter.setScaledSize(findViewById(R.id.view_video_list_dialog_item_content_ll), 360, ViewGroup.LayoutParams.WRAP_CONTENT);

        /** 播放标志 **/
        playingIcon = findViewById(R.id.view_video_list_dialog_item_playing_icon_iv);
        // The background below is cast to AnimationDrawable and started once here, not on each
        // bind, so the layout must give this view an animation-list background.
        ScreenAdapter.setScaledSize(playingIcon, 27, 24);
        ((AnimationDrawable) playingIcon.getBackground()).start();

        /** 标题 **/
        titleView = findViewById(R.id.view_video_list_dialog_item_title_mtv);
        ScreenAdapter.setScaledMargins(titleView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 10, 0);
        ScreenAdapter.setScaledTextSize(titleView, 30f);

        /** 播放or获焦点标志 **/
        focusIcon = findViewById(R.id.view_video_list_dialog_item_focus_iv);
    }


    @Override
    public void onUpKey() {

    }

    @Override
    public void onClick(boolean byTouch) {
        // Passes the byTouch flag as the listener's first argument, together with the stored
        // position.
        if (focusListener != null) {
            focusListener.onFocusChanged(byTouch, position);
        }
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void bindData() {
        // With no data, the views keep whatever the previous bind left in them.
        if (data == null) return;

        /** 标题 **/
        titleView.setText(data.getTitle());

        /** 只有正在播放的设置 **/
        ImageBackgroundUtils.setBackgroundRes(focusIcon, data.isPlaying() ? R.drawable.ic_video_list_dialog_item_normal : 0);
        // Only the playing entry shows the animated icon and gets the normal focus background;
        // other rows get background 0.
        playingIcon.setVisibility(data.isPlaying() ? VISIBLE : GONE);

        /** 刷新重置滚动 **/
        titleView.setHorizontallyScrolling(false);
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.focusIn(this);

        ImageBackgroundUtils.setImageRes(focusIcon, R.drawable.ic_video_list_dialog_item_focus);
        ImageBackgroundUtils.setBackgroundRes(focusIcon, R.drawable.ic_video_list_dialog_item_normal);
        titleView.setTextColor(AppResUtils.getColorRes(R.color.series_title_select));
        // Horizontal scrolling is on only while the row has focus, which lets the marquee title
        // move; bindData and onFocusLost turn it off again.
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.focusOut(this);

        ImageBackgroundUtils.setImageRes(focusIcon, -1);
        // A playing row keeps its normal background after focus leaves, so it stays marked; any
        // other row, or one without data, has the background cleared.
        if (data == null || !data.isPlaying()) {
            ImageBackgroundUtils.setBackground(focusIcon, null);
        }
        titleView.setTextColor(AppResUtils.getColorRes(R.color.series_title_default));
        titleView.setHorizontallyScrolling(false);
    }

    @Override
    public void onRightKey() {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface FocusChangedListener {
        void onFocusChanged(boolean hasFocus, int position);
    }

    public void setFocusListener(VideoListDialogItem.FocusChangedListener focuslistener) {
        this.focusListener = focuslistener;
    }
}
