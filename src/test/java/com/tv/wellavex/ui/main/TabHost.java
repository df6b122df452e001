package com.tv.wellavex.ui.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.fragment.MainPagerAdapter;

import org.robolectric.Robolectric;

/** Test host: a BaseActivity with one ViewPager holding a tab fragment through MainPagerAdapter, as KSMainActivity does. */
public class TabHost extends BaseActivity {
    public MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(0x7f7f0001);
        setContentView(pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
    }

    /** Starts a host, adds the tab as its only page, and returns it once created. */
    public static <F extends BaseFragment> F show(F tab) {
        return Robolectric.setupActivity(TabHost.class).add(tab);
    }

    public <F extends BaseFragment> F add(F tab) {
        pagerAdapter.addFragment(tab);
        pagerAdapter.notifyDataSetChanged();
        getSupportFragmentManager().executePendingTransactions();
        return tab;
    }

    /** Presses ENTER (down and up) on the first item view (a BaseKeyLayout, depth first) below the given view. */
    public static boolean enterOnFirstItem(View view) {
        if (view instanceof BaseKeyLayout) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (enterOnFirstItem(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** True once the tab's row list has rows from the server and has laid out row views. */
    public static boolean rowsShown(RecyclerView grid) {
        return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1 && grid.getChildCount() > 0;
    }
}
