/*
 * Backs a ViewPager with a list of BaseFragment pages that can be replaced or extended.
 * FragmentPagerAdapter reuses fragments it has already added and calls getItem only for positions
 * it has not instantiated.
 */
package com.tv.wellavex.ui.main.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public BaseFragment getFragment(int position) {
        // Bounds-checked lookup: a negative or out-of-range position gives null, whereas getItem
        // would throw.
        return 0 <= position && null != fragments && fragments.size() > position ? fragments.get(position) : null;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes ViewPager treat every page as gone after notifyDataSetChanged and
        // instantiate each one again, so changes from setFragments take effect.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved across a restore.
        return null;
    }
}
