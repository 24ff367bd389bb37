/*
 * Lists saved search history entries and narrows them as the user types. The list passed in stays
 * the source, while data holds what is shown; data starts empty, so nothing appears until a filter
 * run publishes its result. Filtering copies the source under a lock on the adapter. Deleting a
 * row removes it from the database, from the shown list by position, and from the source under the
 * same lock.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.database.dbAction.AdvSearchDbAction;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter implements Filterable {
    LayoutInflater inflater;

    private List<AdvSearchHistory> advSearchHistories;
    /**
     * The displayed, filtered rows; getCount, getItem and getView read only this list.
     */
    private ArrayList<AdvSearchHistory> data;

    public SearchHistoryAdapter(Context context, List<AdvSearchHistory> advSearchHistories) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        this.advSearchHistories = advSearchHistories;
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
                // A result with null values is ignored, so the previous rows stay on screen.
                if (results.values != null) {
                    data = (ArrayList) results.values;
                    notifyDataSetChanged();
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AdvSearchHistory> temp = new ArrayList<>();
                List<AdvSearchHistory> snapshot;
                // Filter runs performFiltering on a worker thread, so the source is copied under
                // the same lock that removeHistoryItem holds while removing from it.
                synchronized (SearchHistoryAdapter.this) {
                    snapshot = new ArrayList<>(advSearchHistories);
                }
                if (!TextUtils.isEmpty(constraint)) {
                    for (AdvSearchHistory searchHistory : snapshot) {
                        // Entries with a null or empty term never match a non-empty query.
                        // Matching is a case-insensitive substring test, so "Car" matches "used
                        // cars".
                        if (searchHistory.getSearchTerm() != null && !searchHistory.getSearchTerm().isEmpty())
                            if (searchHistory.getSearchTerm()
                                    .toLowerCase().contains(constraint.toString().toLowerCase()))
                                temp.add(searchHistory);
                    }
                    results.values = temp;
                    results.count = temp.size();
                } else {
                    // An empty or null query shows every entry, including those without a term.
                    for (AdvSearchHistory searchHistory : snapshot)
                        temp.add(searchHistory);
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
        // The id is the row position, so it shifts when rows above are removed.
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final HistoryViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.search_history_row, viewGroup, false);

            holder = new HistoryViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }

        final AdvSearchHistory advSearchHistory = (AdvSearchHistory) getItem(position);

        holder.textSearchTerm.setText(advSearchHistory.getSearchTerm());
        holder.textCategory.setText(advSearchHistory.getSectionDisplay());
        // The listener is set on each bind so it captures this row's entry and position.
        holder.delete.setOnClickListener(v -> removeHistoryItem(holder, advSearchHistory, position, v));

        return view;
    }

    private void removeHistoryItem(HistoryViewHolder holder, AdvSearchHistory advSearchHistory, int position, View v) {
        try {
            AdvSearchDbAction advSearchDbAction = new AdvSearchDbAction(holder.delete.getContext());
            // The database delete runs first. If it throws, neither list loses the entry; any
            // exception is swallowed and the list is refreshed either way.
            advSearchDbAction.removeItemHistory(advSearchHistory);
            // The position indexes the displayed list, which is where the row was tapped.
            data.remove(position);
            // Positions in the filtered list differ from the full list, so remove by item
            synchronized (this) {
                advSearchHistories.remove(advSearchHistory);
            }
        } catch (Exception e) {
        }

        notifyDataSetChanged();
    }

    private class HistoryViewHolder {

        TextView textSearchTerm;
        TextView textCategory;
        ImageView delete;

        public HistoryViewHolder(View view) {
            textSearchTerm = view.findViewById(R.id.search_history_term);
            textCategory = view.findViewById(R.id.search_history_category);
            delete = view.findViewById(R.id.search_history_delete);
        }
    }
}
