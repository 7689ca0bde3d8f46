/*
 * Keeps an ordered list of contact-file pages for a view pager, each stored with its tab title.
 * addFragment appends one page and one title together, and the pager reads them back by position
 * through getItem, getCount and getPageTitle.
 */
package com.rentador.besc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per contact file, in the order added, each with its tab title.
 */
public class MergeContactPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and titles are parallel lists: index i of both describes one page. Only
     * addFragment writes them, and it always grows both by one, so they stay the same length.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public MergeContactPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends at the end, so a page's position is the order of the call: the third call gives
     * position 2 in both lists.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..getCount()-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
