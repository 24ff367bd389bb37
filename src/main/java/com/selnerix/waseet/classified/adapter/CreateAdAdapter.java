/*
 * Pages a two-step ad form in a FragmentPagerAdapter. One page holds the first-step fragment,
 * built from the title, description and images. The other holds the second-step fragment, built
 * from the type, the flags and the field map. Each fragment is created on first request and
 * cached, and getters and setters expose those cached instances to the host. Which page index
 * holds the first step depends on the layout direction.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnerix.waseet.classified.enumeration.CreateAdType;
import com.selnerix.waseet.classified.fragment.CreateAdFirstStepFragment;
import com.selnerix.waseet.classified.fragment.CreateAdSecondStepFragment;
import com.selnerix.waseet.classified.model.EditAdImage;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAdAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private CreateAdFirstStepFragment mFirstFragment;
    private CreateAdSecondStepFragment mSecondFragment;
    private CreateAdType mType;
    private boolean isEdit;
    private boolean isSavedForm;
    private Map<String, String> map;
    private List<EditAdImage> images;

    public CreateAdAdapter(Context _context, FragmentManager fm,  CreateAdType type, boolean edit, boolean savedForm, Map<String, String> map, List<EditAdImage> images) {
        super(fm);

        mType = type;
        mContext = _context;
        isEdit = edit;
        this.map = map;
        this.isSavedForm = savedForm;
        this.images = images;
    }

    public CreateAdFirstStepFragment getFirstFragment(){
        return mFirstFragment;
    }

    @Override
    public int getCount() {
        // There are exactly two pages, so every position other than the first step's index gets
        // the second step.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        // the first step sits on the right-hand page in RTL layouts
        if(position == (Utils.getDirection(mContext) == View.LAYOUT_DIRECTION_RTL ? 1 : 0)){
            // The fragment is created only once. Later calls, or an instance supplied through
            // setFirstFragment, return the cached fragment as is.
            if(mFirstFragment == null) {

                String title = "";
                String description = "";
                if(map != null){
                    // If a key is missing, the title or description becomes null instead of
                    // keeping the empty default.
                    title = map.get("title");
                    description = map.get("description");
                }
                // The images list must be an ArrayList, or this cast throws ClassCastException.
                mFirstFragment = CreateAdFirstStepFragment.newInstance(title, description, isEdit, mType, (ArrayList<EditAdImage>) this.images);
            }
            return mFirstFragment;
        }
        else{
            if(mSecondFragment == null) {

                // The map is passed as a raw HashMap, so a non-null map must be a HashMap for this
                // cast to succeed.
                mSecondFragment = CreateAdSecondStepFragment.newInstance(mType, isEdit, isSavedForm, (HashMap)map);
            }
            return mSecondFragment;
        }
    }

    public CreateAdSecondStepFragment getSecondFragment(){
        return mSecondFragment;
    }

    public void setFirstFragment(CreateAdFirstStepFragment fragment){
        mFirstFragment = fragment;
    }

    public void setSecondFragment(CreateAdSecondStepFragment fragment){
        mSecondFragment = fragment;
    }

}
