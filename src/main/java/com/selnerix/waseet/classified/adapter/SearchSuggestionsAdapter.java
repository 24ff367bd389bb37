/*
 * Shows search suggestions with their section and a result count, narrowed by the text typed so
 * far. advSearchSuggestions is the source and data is the displayed subset. data starts empty and
 * is filled only when a filter run publishes. setAdvSearchSuggestions swaps the source for the
 * next filter run and leaves the current rows as they are.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.AdvSearchSuggestion;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionsAdapter extends BaseAdapter implements Filterable {
    LayoutInflater inflater;

    private List<AdvSearchSuggestion> advSearchSuggestions;
    /**
     * The displayed rows; getCount, getItem and getView read only this list.
     */
    private ArrayList<AdvSearchSuggestion> data;
    private Context mContext;

    public SearchSuggestionsAdapter(Context context, List<AdvSearchSuggestion> advSearchSuggestions) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        // The caller's list is held by reference, so changes the caller makes to it show up in the
        // next filter run.
        this.advSearchSuggestions = advSearchSuggestions;
        mContext = context;
    }

    public List<AdvSearchSuggestion> getAdvSearchSuggestions() {
        return advSearchSuggestions;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A null result keeps the previous rows.
                if (results.values != null) {
                    data = (ArrayList<AdvSearchSuggestion>) results.values;
                    notifyDataSetChanged();
                }
            }
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AdvSearchSuggestion> temp = new ArrayList<>();
                if (!TextUtils.isEmpty(constraint)) {
                    // Matching is a case-insensitive substring test on the term, so "pho" matches
                    // "iPhone".
                    for (AdvSearchSuggestion suggestion : advSearchSuggestions) {
                        if (suggestion.getSearchTerm()
                                .toLowerCase().contains(constraint.toString().toLowerCase()))
                            temp.add(suggestion);
                    }
                    results.values = temp;
                    results.count = temp.size();
                } else {
                    // An empty or null query copies every suggestion into the result.
                    for (AdvSearchSuggestion suggestion : advSearchSuggestions) {
                        temp.add(suggestion);
                    }
                    results.values = temp;
                    results.count = temp.size();
                }
                return results;
            }
        };
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they stay stable only until the next filter run.
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        SuggestionsViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.search_suggestions_row, viewGroup, false);

            holder = new SuggestionsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SuggestionsViewHolder) view.getTag();
        }

        final AdvSearchSuggestion advSuggestion = (AdvSearchSuggestion) getItem(position);

        holder.searchTerm.setText(advSuggestion.getSearchTerm());
        holder.category.setText(advSuggestion.getSectionDisplay());
        // The count line is the suggestion's count, a space and a localized label, for example 42
        // followed by the label text.
        holder.count.setText((Utils.getCurrentLanguage(mContext) == LanguageEnum.ENGLISH_LANG ? "" : "") + advSuggestion.getCount() + " " + mContext.getString(R.string.adv_search_autocomplete));
        // setTextDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Arabic forces right-to-left and any other language left-to-right.
            holder.count.setTextDirection(Utils.getCurrentLanguage(mContext).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        }

        return view;
    }

    private class SuggestionsViewHolder {

        TextView searchTerm;
        TextView category;
        TextView count;

        public SuggestionsViewHolder(View view) {
            searchTerm = view.findViewById(R.id.search_suggestions_term);
            category = view.findViewById(R.id.search_suggestions_category);
            count = view.findViewById(R.id.search_suggestions_count);
        }
    }

    public void setAdvSearchSuggestions(List<AdvSearchSuggestion> advSearchSuggestions) {
        // Does not refilter or notify; run the filter again to show rows from the new list.
        this.advSearchSuggestions = advSearchSuggestions;
    }
}
