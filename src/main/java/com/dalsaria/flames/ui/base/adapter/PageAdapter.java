/*
 * Serves a fixed list of prebuilt page views to a ViewPager. addView appends pages,
 * instantiateItem attaches the view at a position to the container and returns that view as the
 * page key, and destroyItem detaches it again.
 */
package com.dalsaria.flames.ui.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of ready-made page views.
 */
public class PageAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    public void addView(View view) {
        views.add(view);
    }

    public Object getItemView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so identity comparison matches a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
