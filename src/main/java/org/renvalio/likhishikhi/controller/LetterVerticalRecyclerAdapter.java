/*
 * Feeds a vertical letter list to a RecyclerView, highlighting one position as focused.
 * getItemViewType marks the focused position with a separate view type. onCreateViewHolder then
 * builds a holder styled for that type. focusItem moves the highlight by asking the view to rebind
 * both the old and new positions.
 */
package org.renvalio.likhishikhi.controller;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.renvalio.likhishikhi.R;
import org.renvalio.likhishikhi.model.StaticData;

public class LetterVerticalRecyclerAdapter extends RecyclerView.Adapter<LetterViewHolder>{

    private static final String TAG = "LetterAdapter";
    private static final List<String> letters = StaticData.letters;
    /**
     * Starts at 0, so the first letter is focused until focusItem is called.
     */
    int mFocusPos;

    @Override
    public LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_item,parent,false);

        LetterViewHolder viewholder = null;
        // A holder's styling is fixed when it is built, so focus is carried by the view type and a
        // holder is never restyled in place.
        switch (viewType)
        {
            case LetterViewHolder.FOCUSED:
                viewholder = new LetterViewHolder(v,LetterViewHolder.FOCUSED);
                break;

            case LetterViewHolder.UNFOCUSED:
                viewholder = new LetterViewHolder(v,LetterViewHolder.UNFOCUSED);
                break;
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(LetterViewHolder holder, int position) {
        holder.mTextView.setText(letters.get(position));
    }



    @Override
    public int getItemViewType(int position) {
        // Each call checks mFocusPos again, so after focusItem moves from 0 to 3, positions 0 and
        // 3 swap view types on rebind.
        if (position == mFocusPos)
             return LetterViewHolder.FOCUSED;
        else
            return LetterViewHolder.UNFOCUSED;
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    public void focusItem(int positon)
    {
        Log.d(TAG, "focusItem: called for position: "+positon);
        int previousFocus = mFocusPos;
        mFocusPos = positon;

        // Both positions must be refreshed; refreshing only the new one would leave the old row
        // drawn bold and enlarged.
        notifyItemChanged(previousFocus);
        notifyItemChanged(mFocusPos);
    }
}
