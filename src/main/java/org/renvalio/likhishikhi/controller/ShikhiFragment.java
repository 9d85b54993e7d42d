package org.renvalio.likhishikhi.controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.renvalio.likhishikhi.R;
import org.renvalio.likhishikhi.model.Shoroborno;

/**
 * Shows the learning page for one letter. It sets the letter, its chora text, colours and text
 * positions by indexing resource arrays and Shoroborno tables with the page position. The
 * illustration image is loaded with Glide in onStart. onCreateView must run first, because it sets
 * the position and image view that onStart reads.
 */
public class ShikhiFragment extends Fragment {

    private static final String TAG = "ShikhiFragment";
    /**
     * Read from the arguments in onCreateView, then used again in onStart to pick the drawable.
     */
    private int mPosition;
    private ImageView mImageView;

    public static ShikhiFragment newInstance(String letter, int position) {

        Bundle args = new Bundle();
        args.putString("LETTER", letter);
        args.putInt("POSITION", position);

        ShikhiFragment fragment = new ShikhiFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mPosition = getArguments().getInt("POSITION");

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.shikhi_fragment_layout, container, false);
        Log.d(TAG, "onCreateView: " + getArguments().getString("LETTER"));

        TextView textView = rootView.findViewById(R.id.shikhi_fragment_text);
        TextView choraTextView = rootView.findViewById(R.id.chora_text);
        mImageView = rootView.findViewById(R.id.shikhi_image);

        // The bgshoroborno and shoroborno colour arrays are indexed by position, so each needs at
        // least as many entries as there are letters.
        mImageView.setBackgroundColor(getResources().getIntArray(R.array.bgshoroborno)[mPosition]);

        textView.setText(getArguments().getString("LETTER"));
        // Reads the same POSITION value as mPosition.
        choraTextView.setText(Shoroborno.choras[getArguments().getInt("POSITION")]);

        textView.setTextColor(getResources().getIntArray(R.array.shoroborno)[mPosition]);

        // The cast requires the text views' parent to be a ConstraintLayout. Biases run from 0 to
        // 1, with [0] horizontal and [1] vertical, so 0.5 centres the view. They are changed in
        // place before the first layout pass, so no extra relayout request is needed.
        ConstraintLayout.LayoutParams letterParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();

        letterParams.horizontalBias = Shoroborno.LetterBias[mPosition][0];
        letterParams.verticalBias = Shoroborno.LetterBias[mPosition][1];

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) choraTextView.getLayoutParams();

        params.horizontalBias = Shoroborno.choraBias[mPosition][0];
        params.verticalBias = Shoroborno.choraBias[mPosition][1];

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the image is requested again each time the page returns. Glide
        // is bound to this fragment's lifecycle.
        Glide.with(this)
                .load(Shoroborno.shikhiDrawables[mPosition])
                .into(mImageView);
    }

}
