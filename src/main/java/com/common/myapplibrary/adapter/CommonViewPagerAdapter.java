/*
 * Serves a fixed list of fragments as pages of a ViewPager, by position.
 */
package com.common.myapplibrary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a view pager, one fragment each; only the page shown is resumed.
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public CommonViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With this behaviour the pages that are not shown are held at STARTED and not resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as passed and not copied, so getCount follows any later change made to
        // it.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
