/*
 * Shows an ad's images full screen in a dialog with a swipeable ViewPager. newInstance stores the
 * URL list and starting index in the arguments, and onCreate reads them. onCreateDialog drops the
 * dialog's title bar, and onCreateView builds the pager with an AdDetailsImagesAdapter and jumps
 * to the chosen image.
 */
package com.selnerix.waseet.classified.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.AdDetailsImagesAdapter;

import java.util.ArrayList;

public class AdDetailsImagesPopupFragment extends DialogFragment {
    private static final String SELECTED_INDEX = "selected_index";
    private static final String IMAGES_LIST = "images_list";

    private int selectedIndex;
    private ArrayList<String> imagesList;

    private AdDetailsImagesAdapter adDetailsImagesAdapter;

    public AdDetailsImagesPopupFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param imagesList URLs of the images to show.
     * @param selectedIndex Index of the image shown first.
     * @return A new instance of fragment AdDetailsImagesPopupFragment.
     */
    public static AdDetailsImagesPopupFragment newInstance(ArrayList<String> imagesList, int selectedIndex) {
        AdDetailsImagesPopupFragment fragment = new AdDetailsImagesPopupFragment();
        Bundle args = new Bundle();
        args.putInt(SELECTED_INDEX, selectedIndex);
        args.putStringArrayList(IMAGES_LIST,imagesList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.selectedIndex = getArguments().getInt(SELECTED_INDEX);
            this.imagesList = getArguments().getStringArrayList(IMAGES_LIST);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature must be requested before the dialog's content is set. That is why it is done
        // here, right after the dialog is created and before the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ad_details_images_popup, container, false);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Uses the child fragment manager because the pages are fragments nested inside this
        // dialog fragment. Null is passed as the adapter's last argument.
        adDetailsImagesAdapter = new AdDetailsImagesAdapter(getChildFragmentManager(), imagesList, true, null);
        viewPager.setAdapter(adDetailsImagesAdapter);
        // Called after setAdapter so the pager knows its page count. ViewPager clamps the index
        // into range, so asking for 7 with five images shows the last one.
        viewPager.setCurrentItem(selectedIndex);

        return view;
    }
}
