/*
 * Builds a focusable card for one collected item from an inflated layout, scales its parts to the
 * screen, and fills the picture and title from the bound item. Gaining focus runs
 * FocusAnimator.focusIn, shows a focus frame and a bottom title bar and slides the focus title in;
 * losing focus reverses the animation and hides both again. The series flag is plain state read
 * only at click time. All six key callbacks are empty, so those keys do nothing here.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * Collected video card. onClick opens a series or an album, depending on setSeries.
 */
public class CollectItemView extends LeanbackRelativeLayout<SearchDataBean> {
	private RelativeLayout rootLayout;
	private ImageView focusView;
	private ImageView picView;
	private TextView nameView;
	private TextView focusTitleView;
	private RelativeLayout bottomLayout;
	/**
	 * Defaults to false, so until setSeries(true) is called a click takes the album route.
	 */
	private boolean isSeries;

	public CollectItemView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// The steps run in this order because findViews looks up ids inside the inflated layout
		// and adjustLayout resizes the views that findViews stored; swapping them would leave the
		// fields null.
		addChildLayout(R.layout.adapter_topic_and_video_collect);
		findViews();
		adjustLayout();

		super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
	}

	private void adjustLayout() {
		ScreenAdapter.setScaledSize(rootLayout, 504, 372);
		ScreenAdapter.setScaledMargins(picView, 456, 256, 24, 25);
		ScreenAdapter.setScaledSize(focusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// When the flag is set, picView is laid out again with its full size and margins on both
		// sides, replacing the margins set just above; nameView receives the same layout in both
		// branches.
		if (AppResUtils.getFlag()) {
			ScreenAdapter.setScaledLayout(nameView, 456, 62, 24, 0, 24, 28);
			ScreenAdapter.setScaledLayout(picView, 456, 256, 24, 25, 24, 0);
		} else
			ScreenAdapter.setScaledLayout(nameView, 456, 62, 24, 0, 24, 28);
		ScreenAdapter.setScaledTextSize(nameView, 30);
		ScreenAdapter.setScaledTextSize(focusTitleView, 30);
		ScreenAdapter.setScaledLayout(bottomLayout, 456, 62, 0, 0, 0, 28);
		ScreenAdapter.setScaledMargins(focusTitleView, 456, 62, 0, 0);
	}

	private void findViews() {
		rootLayout = findViewById(R.id.adapter_topic_and_video_collect_rl_root);
		focusView = findViewById(R.id.adapter_topic_and_video_collect_iv_focus);
		picView = findViewById(R.id.adapter_topic_and_video_collect_iv_pic);
		nameView = findViewById(R.id.adapter_topic_and_video_collect_tv_video_name);
		focusTitleView = findViewById(R.id.adapter_topic_and_video_collect_tv_focus_title);
		bottomLayout = findViewById(R.id.adapter_topic_and_video_collect_rl_bottom_title_root);

		nameView.setGravity(Gravity.CENTER);
		focusTitleView.setGravity(Gravity.CENTER);
		// Adds 18 design units of side padding, converted to width pixels, so centred long titles
		// keep clear of the card edges.
		nameView.setPadding(SizeConverter.toWidthPx(18), 0, SizeConverter.toWidthPx(18), 0);
	}

	@Override
	public void onClick(boolean byTouch) {
		// The series route reports a statistics event and passes the item's id and sid; the album
		// route passes aid and topId and reports nothing.
		if (isSeries) {
			StatisticsReporter.getInstance().reportEvent("click_history_xiaoshipin");
			SeriesActivity.launch(getContext(), data.getId(), data.getSid());
		} else {
			AlbumActivity.start(getContext(), data.getAid(), data.getTopId());
		}
	}

	@Override
	public void bindData() {
		// With no item bound, the views keep whatever they showed before.
		if (data == null) return;
		ImageLoader.loadWithPlaceholder(data.getPic(), picView, R.drawable.video_topic_default_pic);
		nameView.setText(data.getTitle());
		// With the flag set, the focus title is not filled here and keeps its earlier text.
		if (!AppResUtils.getFlag()) focusTitleView.setText(data.getTitle());
	}

	@Override
	protected void onFocusGained() {
		FocusAnimator.focusIn(this);
		focusView.setVisibility(VISIBLE);
		focusView.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.video_topic_focus_pic));
		bottomLayout.setVisibility(VISIBLE);
		// 62 equals the scaled height given to the focus title in adjustLayout.
		FocusAnimator.slideIn(focusTitleView, 62, 0, 300);
	}

	@Override
	protected void onFocusLost() {
		FocusAnimator.focusOut(this);
		// INVISIBLE keeps the frame and bar in the layout, so the card size does not change
		// between focus states.
		focusView.setVisibility(INVISIBLE);
		bottomLayout.setVisibility(INVISIBLE);
	}

	public void setSeries(boolean series) {
		isSeries = series;
	}

	@Override
	public void onRightKey() {
	}

	@Override
	public void onUpKey() {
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
}
