/*
 * Checks the learning screen. Each page shows its letter in its colour, its rhyme, and its picture
 * on the letter's background colour, all placed by the biases in Shoroborno, and a swipe turns the
 * page. The letter list marks the row of the page shown, takes that page's background colour, and
 * turns the pager to a tapped row.
 */
package org.renvalio.likhishikhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvalio.likhishikhi.controller.ShikhiFragment;
import org.renvalio.likhishikhi.model.Shoroborno;
import org.renvalio.likhishikhi.model.StaticData;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShikhiTest extends Screens {

    private AppCompatActivity shikhi;
    private ViewPager pager;
    private RecyclerView list;

    @Before
    public void open() {
        shikhi = openFromHome(R.id.shikhi_button);
        pager = shikhi.findViewById(R.id.shikhi_view_pager);
        list = shikhi.findViewById(R.id.vertical_letter_recycler);
    }

    private ViewGroup page(int k) {
        return page(shikhi, ShikhiFragment.class, k);
    }

    private void assertPageShows(int k) throws InterruptedException {
        View page = page(k);
        TextView letter = page.findViewById(R.id.shikhi_fragment_text);
        TextView chora = page.findViewById(R.id.chora_text);
        ImageView picture = page.findViewById(R.id.shikhi_image);
        assertEquals(StaticData.letters.get(k), letter.getText().toString());
        // Letter colour and picture background are compared with entry k of resource arrays, so
        // those arrays must follow the order of StaticData.letters.
        assertEquals(shikhi.getResources().getIntArray(R.array.shoroborno)[k], letter.getCurrentTextColor());
        assertEquals(Shoroborno.choras[k], chora.getText().toString());
        assertEquals(shikhi.getResources().getIntArray(R.array.bgshoroborno)[k],
                ((ColorDrawable) picture.getBackground()).getColor());
        ConstraintLayout.LayoutParams letterAt = (ConstraintLayout.LayoutParams) letter.getLayoutParams();
        ConstraintLayout.LayoutParams choraAt = (ConstraintLayout.LayoutParams) chora.getLayoutParams();
        // Biases are compared with zero tolerance, so the layout must set exactly the table's
        // values.
        assertEquals(Shoroborno.LetterBias[k][0], letterAt.horizontalBias, 0);
        assertEquals(Shoroborno.LetterBias[k][1], letterAt.verticalBias, 0);
        assertEquals(Shoroborno.choraBias[k][0], choraAt.horizontalBias, 0);
        assertEquals(Shoroborno.choraBias[k][1], choraAt.verticalBias, 0);
        // The picture loads through Glide off the main thread, so the check waits for any image to
        // appear.
        awaitImage(picture, null);
    }

    @Test
    public void aPageShowsItsLetterRhymeAndPictureAndASwipeShowsTheNext() throws Exception {
        assertPageShows(0);
        // A right-to-left drag across this pager turns it to page 1, unlike the writing screen's
        // pager.
        stroke(pager, pager.getWidth() - 10, 200, pager.getWidth() / 2f, 200, 10, 200);
        assertEquals(1, pager.getCurrentItem());
        assertPageShows(1);
    }

    private void assertFocused(int k) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(k);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this also
        // checks that the list brought the row into view.
        assertNotNull("row " + k + " is not on screen", row);
        TextView text = (TextView) row.itemView.findViewById(R.id.letter_item_view_text);
        assertEquals(StaticData.letters.get(k), text.getText().toString());
        assertTrue(text.getTypeface() != null && (text.getTypeface().getStyle() & Typeface.BOLD) != 0);
        assertEquals(1.4f, text.getScaleX(), 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.side_view).getVisibility());
        // The list background follows the page shown, not the row passed in; the two agree only
        // when the list follows the pager.
        assertEquals(shikhi.getResources().getIntArray(R.array.bgshoroborno)[pager.getCurrentItem()],
                ((ColorDrawable) list.getBackground()).getColor());
    }

    @Test
    public void theListFollowsThePageAndATappedRowShowsItsPage() throws Exception {
        assertEquals(StaticData.letters.size(), list.getAdapter().getItemCount());
        assertFocused(0);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, second.findViewById(R.id.side_view).getVisibility());
        assertEquals(1f, second.findViewById(R.id.letter_item_view_text).getScaleX(), 0);

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertFocused(3);
        assertPageShows(3);

        int last = StaticData.letters.size() - 1;
        // Setting the page from code rather than from the list must still move the list's focus
        // and scroll the list to the last row.
        pager.setCurrentItem(last);
        idle();
        assertFocused(last);
        // Row 3 loses its focused look once the page moves on.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.side_view).getVisibility());
    }
}
