/*
 * Shows one left navigation entry: a name over a ShortVideoSubscribeNavView whose normal, focus or
 * move state is set together with the text size and colour. bindData applies the look from the
 * item's isNormal value only when AppResUtils.getFlag() is true. Gaining focus always switches to
 * the large white focused look, and losing focus returns a normal item to its normal look and any
 * other item to move state. A click hands the index stored by setPosition to the registered
 * listener, again only when the flag is true.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class CollectLeftNavItemView extends LeanbackRelativeLayout<CollectLeftNavData> {
	private TextView titleView;
	private ShortVideoSubscribeNavView navView;
	private RelativeLayout rootLayout;
	/**
	 * Index reported on click; stays 0 until setPosition is called.
	 */
	private int position;
	
	public CollectLeftNavItemView(Context context) {
		super(context);
		initView();
	}
	
	private void initView() {
		addChildLayout(R.layout.adapter_video_left_nav_view);
		findViews();
		adjustLayout();
		// A focus scale of 1f is passed, unlike the 1.1f of the collect card.
		super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
	}
	
	private void adjustLayout() {
		ScreenAdapter.setScaledSize(rootLayout, 220, 96);
		ScreenAdapter.setScaledSize(navView, 220, 96);
		ScreenAdapter.setScaledTextSize(titleView, 34);
		ScreenAdapter.setScaledMargins(titleView, 220, 70, 0, 20);
		titleView.setGravity(Gravity.CENTER);
	}
	
	private void findViews() {
		titleView = findViewById(R.id.adapter_video_left_nav_view_tv_title_name);
		rootLayout = findViewById(R.id.adapter_video_left_nav_view_rl_root);
		navView = findViewById(R.id.adapter_video_left_nav_view_tv_title);
		// Matches the normal-state colour used in bindData and onFocusLost, so an entry starts out
		// looking normal.
		titleView.setTextColor(Color.parseColor("#99eeeeee"));
	}
	
	@Override
	public void onClick(boolean byTouch) {
		// With the flag false, or with no listener set, a click does nothing.
		if (AppResUtils.getFlag()){
			if (listener != null) listener.onNavItemClick(position);
		}
	}
	
	@Override
	public void bindData() {
		if (data == null) {
			return;
		}
		titleView.setText(data.getName());
		
		// When the flag is false, the entry's style comes only from findViews and the focus
		// callbacks.
		if (AppResUtils.getFlag()){
			if (data.isNormal()) {
				ScreenAdapter.setScaledTextSize(titleView, 34);
				titleView.setTextColor(Color.parseColor("#99eeeeee"));
				navView.setStateNormal();
			} else {
				ScreenAdapter.setScaledTextSize(titleView, 40);
				titleView.setTextColor(Color.WHITE);
				navView.setStateFocus();
			}
		}
	}
	
	@Override
	protected void onFocusGained() {
		FocusAnimator.focusIn(this);
		ScreenAdapter.setScaledTextSize(titleView, 40);
		titleView.setTextColor(Color.WHITE);
		navView.setStateFocus();
	}
	
	@Override
	protected void onFocusLost() {
		FocusAnimator.focusOut(this);
		// Reads data, so an item must be bound before focus can leave this entry. Example: a
		// non-normal entry stays at size 40 in white, and only its background moves from focus to
		// move state.
		ScreenAdapter.setScaledTextSize(titleView, data.isNormal() ? 34 : 40);
		if (data.isNormal()) {
			titleView.setTextColor(Color.parseColor("#99eeeeee"));
			navView.setStateNormal();
		} else {
			titleView.setTextColor(Color.WHITE);
			navView.setStateMove();
		}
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
	
	private OnNavItemClickListener listener;
	
	public interface OnNavItemClickListener {
		void onNavItemClick(int position);
	}
	
	public void setOnNavItemClickListener(OnNavItemClickListener listener) {
		this.listener = listener;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
}
