/*
 * Handles a tap on a saved search-history row by opening results for that row's search term. The
 * list comes from setHistories and has to be set before any click, because onItemClick indexes it
 * directly with the tapped position. Utils.isNewFlow() decides how results open. They either open
 * as a MainContainerFragment swapped into R.id.container inside the current activity, or as an
 * AdListingActivity started for result with request code 2 and filter extras derived from the
 * row's section key.
 */
package com.selnerix.waseet.classified.callbackImpl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdListingActivity;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchHistory;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.MaterialSearchCustomView;

import ext.AppCompatActivityExtKt;

import java.util.List;

import main.MainContainerFragment;

public class OnSearchHistoryItemClickCallBackImpl implements AdapterView.OnItemClickListener {

    MaterialSearchCustomView searchView;
    List<AdvSearchHistory> mHistories;
    private AppCompatActivity mContext;

    public OnSearchHistoryItemClickCallBackImpl(AppCompatActivity mContext, MaterialSearchCustomView searchView) {
        this.mContext = mContext;
        this.searchView = searchView;
    }

    public List<AdvSearchHistory> getHistories() {
        return mHistories;
    }

    public void setHistories(List<AdvSearchHistory> mHistories) {
        this.mHistories = mHistories;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(mContext, AdListingActivity.class);

        // Maps the saved section key to the listing's category filter. The two jobs keys and two
        // real-estate keys keep their suffix, so "jobs/wanted" gives "wanted", while "cars",
        // "classifieds" and any other key fall to "all". Only the activity branch uses the result.
        String filterCategory = "";
        switch (mHistories.get(i).getSectionKey()) {
            case "jobs/available":
                filterCategory = "available";
                break;
            case "jobs/wanted":
                filterCategory = "wanted";
                break;
            case "real_estate/rent":
                filterCategory = "rent";
                break;
            case "real_estate/sale":
                filterCategory = "sale";
                break;
            case "cars":
            case "classifieds":
            default:
                filterCategory = "all";
                break;
        }

        if(Utils.isNewFlow()){
            // The fragment gets only the search term and false; section and category are not
            // passed on this path, and the search overlay is closed once the fragment is placed.
            MainContainerFragment mainContainerFragment = MainContainerFragment.newInstance(mHistories.get(i).getSearchTerm(), false);
            AppCompatActivityExtKt.replaceFragmentInActivity(
                    mContext, mainContainerFragment, R.id.container, true );
            searchView.closeSearch();
        }else {
            intent.putExtra("filter_type", mHistories.get(i).getSectionKey());
            intent.putExtra("filter_category", filterCategory);
            intent.putExtra("filter_sub_category", "all");
            intent.putExtra("keyword", mHistories.get(i).getSearchTerm());
            intent.putExtra("from_search", true);
            mContext.startActivityForResult(intent, 2);
        }
    }
}
