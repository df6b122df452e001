/*
 * Horizontal grid that can block horizontal scrolling and drops repeated presses of one key that
 * come too fast. Scroll blocking works through canScrollHorizontally. Key throttling runs in
 * dispatchKeyEventPreIme before normal dispatch, comparing each key-down's code and time with the
 * last ones stored in the fields.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.utils.AppResUtils;

public class DalsariaHorizontalRecyclerView extends HorizontalGridView {
	private long lastKeyTime = 0;
	private int lastKeyCode = 0;
	/**
	 * Minimum gap in milliseconds between accepted presses of the same key; the default 0 never
	 * drops an event.
	 */
	private int keyInterval = 0;
	private boolean scrollEnabled = true;

	public DalsariaHorizontalRecyclerView(Context context) {
		super(context);
		initLayoutManager(context);
	}

	public DalsariaHorizontalRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutManager(context);
	}

	private void initLayoutManager(Context context)
	{
		if(AppResUtils.getFlag()) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			setLayoutManager(layoutManager);
		}
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		return scrollEnabled && super.canScrollHorizontally(direction);
	}

	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	public void setKeyInterval(int keyInterval){
		this.keyInterval = keyInterval;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			// A changed key code always passes and is only recorded, and lastKeyTime keeps its old
			// value. Dropped repeats don't update it, so with keyInterval 200 and a stored 1100, a
			// repeat at 1250 is dropped and one at 1350 passes and becomes the new stored time.
			if(lastKeyCode != event.getKeyCode()) {
				lastKeyCode = event.getKeyCode();
			} else {
				long thisKeyTime = System.currentTimeMillis();
				// 同一按键重复过快时直接消费掉
				if(thisKeyTime - lastKeyTime < keyInterval) {
					return true;
				}
				lastKeyTime = System.currentTimeMillis();
			}
		}

		return super.dispatchKeyEventPreIme(event);
	}

	public void scrollToIndex(int index) {
		selectPosition(index, 0);
	}
}
