/*
 * A search-result cell built on the shared album item layout and bound directly to a
 * SearchDataBean. The bean is shown either as a poster with a pay or trailer label and title, or,
 * when isEnd is true, as the trailing "more" cell. Focus shows a stroke frame, swaps the static
 * title for the sliding name and marks nameView selected. A click notifies the optional
 * SearchClickListener, then opens DetailActivity for a result, or sends an implicit videos intent
 * to another package for the more cell. Pressing up moves focus to a linked AlbumCollectView.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class SearchAlbumItemView extends LeanbackRelativeLayout<SearchDataBean> {

    private ImageView picView;
    private ImageView moreView;
    private ImageView labelView;
    private ImageView focusView;
    private RelativeLayout rootLayout;

    private TextView nameView;

    //顶部ID
    private String topId;

    //分类名称
    private String catName;

    //新的焦点View
    private AlbumCollectView albumCollectView;

    private TextView unfocusTitleView;

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    public SearchAlbumItemView(Context context, String topId, String catName) {
        super(context);
        this.topId = topId;
        this.catName = catName;
        onStatusRefresh();
    }

    private void onStatusRefresh() {
        // The views have to be found before the tree is scaled and before enableChildrenFocus
        // styles unfocusTitleView.
        findViews();
        initFocusHelper();
        enableChildrenFocus();
        super.applyFocusType(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Only styles the static title, setting the normal recommend text colour on a fixed dark
     * background; it changes no focus settings.
     */
    private void enableChildrenFocus() {
        unfocusTitleView.setTextColor(AppResUtils.getColorRes(R.color.home_recommend_txt_normal_color));
        unfocusTitleView.setBackgroundColor(Color.parseColor("#2d2e33"));
    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onRightKey() {

    }

    private void initFocusHelper() {
        ScreenAdapter.scaleViewTree(this);
    }

    private void findViews() {
        addChildLayout(R.layout.adapter_album_item_view);
        rootLayout = findViewById(R.id.adapter_album_item_root_rl);
        picView = findViewById(R.id.adapter_album_item_img_pic);
        moreView = findViewById(R.id.adapter_album_item_img_more);
        focusView = findViewById(R.id.adapter_album_item_img_focus);
        focusView.setBackgroundDrawable(DrawableUtils.createDefaultRectStrokeLayer(getContext()));
        focusView.setVisibility(View.INVISIBLE);
        labelView = findViewById(R.id.adapter_album_item_img_label);
        nameView = findViewById(R.id.adapter_album_item_tv_name);
        unfocusTitleView = findViewById(R.id.adapter_album_item_tv_unfocus_title);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void bindData() {

        if (data == null)
            return;

        boolean isEnd = data.isEnd();
        // The more cell hides the poster, label and static title and shows moreView; the bean's
        // title and picture are not read.
        if (isEnd) {
            setItemVisibility(INVISIBLE);
            moreView.setVisibility(VISIBLE);
        } else {
            setItemVisibility(VISIBLE);
            moreView.setVisibility(INVISIBLE);
            String imgUrl = data.getPic();
            ImageLoader2.getInstance().displayImage(imgUrl, picView, R.drawable.normal_shu_argb);
            int vip = data.getVip();
            int prevue = data.getPrevue();

            // vip 1 shows the pay label even when prevue is also 1. When neither is set, the label
            // goes GONE until the next bind, where setItemVisibility(VISIBLE) restores it.
            if (1 == vip) {  // vip
                ImageBackgroundUtils.setImageRes(labelView, R.drawable.lable_pay);
            } else {
                if (1 == prevue) {  // 预告
                    ImageBackgroundUtils.setImageRes(labelView, R.drawable.tab_announce1);
                } else {
                    labelView.setVisibility(View.GONE);
                }
            }
            unfocusTitleView.setText(data.getTitle());
            nameView.setText(data.getTitle());
        }
    }

    /**
     * Leaves nameView alone; its visibility follows focus through setTitleVisible.
     */
    private void setItemVisibility(int visibility) {
        labelView.setVisibility(visibility);
        picView.setVisibility(visibility);
        unfocusTitleView.setVisibility(visibility);
    }

    @Override
    protected void onFocusGained() {
        if (data != null) {
            if (!data.isEnd()) {
                setTitleVisible(true);
            } else {
                FocusAnimator.focusIn(this);
            }
            focusView.setVisibility(View.VISIBLE);
            // nameView selection is set here rather than in setTitleVisible, so it is toggled for
            // both regular and more cells.
            nameView.setSelected(true);
        }
    }

    /**
     * Same animation as the album list cell: focusIn, static title fading from 1 to 0 and nameView
     * sliding from an x offset of 62 to 0, all over 200 ms. It does not touch nameView's selected
     * state.
     */
    public void setTitleVisible(boolean visible){
	    if(visible){
		    FocusAnimator.focusIn(this);
		    FocusAnimator.animateAlpha(unfocusTitleView, 1, 0, 200);
		    FocusAnimator.animateTranslateX(nameView, 62, 0, 200);
	    }else {
		    FocusAnimator.focusOut(this);
	    }
	    nameView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onFocusLost() {

        if (data != null) {
            if (!data.isEnd()) {
                setTitleVisible(false);
            } else {
                FocusAnimator.focusOut(this);
            }
            focusView.setVisibility(View.INVISIBLE);
            nameView.setSelected(false);
        }

    }

    /**
     * Acts as the click handler. The listener's isEnd argument receives the byTouch flag, not
     * data.isEnd().
     */
    @Override
    public void onClick(boolean byTouch) {
        if (data != null) {
            if (clickListener != null) {
                clickListener.onClick(data.getAid(), byTouch);
            }
            // The listener has already been told, so both branches below run after it.
            if (data.isEnd()) {
                StatisticsReporter.getInstance().reportEvent("click_more");
                // Combining an action with setPackage means only an activity in that package can
                // take the intent. If none matches, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent("com.tv.wellavex.action.VideosActivity");
                intent.setPackage("com.tv.wellavex.old");
                intent.putExtra("topId", topId);
                intent.putExtra("catName", catName);
                intent.putExtra("isAlbum", true);
                // "124" is chosen only when catName equals 电视剧. Every other value, including null,
                // gives "125", because equals is called on the literal.
                intent.putExtra("vodid", "电视剧".equals(catName) ? "124" : "125");
                intent.putExtra("isAutoLocationLeftnav", true);
                getContext().startActivity(intent);
            } else {
                // A regular result opens the detail screen for its aid with the "not_vip" pay
                // type.
                DetailActivity.startWithPayType(getContext(), data.getAid(),"not_vip");
            }
        }
    }

    @Override
    public void onUpKey() {
        // The collect view is made focusable first because requestFocus does nothing on a
        // non-focusable view.
        if (this.albumCollectView != null) {
            this.albumCollectView.setFocusable(true);
            this.albumCollectView.requestFocus();
        }
    }

    public void setAlbumCollectView(AlbumCollectView albumCollectView) {
        this.albumCollectView = albumCollectView;
    }

    /**
     * Optional; when it is null, a click still opens the detail or videos screen.
     */
    private SearchClickListener clickListener;

    public interface SearchClickListener {
        /**
         * Second argument carries whatever flag onClick received.
         */
        void onClick(String aid, boolean isEnd);
    }

    public void setClickListener(SearchClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
