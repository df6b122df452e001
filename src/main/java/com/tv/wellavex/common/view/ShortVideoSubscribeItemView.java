/*
 * A grid tile for one short-video category on a subscribe screen. The constructor inflates the
 * layout, finds and scales the children, and sets a self-focus type with a 1.1 scale. bindData
 * fills in the name, background and check icon from the bound entity. Focus changes animate the
 * tile and toggle a focus overlay, and a click reports the tile's position and check icon to the
 * OnCheckListener. setPosition must be called before bindData, because the background choice reads
 * the position.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class ShortVideoSubscribeItemView extends LeanbackRelativeLayout<ShortVideoClassifyInfoEntity> {
    private TextView nameView;
    private ImageView checkIcon;
    private ImageView focusIcon;

    private RelativeLayout rootLayout;

    private ImageView bgImage;
    private OnCheckListener checkListener;
    /**
     * The tile's index in its list; it drives the row-based background and is passed on with each
     * click.
     */
    private int position = 0;

    public ShortVideoSubscribeItemView(Context context) {
        super(context);
        onStatusRefresh();
    }

    /**
     * Order matters here: findViews must run before enableChildrenFocus, which scales the views
     * that findViews looks up.
     */
    private void onStatusRefresh() {
        addChildLayout(R.layout.adapter_short_video_subscribe_recommend);
        findViews();
        enableChildrenFocus();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * These key overrides are empty, so the tile adds no handling of its own for up, down, left,
     * right, menu or back.
     */
    @Override public void onUpKey() {

    }

    @Override public void onMenuKey() {
    }

    @Override public void onBackKey() {

    }

    @Override public void onLeftKey() {
    }

    @Override public void onDownKey() {
    }

    @Override public void onRightKey() {

    }

    /**
     * 按设计尺寸缩放各子view
     */
    private void enableChildrenFocus() {
        ScreenAdapter.setScaledSize(rootLayout, 220, 226);
        ScreenAdapter.setScaledSize(bgImage, 220, 226);
        ScreenAdapter.setScaledTextSize(nameView, 30.0f);
        ScreenAdapter.setScaledMargins(checkIcon, 32, 32, 150, 40);
    }

    /**
     * 初始化view
     */
    private void findViews() {
        nameView = findViewById(R.id.adapter_short_video_subscribe_recommend_tv_content);
        checkIcon = findViewById(R.id.adapter_short_video_subscribe_recommend_iv_check);
        focusIcon = findViewById(R.id.adapter_short_video_subscribe_recommend_iv_focus);
        rootLayout = findViewById(R.id.adapter_short_video_subscribe_recommend_rl_root);

        bgImage = findViewById(R.id.adapter_short_video_subscribe_recommend_iv_bg);
    }

    /**
     * 根据data为控件赋值
     */
    @Override public void bindData() {
        if (data == null) {
            return;
        }
        // Backgrounds alternate every six positions: positions 0 to 5 give (0 + 1) % 2 = 1 and the
        // single image, and positions 6 to 11 give 2 % 2 = 0 and the double image.
        if ((position / 6 + 1) % 2 == 0) {
            ImageBackgroundUtils.setBackgroundRes(bgImage, R.drawable.short_video_subscribe_double_noraml);
        } else {
            ImageBackgroundUtils.setBackgroundRes(bgImage, R.drawable.short_video_subscribe_signle_noraml);
        }
        String name = data.getName();
        // An empty or null name leaves the previous text in place.
        if (!TextUtils.isEmpty(name)) {
            // A two-character name is spread out with two spaces, so "AB" becomes "A  B".
            if (name.length() == 2) {
                StringBuffer sb = new StringBuffer();
                sb.append(name.substring(0, 1));
                sb.append("  ");
                sb.append(name.substring(1, 2));
                nameView.setText(sb.toString());
            } else {
                nameView.setText(name);
            }
        }
        // The check icon is hidden for the entity flagged as first. Otherwise it shows the checked
        // image when getIs_sub is "1" and the unchecked image for any other value, including null.
        checkIcon.setVisibility(data.isFirst() ? View.GONE : View.VISIBLE);
        checkIcon.setImageResource("1".equals(data.getIs_sub()) ? R.drawable.short_video_subscribe_check : R.drawable.short_video_subscribe_uncheck);
    }

    /**
     * 获得焦点动画
     */
    @Override protected void onFocusGained() {
        FocusAnimator.animateFocusIn(this);
        focusIcon.setVisibility(View.VISIBLE);
        ImageBackgroundUtils.setBackgroundRes(focusIcon, R.drawable.short_video_subscribe_focus);
    }

    /**
     * 失去焦点动画
     */
    @Override protected void onFocusLost() {
        FocusAnimator.animateFocusOut(this);
        // INVISIBLE hides the overlay but keeps its space in the layout.
        focusIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * The flag is not checked: every click reports this position and the check icon
     * to the listener.
     */
    @Override public void onClick(boolean byTouch) {
        if (checkListener != null) {
            checkListener.onCheckClicked(position, checkIcon);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnCheckListener {
        void onCheckClicked(int position, ImageView iv);
    }
}
