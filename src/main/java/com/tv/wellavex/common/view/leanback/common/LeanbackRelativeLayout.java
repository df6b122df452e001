/*
 * Base container for a TV item that binds typed data and routes focus, keys and touches to
 * subclass hooks. applyFocusType picks whether the layout, every direct child or a given set of
 * views takes focus. It attaches listeners that all lead to onFocusStateChanged, which calls
 * onFocusGained or onFocusLost and then asks focusCallback to animate. Key-downs go to direction,
 * back, menu and select handlers, and a touch release calls onClick(true).
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.listener.ViewStateListener;

public abstract class LeanbackRelativeLayout<Data> extends RelativeLayout
		implements ViewStateListener
{
	public enum FOCUSTYPE {
		TYPE_SELF_GAINFOCUS,TYPE_ALL_CHILD_GAINFOCUS,TYPE_SOME_CHILD_GAINFOCUS
	}

	/**
	 * Static, so one timestamp is shared by every instance.
	 */
	private static long lastKeyTime;
	protected Data data;
	/**
	 * Set from within the package; while null, the focus hooks still run but nothing animates.
	 */
	FocusCallback focusCallback;

	/**
	 * Null is stored too, but only non-null data is bound, so bindData never sees null through
	 * this path.
	 */
	public void setData(Data newData)
	{
		data = newData;
		if (newData == null)
			return;
		bindData();
	}

	public abstract void bindData();

	protected void addChildLayout(int layoutId)
	{
		// The inflated root must be a RelativeLayout or the cast fails. Inflating with this as
		// parent but unattached gives it this layout's layout params before addView.
		RelativeLayout layout = (RelativeLayout)LayoutInflater.from(getContext())
				.inflate(layoutId, this, false);
		addView(layout);
	}

	public LeanbackRelativeLayout(Context context)
	{
		this(context, null);
	}

	public LeanbackRelativeLayout(Context context, AttributeSet set)
	{
		super(context, set);
		setFocusable(false);
		super.setOnTouchListener((view, event) -> handleTouch(view, event));
	}

	/**
	 * ACTION_UP triggers onClick(true). Move events are left unconsumed; all other
	 * actions are consumed.
	 */
	private boolean handleTouch(View view, MotionEvent event) {
		boolean retVal = true;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			onClick(true);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Call after the children are added, since each mode works on the children present at call
	 * time. Every call first makes all direct children unfocusable, so switching to self mode
	 * leaves them unfocusable while earlier listeners stay attached.
	 */
	protected void applyFocusType(FOCUSTYPE focusType, float scale,
								  View[] views, boolean useParent)
	{
		onStatusRefresh();
		switch (focusType) {
			case TYPE_SELF_GAINFOCUS:
				setSelfFocusEffect(scale);
				break;
			case TYPE_ALL_CHILD_GAINFOCUS:
				setAllChildrenFocusEffect(scale, useParent);
				break;
			case TYPE_SOME_CHILD_GAINFOCUS:
				setSomeChildrenFocusEffect(scale, useParent, views);
				break;
		}

	}

	private void onStatusRefresh()
	{
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setFocusable(false);
	}

	private void enableChildrenFocus()
	{
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setFocusable(true);
	}

	private void setSelfFocusEffect(float scale)
	{
		setFocusable(true);
		setOnFocusChangeListener(new LayoutFocusListener(this, scale));
	}

	private void setAllChildrenFocusEffect(float scale, boolean useParent)
	{
		enableChildrenFocus();
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setOnFocusChangeListener(
					new ChildFocusListener(this, useParent, scale));
	}

	private void setSomeChildrenFocusEffect(float scale, boolean useParent,
											View[] views)
	{
		// Null views leave no child focusable, and a null element in the array throws
		// NullPointerException.
		if (views == null)
		{
			return;
		}
		for (View i : views)
		{
			i.setFocusable(true);
			i.setOnFocusChangeListener(
					new ChildrenFocusListener(this, useParent, scale));
		}
	}

	void onFocusStateChanged(boolean hasFocus, float scale, View view)
	{
		if (hasFocus)
			focusViewIn(view, scale);
		else
			focusViewOut(view, scale);
	}

	private void focusViewIn(View focusView, float scale)
	{
		// The hook runs before the size check, so it fires at once even when the animation is
		// delayed.
		onFocusGained();
		// 尚未完成布局时延迟执行焦点动画
		if ((focusView.getWidth() == 0) || (focusView.getHeight() == 0))
		{
			// A view with zero width or height has not been laid out, so the animation is retried
			// once after 250 ms with immediate true. The size is not checked again, and the posted
			// retry still runs if focus leaves meanwhile.
			new Handler().postDelayed(
					new DelayedFocusRunnable(this, focusView, scale), 250L);
		}
		else if (focusCallback != null)
		{
			focusCallback.onFocusAnimate((View)focusView.getParent(),
					focusView, true, false, scale);
		}
	}

	private void focusViewOut(View focusView, float scale)
	{
		onFocusLost();
		if (focusCallback != null)
		{
			focusCallback.onFocusAnimate((View)focusView.getParent(),
					focusView, false, false, scale);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// The result of handleKeyCode is ignored, so every key still reaches
		// super.dispatchKeyEvent and the children.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
			handleKeyCode(event.getKeyCode());
		return super.dispatchKeyEvent(event);
	}

	public boolean handleKeyCode(int keyCode)
	{
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				onBackKey();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MENU)
			{
				onMenuKey();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			{
				// The elapsed time is at least zero unless the clock moves back, so every press
				// runs its handler and lastKeyTime is only recorded.
				if (System.currentTimeMillis() - lastKeyTime >= 0L) {
					onLeftKey();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			{
				if (System.currentTimeMillis() - lastKeyTime >= 0L)
				{
					onRightKey();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (System.currentTimeMillis() - lastKeyTime >= 0L) {
					onUpKey();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if (System.currentTimeMillis() - lastKeyTime >= 0L) {
					onDownKey();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}
			if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)) {
				if (System.currentTimeMillis() - lastKeyTime >= 0L) {
					onClick(false);
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	protected abstract void onFocusGained();

	protected abstract void onFocusLost();

	public abstract void onDownKey();
}
