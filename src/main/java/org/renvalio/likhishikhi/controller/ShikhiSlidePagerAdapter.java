package org.renvalio.likhishikhi.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.List;

import org.renvalio.likhishikhi.model.StaticData;

/**
 * Pager adapter that creates one ShikhiFragment per letter in the shared list, passing the letter
 * and its index. Off-screen fragments may be destroyed and later recreated from saved state.
 */
public class ShikhiSlidePagerAdapter extends FragmentStatePagerAdapter{

    private static final String TAG = "ShikhiSlidePagerAdapter";
    /**
     * Page count and letter text both come from this shared list. Every Shoroborno table read by
     * the fragment must cover the same indices.
     */
    private static final List<String> letters = StaticData.letters;

    public ShikhiSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Log.d(TAG, "getItem: "+letters.get(position));

        // The index is passed along so the fragment can look up its colours, biases and drawable.
        return ShikhiFragment.newInstance(letters.get(position),position);
    }

    @Override
    public int getCount() {
        return letters.size();
    }
}
