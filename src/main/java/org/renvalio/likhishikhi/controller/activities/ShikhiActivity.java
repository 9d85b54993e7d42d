/*
 * Letter-browsing screen laid out like the writing screen: a pager of slides beside a vertical
 * letter list. A tap on a list item moves the pager. onPageSelected then highlights and scrolls to
 * the matching list item and recolours the list from the bgshoroborno colour array, indexed by
 * page. Unlike the writing screen, it writes nothing to StaticData.
 */
package org.renvalio.likhishikhi.controller.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.renvalio.likhishikhi.R;
import org.renvalio.likhishikhi.controller.LetterVerticalRecyclerAdapter;
import org.renvalio.likhishikhi.controller.LetterViewHolder;
import org.renvalio.likhishikhi.controller.ShikhiSlidePagerAdapter;

public class ShikhiActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private RecyclerView mRecyclerView;
    LetterVerticalRecyclerAdapter mRecyclerAdapter;
    private View mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shikhi);
        mView = findViewById(R.id.shikhi_content_main);
        // The immersive flags are set here and again in onResume, so the bars are hidden whenever
        // the screen returns.
        mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);



        mViewPager = findViewById(R.id.shikhi_view_pager);
        mPagerAdapter = new ShikhiSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);


        mRecyclerView = findViewById(R.id.vertical_letter_recycler);
        mRecyclerAdapter = new LetterVerticalRecyclerAdapter() {
            @Override
            public void onBindViewHolder(final LetterViewHolder holder, final int position) {

                super.onBindViewHolder(holder, position);
                // Attached again on every bind because recycled holders change position; the
                // captured position is the one this holder shows now.
                holder.mViewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
            }

        };

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // A newly created pager sits at page 0 and has not called onPageSelected, so the first
        // colour is set here. The colour array needs an entry for every page, or this line and
        // onPageSelected throw an index error.
        mRecyclerView.setBackgroundColor(getResources().getIntArray(R.array.bgshoroborno)[mViewPager.getCurrentItem()]);


    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // For example, selecting page 3 gives the list the fourth colour in the array.
        mRecyclerView.setBackgroundColor(getResources().getIntArray(R.array.bgshoroborno)[position]);
        mRecyclerAdapter.focusItem(position);
        mRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }
}
