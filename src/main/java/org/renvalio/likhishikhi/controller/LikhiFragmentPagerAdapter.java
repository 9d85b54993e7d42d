package org.renvalio.likhishikhi.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

import org.renvalio.likhishikhi.model.StaticData;

/**
 * Pager adapter that creates one LikhiFragment per letter, passing its text and index. As a
 * FragmentStatePagerAdapter, it can destroy off-screen fragments and recreate them from their
 * saved state.
 */
public class LikhiFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "LikhiFragmentPagerAdapter";
    /**
     * Uses the same shared letter list as the other adapters, so a given index means the same
     * letter on every screen.
     */
    static List<String> letters = StaticData.letters;


    public LikhiFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Log.d(TAG, "getItem: "+letters.get(position));

        return LikhiFragment.newInstance(letters.get(position),position);
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    /**
     * Only delegates to the superclass; it changes no behaviour.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
