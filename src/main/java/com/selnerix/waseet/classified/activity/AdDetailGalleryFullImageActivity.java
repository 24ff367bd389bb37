package com.selnerix.waseet.classified.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.fragment.AdDetailsImagesPopupFragment;

import java.util.ArrayList;

/**
 * An ad's images full screen, starting at the tapped one (AdDetailsImagesPopupFragment's pager).
 */
public class AdDetailGalleryFullImageActivity extends AppCompatActivity {

    public static final String SELECTED_INDEX = "selected_index";
    public static final String IMAGES_LIST = "images_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            // The ad detail screen puts the list of image URLs with putIntegerArrayListExtra.
            ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra(IMAGES_LIST);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, AdDetailsImagesPopupFragment.newInstance(images,
                            getIntent().getIntExtra(SELECTED_INDEX, 0)))
                    .commit();
        }
    }
}
