/*
 * A grid cell for an album list that inflates the shared album item layout, scales it for the
 * screen, and binds an AlbumListBeanVM. The cell shows either a regular album (poster, pay or
 * trailer label, title) or, when isEnd is true, the trailing "more" cell. Focus shows a stroke
 * frame, runs the focus-in animation and, for regular cells, fades the static title while sliding
 * in the selected name. A click first notifies the optional AlbumClickListener, then opens
 * VideosActivity for the more cell or DetailActivity for an album. Pressing up hands focus to the
 * AlbumCollectView linked through setAlbumCollectView.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class AlbumListItemView extends LeanbackRelativeLayout<AlbumListBeanVM> {
	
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

	public AlbumListItemView(Context context, String topId, String catName) {
		super(context);
		this.topId = topId;
		this.catName = catName;
		onStatusRefresh();
	}

	private void onStatusRefresh() {
		// findViews has to run first, because scaleViewTree walks the child tree that
		// addChildLayout inflates.
		findViews();
		initFocusHelper();
		super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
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
		// The stroke frame stays hidden until focus arrives and is hidden again when focus leaves.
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

		// The more cell hides the poster, label and static title and shows only moreView; its name
		// text is never set.
		boolean isEnd = data.isEnd();
		if (isEnd) {
			setItemVisibility(INVISIBLE);
			moreView.setVisibility(VISIBLE);
		} else {
			AlbumListBeanEntity bean = data.getModel().getEntity();
			setItemVisibility(VISIBLE);
			moreView.setVisibility(INVISIBLE);
			String imgUrl = bean.getPic();
			ImageLoader2.getInstance().displayImage(imgUrl, picView, R.drawable.normal_shu_argb);
			int vip = bean.getVip();
			int prevue = bean.getPrevue();

			// vip wins over prevue: vip 1 shows the pay label even when prevue is also 1. When
			// neither is set the label is GONE, and setItemVisibility(VISIBLE) above shows it
			// again on the next bind of a recycled cell.
			if (1 == vip) {  // vip
				ImageBackgroundUtils.setImageRes(labelView, R.drawable.lable_pay);
			} else {
				if (1 == prevue) {  // 预告
					ImageBackgroundUtils.setImageRes(labelView, R.drawable.tab_announce1);
				} else {
					labelView.setVisibility(View.GONE);
				}
			}
			unfocusTitleView.setText(bean.getTitle());
			nameView.setText(bean.getTitle());
		}
	}

	/**
	 * Covers the label, poster and static title only; nameView visibility is handled by
	 * setTitleVisible.
	 */
	private void setItemVisibility(int visibility){
		labelView.setVisibility(visibility);
		picView.setVisibility(visibility);
		unfocusTitleView.setVisibility(visibility);
	}

	@Override
	protected void onFocusGained() {
		if (data != null) {
			// Regular cells run the title swap, which includes focusIn. The more cell only runs
			// focusIn.
			if (!data.isEnd()) {
				setTitleVisible(true);
			}else {
				FocusAnimator.focusIn(this);
			}
			focusView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When visible is true, runs focusIn, fades unfocusTitleView from alpha 1 to 0 over 200 ms,
	 * and slides nameView from an x offset of 62 back to 0 over 200 ms. When false, only focusOut
	 * runs before nameView is hidden.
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
		// nameView carries the selected state only while it is shown.
		nameView.setSelected(visible);
	}

	@Override
	protected void onFocusLost() {

		if (data != null) {
			if(!data.isEnd()){
				setTitleVisible(false);
			}else {
				FocusAnimator.focusOut(this);
			}
			focusView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Acts as the click handler. The listener's isEnd argument receives the byTouch flag.
	 */
	@Override
	public void onClick(boolean byTouch) {
		if (data != null) {
			AlbumListBeanEntity bean = data.getModel().getEntity();
			String id = bean.getAid();
			if(clickListener != null) {
				clickListener.onClick(id, byTouch);
			}
			// The listener has already been called above, so the same click reaches it for both
			// cell kinds.
			if (data.isEnd()) {
				StatisticsReporter.getInstance().reportEvent("click_more");
				Intent intent = new Intent(getContext(), VideosActivity.class);
				intent.putExtra("topId", topId);
				intent.putExtra("catName", catName);
				// vodid is "124" when catName equals 电视剧, "123" when it equals 电影, and stays empty
				// for any other name.
				String vodid = "";
				if(StringUtils.isEqual("电视剧", catName)){
					vodid = "124";
				}
				if(StringUtils.isEqual("电影", catName)){
					vodid = "123";
				}
				intent.putExtra("vodid", vodid);
				intent.putExtra("isAutoLocationLeftnav", true);
				intent.putExtra("playerPayType", "not_vip");
				getContext().startActivity(intent);
			} else {
				DetailActivity.startWithPayType(getContext(), id, "not_vip");
			}
		}
	}
	
	@Override
	public void onUpKey() {
		// requestFocus does nothing on a view that isn't focusable, so the collect view is made
		// focusable first.
		if (this.albumCollectView != null) {
			this.albumCollectView.setFocusable(true);
			this.albumCollectView.requestFocus();
		}
	}
	
	public void setAlbumCollectView(AlbumCollectView albumCollectView) {
		this.albumCollectView = albumCollectView;
	}
	
	/**
	 * Optional; when it is null, clicks still navigate.
	 */
	private AlbumClickListener clickListener;
	
	public interface AlbumClickListener {
		void onClick(String aid, boolean isEnd);
	}

	public void setClickListener(AlbumClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Menu, back and the left, down and right keys do nothing in this cell.
	 */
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
	public void onRightKey() {

	}
}
