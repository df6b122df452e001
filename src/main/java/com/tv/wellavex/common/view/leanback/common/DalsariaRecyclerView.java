/*
 * Vertical grid that sets a key interval of 200 on its base grid and, when AppResUtils.getFlag()
 * is true, installs a default vertical LinearLayoutManager.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.utils.AppResUtils;

//derive from VerticalGridView
public class DalsariaRecyclerView extends VerticalGridView
{
	public DalsariaRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		setKeyInterval(200);
		setupLayoutManager(context);
	}


	/**
	 * Public, so a later call swaps in a fresh manager in place of the current one.
	 */
	public void setupLayoutManager(Context context)
	{
		if(AppResUtils.getFlag()) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			setLayoutManager(layoutManager);
		}
	}
}
