/*
 * A row in a series video list showing a cover, a title, a play count and, for the item now
 * playing, an animated playing icon. The constructor inflates the layout and scales each child to
 * design sizes. Part of the root layout depends on AppResUtils.getFlag(). bindData reads a
 * ShortVideoTopItemEntity and adjusts the title width and the icon to its playing state. Focus
 * changes toggle the frame image and the focus animation. A click passes the touch flag and the
 * row position to OnVideoItemListener.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class SeriesVideoItemView extends LeanbackRelativeLayout<ShortVideoTopItemEntity> {

    private ImageView  coverImage;
    private ImageView  playingIcon;
    private TextView   titleText;
    private TextView   viewsText;
    private ImageView  focusImage;
    /**
     * Set with setPosition and reported on click; it stays 0 if never set.
     */
    private int        position;
    private OnVideoItemListener listener;

    public SeriesVideoItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        addChildLayout(R.layout.view_series_video_item);
        initSizes();
        // Uses a scale of 1.0, unlike the 1.1 of the other series items.
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    private void initSizes() {
        RelativeLayout rootLayout = findViewById(R.id.view_series_video_item_root_rl);
        // The last layout value is -50 when AppResUtils.getFlag() is true and 0 otherwise.
        ScreenAdapter.setScaledLayout(rootLayout, 854, 258, 0, 0, 0,
                AppResUtils.getFlag() ? -50 : 0);
        coverImage = findViewById(R.id.view_series_video_item_cover_iv);
        ScreenAdapter.setScaledLayout(coverImage, 256, 144, 0,
                0, 84, 0);

        playingIcon = findViewById(R.id.view_series_video_item_playing_icon_iv);
        ScreenAdapter.setScaledLayout(playingIcon, 27, 24, 0,
                12, 20, 0);

        titleText = findViewById(R.id.view_series_video_item_title_tv);
        // The initial width of 363 is the playing-state width; bindData replaces it for each item.
        ScreenAdapter.setScaledLayout(titleText, 363, RelativeLayout.LayoutParams.WRAP_CONTENT,
                0, 0, 20, 0);
        ScreenAdapter.setScaledTextSize(titleText, 34.0f);

        viewsText = findViewById(R.id.view_series_video_item_views_tv);
        ScreenAdapter.setScaledMargins(viewsText, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, 90, 0);
        ScreenAdapter.setScaledTextSize(viewsText, 26.0f);

        focusImage = findViewById(R.id.view_series_video_item_focus_iv);
        ScreenAdapter.setScaledSize(focusImage, 776, 234);
    }

    @Override
    public void onUpKey() {

    }
    @Override
    public void onClick(boolean byTouch) {
        // Reports the position, not the entity, so the listener looks the item up itself.
        if (null != listener) listener.onFocusChanged(byTouch, position);
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void bindData() {
        if (null == data) return;
        // A playing item gets a 363-wide title to leave room for the icon, and any other item gets
        // 410, which is 47 units wider.
        ScreenAdapter.setScaledLayout(titleText,
                data.isPlaying() ? 363 : 410, RelativeLayout.LayoutParams.WRAP_CONTENT,
                0, 0, 20, 0);
        playingIcon.setVisibility(data.isPlaying() ? View.VISIBLE : View.GONE);
        // The icon's background must be an AnimationDrawable, or this cast fails. It is started
        // here for a playing item, and nothing in this class stops it.
        if (data.isPlaying()) ((AnimationDrawable) playingIcon.getBackground()).start();

        titleText.setText(data.getTitle());
        // Formats the play_count string with the entity's allnum value.
        viewsText.setText(getContext().getResources().getString(R.string.play_count, data.getAllnum()));

        // An empty picture URL skips loading, so a reused row keeps its previous cover.
        if (!TextUtils.isEmpty(data.getPic())) {
            ImageLoader.loadWithPlaceholder(data.getPic(), coverImage, R.drawable.normal_heng_argb);
        }
    }

    @Override
    public void onRightKey() {

    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.startFocus(this);
        ImageBackgroundUtils.setImageRes(focusImage, R.drawable.ic_series_video_item_focus);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.stopFocus(this);
        ImageBackgroundUtils.setImageRes(focusImage, -1);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(OnVideoItemListener listener) {
        this.listener = listener;
    }

    public interface OnVideoItemListener {
        void onFocusChanged(boolean isFocused, int position);
    }
}
