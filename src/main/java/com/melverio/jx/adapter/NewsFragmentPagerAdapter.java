/*
 * Hands prebuilt Fragments to a ViewPager by index, with one page per list entry and zero pages
 * when the list is null.
 */
package com.melverio.jx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melverio.jx.model.TypeModel;

import java.util.ArrayList;

/**
 * 首页栏目的 ViewPager 适配器。每次栏目变化 HomeFrag 都新建一个适配器;FragmentStatePagerAdapter
 * 不按位置复用旧的 Fragment,所以编辑栏目后显示的是新栏目的页面。
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<TypeModel> typeList) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position maps directly to the list index, so the order of fragments is the order of
        // pages.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
