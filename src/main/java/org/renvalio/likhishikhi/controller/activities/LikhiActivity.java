/*
 * Writing-practice screen: a pager of letter pages beside a vertical letter list, kept in step
 * both ways. Tapping a list item moves the pager. Each page change reaches onPageSelected, which
 * writes the index to StaticData.currentPos and highlights and scrolls to the same list item.
 * CanvasViewAnimation reads currentPos and isClear through StaticData: it animates only on the
 * page whose pos matches currentPos, and it clears its canvas when isClear is raised.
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
import org.renvalio.likhishikhi.controller.LikhiFragmentPagerAdapter;
import org.renvalio.likhishikhi.controller.NoSwipeViewPager;
import org.renvalio.likhishikhi.model.StaticData;

public class LikhiActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    NoSwipeViewPager mViewPager;
    PagerAdapter mPagerAdapter;
    int pos = 0;
    RecyclerView mRecyclerView;
    private LetterVerticalRecyclerAdapter mRecyclerAdapter;

    private View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likhi);
        // Reset here because the pager opens at page 0, and ViewPager does not call onPageSelected
        // for that first page. A value left from an earlier visit would stop page 0 from
        // animating.
        StaticData.currentPos=0;
        mView = findViewById(R.id.likhi_content_main);
        mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        mViewPager = findViewById(R.id.shikhi_view_pager);
        mPagerAdapter = new LikhiFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        mRecyclerView = findViewById(R.id.vertical_letter_recycler);
        mRecyclerAdapter = new LetterVerticalRecyclerAdapter() {
            @Override
            public void onBindViewHolder(final LetterViewHolder holder, final int position) {

                super.onBindViewHolder(holder, position);
                // pos holds the last position bound, which follows scrolling of the list rather
                // than the selected page.
                LikhiActivity.this.pos = position;
                // The click listener is attached again on each bind because recycled holders move
                // between positions; the captured position is the one this holder shows now.
                holder.mViewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
            }

        };

        mRecyclerView.setAdapter(mRecyclerAdapter);


    }

    /**
     * Compares the clicked view's tag, ignoring case, with six colour names and stores the
     * matching colour in StaticData.paintColor. A tag that matches none of them leaves c at 0, and
     * 0 is stored.
     */
    public void colorSelect(View view) {
        String tag = view.getTag().toString();
        int c = 0;
        if (tag.equalsIgnoreCase("RED"))
            c = getResources().getColor(R.color.RED);
        if (tag.equalsIgnoreCase("GREEN"))
            c = getResources().getColor(R.color.GREEN);
        if (tag.equalsIgnoreCase("BLUE"))
            c = getResources().getColor(R.color.BLUE);
        if (tag.equalsIgnoreCase("ORANGE"))
            c = getResources().getColor(R.color.ORANGE);
        if (tag.equalsIgnoreCase("BLACK"))
            c = getResources().getColor(R.color.BLACK);
        if (tag.equalsIgnoreCase("PINK"))
            c = getResources().getColor(R.color.PINK);


        StaticData.paintColor = c;
    }

    /**
     * Only raises the flag. The CanvasViewAnimation on the current page clears its canvas on its
     * next frame and lowers the flag again.
     */
    public void Clear(View view) {
        StaticData.isClear = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPos is written first because every page's animation checks it on each frame to
        // decide whether to run.
        StaticData.currentPos = position;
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
