/*
 * Holds one letter row and applies the focused look once, in its constructor, based on the view
 * type it is given.
 */
package org.renvalio.likhishikhi.controller;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.renvalio.likhishikhi.R;

public class LetterViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are RecyclerView view-type ids; the values only need to be distinct.
     */
    public static final int FOCUSED = 12;
    public static final int UNFOCUSED = 23;
    public final TextView mTextView;
    public final ViewGroup mViewGroup;


    public LetterViewHolder(View itemView, int focused) {
        super(itemView);
        mViewGroup = (ViewGroup)itemView;
        mTextView = itemView.findViewById(R.id.letter_item_view_text);

        // An unfocused holder keeps the layout's defaults. Nothing resets the focused styling
        // later, so a holder keeps its look for its whole life.
        if (focused == FOCUSED)
        {

            mTextView.setTypeface(mTextView.getTypeface(), Typeface.BOLD);
            mTextView.setScaleX(1.4f);
            mTextView.setScaleY(1.4f);
            mViewGroup.findViewById(R.id.side_view).setVisibility(View.GONE);

        }
    }

}
