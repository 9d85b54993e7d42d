/*
 * Shows the about screen and has Glide load the illustrated logo drawable into its background
 * image view, which loads it off the main thread.
 */
package org.renvalio.likhishikhi.controller;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.renvalio.likhishikhi.R;

public class AboutFragment extends Activity {

    ImageView Background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_fragment);

        Background = findViewById(R.id.back_background);

        // Glide is bound to this activity, so the load is cancelled if the activity is destroyed
        // first.
        Glide.with(this)
                .load(R.drawable.likhishikhi_with_background)
                .into(Background);

    }

}
