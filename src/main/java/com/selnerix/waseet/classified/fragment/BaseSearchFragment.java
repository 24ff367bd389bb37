/*
 * Inflates the search screen layout and, on Android 4.1 and older, picks the search icon drawable
 * that matches the app's current language.
 */
package com.selnerix.waseet.classified.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.utilities.Utils;

public class BaseSearchFragment extends Fragment {

    private ImageView mSearchIcon;

    public BaseSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_search, container, false);

        mSearchIcon = v.findViewById(R.id.search_icon);

        // Newer Android versions keep the icon from the layout. On older ones, a language other
        // than Arabic or English also leaves it unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            switch (Utils.getCurrentLanguage(getActivity())) {
                case ARABIC_LANG:
                    mSearchIcon.setImageResource(R.drawable.art_search_ar);
                    break;
                case ENGLISH_LANG:
                    mSearchIcon.setImageResource(R.drawable.art_search);
                    break;
            }
        }

        return v;
    }
}
