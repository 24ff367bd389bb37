/*
 * Handles a tap on a search suggestion. It first stores the suggestion's term and section key as a
 * history row through AdvSearchDbAction, then opens results for that term. The list comes from
 * setSuggestions, and clicks are ignored until it is set. As with history clicks,
 * Utils.isNewFlow() picks between swapping a MainContainerFragment into R.id.container and
 * starting AdListingActivity for result with request code 2 and filter extras.
 */
package com.selnerix.waseet.classified.callbackImpl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdListingActivity;
import com.selnerix.waseet.classified.database.dbAction.AdvSearchDbAction;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchHistory;
import com.selnerix.waseet.classified.model.AdvSearchSuggestion;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.MaterialSearchCustomView;

import ext.AppCompatActivityExtKt;

import java.util.List;

import main.MainContainerFragment;

public class OnSearchSuggestionItemClickCallBackImpl implements AdapterView.OnItemClickListener {

    List<AdvSearchSuggestion> mSuggestions;
    MaterialSearchCustomView searchView;
    private AppCompatActivity mContext;
    private AdvSearchDbAction advSearchDbAction;

    public OnSearchSuggestionItemClickCallBackImpl(AppCompatActivity mContext, MaterialSearchCustomView searchView) {
        this.mContext = mContext;
        // The database helper is built once here with the activity as its context and reused for
        // every click.
        advSearchDbAction = new AdvSearchDbAction(mContext);
        this.searchView = searchView;
    }

    public List<AdvSearchSuggestion> getmSuggestions() {
        return mSuggestions;
    }

    public void setSuggestions(List<AdvSearchSuggestion> mSuggestions) {
        this.mSuggestions = mSuggestions;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A null list means suggestions were never supplied, so the click does nothing at all, not
        // even saving history.
        if (mSuggestions != null) {
            Intent intent = new Intent(mContext, AdListingActivity.class);

            String filterCategory = "";
            // Same section-key mapping as for history rows: "real_estate/rent" becomes "rent",
            // while "cars", "classifieds" or any other key becomes "all".
            switch (mSuggestions.get(i).getSectionKey()) {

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

            //save searching history item
            AdvSearchHistory advSearchHistory = new AdvSearchHistory();
            // History is written before either navigation path, so the tapped suggestion is
            // recorded in both the fragment flow and the activity flow.
            advSearchHistory.setSearchTerm(mSuggestions.get(i).getSearchTerm());
            advSearchHistory.setSectionKey(mSuggestions.get(i).getSectionKey());
            advSearchDbAction.saveHistory(advSearchHistory);
            if (Utils.isNewFlow()){
                // Unlike the history click, this calls the one-argument newInstance with only the
                // search term.
                MainContainerFragment mainContainerFragment = MainContainerFragment.newInstance(mSuggestions.get(i).getSearchTerm());
                AppCompatActivityExtKt.replaceFragmentInActivity(
                        mContext, mainContainerFragment, R.id.container, true );
                searchView.closeSearch();
            }else {
                intent.putExtra("filter_type", mSuggestions.get(i).getSectionKey());
                intent.putExtra("filter_category", filterCategory);
                intent.putExtra("filter_sub_category", "all");
                intent.putExtra("keyword", mSuggestions.get(i).getSearchTerm());
                intent.putExtra("from_search", true);
                mContext.startActivityForResult(intent, 2);
            }
        }


    }
}
