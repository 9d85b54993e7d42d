/*
 * Shows the writing page for one letter: a free-drawing CanvasView and a CanvasViewAnimation built
 * from that letter's path data. The letter and position arrive through the arguments bundle. Both
 * views are created once, then re-attached to the current layout on each start. The clear button
 * empties only the drawing canvas.
 */
package org.renvalio.likhishikhi.controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class LikhiFragment extends Fragment {

    CanvasView canvasView;
    CanvasViewAnimation canvasViewAnimation;
    LinearLayout animationCanvasLinearLayout;
    ViewGroup rootView;

    private static final String TAG = "LikhiFragment";


    /**
     * Values go into the arguments bundle, so the pager can recreate the fragment from saved state
     * and still read POSITION.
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
     * Views are added here rather than in onCreateView, so this runs every time the fragment
     * starts. They are built on the first start only, so a drawing outlasts a restart.
     */
    @Override
    public void onStart() {
        super.onStart();

        LinearLayout layout = rootView.findViewById(R.id.canvasLikhi);
        animationCanvasLinearLayout = rootView.findViewById(R.id.animationCanvas);

        Button button = rootView.findViewById(R.id.clear);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the drawing canvas is cleared; the guide animation is left as it is.
                canvasView.clear();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (canvasView == null)
            canvasView = new CanvasView(layout.getContext());


        // The position indexes the parallel Shoroborno arrays, so it must be below their length.
        // The pager passes the letter's index in StaticData.letters.
        int pos = getArguments().getInt("POSITION");
        // The animation is given the drawing canvas, so canvasView has to be created first, as it
        // is above.
        if (canvasViewAnimation == null)
            canvasViewAnimation = new CanvasViewAnimation(layout.getContext(),Shoroborno.shorobornoPath[pos], Shoroborno.width[pos],Shoroborno.height[pos],canvasView,pos);

        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that is still attached. So each reused view is first detached from any earlier layout.
        ViewGroup con1 = (ViewGroup) canvasView.getParent();
        ViewGroup con2 = (ViewGroup) canvasViewAnimation.getParent();
        if (con1 != null)
        {
            con1.removeView(canvasView);
        }
        if (con2!= null)
        {
            con2.removeView(canvasViewAnimation);
        }

        layout.addView(canvasView);
        animationCanvasLinearLayout.addView(canvasViewAnimation);
        Log.d(TAG, "onCreateView: "+canvasViewAnimation.getMeasuredHeight());
    }
}
