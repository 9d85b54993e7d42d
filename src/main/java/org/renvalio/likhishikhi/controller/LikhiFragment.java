package org.renvalio.likhishikhi.controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ContentFrameLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.renvalio.likhishikhi.R;
import org.renvalio.likhishikhi.model.CanvasView;
import org.renvalio.likhishikhi.model.CanvasViewAnimation;
import org.renvalio.likhishikhi.model.Shoroborno;

/**
 * Writing page for one letter: a free-draw canvas plus an animation, both chosen by the POSITION
 * argument.
 */
public class LikhiFragment extends Fragment {

    CanvasView canvasView;
    CanvasViewAnimation canvasViewAnimation;
    LinearLayout animationCanvasLinearLayout;
    ViewGroup rootView;

    private static final String TAG = "ShikhiFragment";


    /**
     * Values go into the arguments Bundle so they survive when the framework recreates the
     * fragment through its no-argument constructor.
     */
    public static LikhiFragment newInstance(String letter, int position) {
        Bundle args = new Bundle();
        args.putString("LETTER", letter);
        args.putInt("POSITION", position);
        LikhiFragment fragment = new LikhiFragment();
        Log.d(TAG, "newInstance: is called");
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = (ViewGroup)inflater.inflate(R.layout.likhi_fragment_layout,container,false);

        return rootView;
    }

    /**
     * Views are built here rather than in onCreateView, so this runs every time the fragment
     * starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.canvasLikhi);
        animationCanvasLinearLayout = (LinearLayout) rootView.findViewById(R.id.animationCanvas);

        Button button = (Button)rootView.findViewById(R.id.clear);
        // The listener reads the canvasView field when clicked. It is assigned further down,
        // before any click can happen.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canvasView.clear();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        canvasView = new CanvasView(layout.getContext());


        // Indexes the Shoroborno path, width and height arrays. They need an entry for every pager
        // position.
        int pos = getArguments().getInt("POSITION");
        canvasViewAnimation = new CanvasViewAnimation(layout.getContext(),Shoroborno.shorobornoPath[pos], Shoroborno.width[pos],Shoroborno.height[pos],canvasView,pos);

        // A view can have only one parent, and addView throws if it already has one, so any
        // existing parent releases it first.
        ContentFrameLayout con1 = (ContentFrameLayout) canvasView.getParent();
        ContentFrameLayout con2 = (ContentFrameLayout) canvasViewAnimation.getParent();
        if (con1 != null)
        {
            con1.removeView(canvasView);
        }
        if (con2!= null)
        {
            con2.removeView(canvasViewAnimation);
        }

        // Each start builds new views, so those of an earlier start leave the page first.
        layout.removeAllViews();
        animationCanvasLinearLayout.removeAllViews();
        layout.addView(canvasView);
        animationCanvasLinearLayout.addView(canvasViewAnimation);
        // Logged before any layout pass has measured the new view.
        Log.d(TAG, "onCreateView: "+canvasViewAnimation.getMeasuredHeight());
    }
}
