/*
 * Feeds a RecyclerView with offer cards and an optional loading footer, keeping rows in a map
 * keyed by adapter position. Offer cards are bound from OfferListing fields, with logos and
 * featured images fetched through Glide. showFooter and hideFooter add or drop a "Footer" marker
 * under key -1. Callers replace the whole data set through executeDataUpdater, which hands an
 * UpdateDataSet a copy of the rows, re-keys what it returns and then lets it issue the change
 * notification. Tapping a card logs the current category to analytics and opens the offer detail
 * screen.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.OfferDetailActivity;
import com.selnerix.waseet.classified.model.OfferListing;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.utilities.CircleTransform;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keys are positions 0..n-1, plus -1 while the footer is shown; insertion order is kept, so
     * values() yields rows in display order.
     */
    Map<Integer, Object> offerItemMap = new LinkedHashMap<>();
    /**
     * Taken from the parent in onCreateViewHolder, so Glide loads and click navigation rely on at
     * least one holder having been created.
     */
    Context context;

    /**
     * Only used as the value of the analytics event sent when a card is tapped.
     */
    String category;

    private boolean isFooter(Object object) {
        // Compares by content, so any String row equal to "Footer" counts, not just the one stored
        // under key -1.
        return object instanceof String && ((String) object).equals("Footer");
    }

    public void clearData() {
        int size = offerItemMap.size();
        offerItemMap.clear();
        // The size is captured before clearing so the removal notice covers every row that was
        // shown.
        notifyItemRangeRemoved(0, size);
    }

    public void executeDataUpdater(UpdateDataSet dataUpdater) {
        // The updater gets a fresh list of the current rows in display order, so editing that list
        // does not touch the map.
        ArrayList<Object> updatedData = dataUpdater.update(new ArrayList(offerItemMap.values()));

        if (updatedData != null) {
            // An empty result leaves the current rows untouched, while a null result clears them;
            // for example, returning an empty list keeps the old rows on screen.
            if (updatedData.size() != 0) {
                offerItemMap.clear();
                for (int i = 0; i < updatedData.size(); i++) {
                    // Rows are re-keyed by list index, so a list of 3 items lands under keys 0, 1
                    // and 2, and the -1 footer key is gone; a "Footer" string kept in the list
                    // becomes an ordinary position that still renders as a footer.
                    offerItemMap.put(i, updatedData.get(i));
                }
            }
        } else {
            offerItemMap.clear();
        }

        // The adapter sends no notification of its own here; the updater decides which notify call
        // fits the change.
        dataUpdater.notifyAdapter();
    }

    public int getDataSize() {
        return offerItemMap.size();
    }

    @Override
    public int getItemCount() {
        return offerItemMap.size();
    }

    @Override
    public int getItemViewType(int position) {

        Object object = offerItemMap.get(position);

        // While the footer sits under -1, no key exists for the last position: 10 offers plus the
        // footer give 11 positions, and key 10 is missing. That null lookup is what renders the
        // footer layout.
        if (object == null) {
            return 0;
        }

        if (isFooter(object)) {
            return 0;
        } else {
            // Type 1 is the offer card; only 0 and 1 are ever returned, matching the two cases in
            // onCreateViewHolder.
            return 1;
        }
    }

    public void hideFooter() {
        if (offerItemMap.size() != 0) {
            if (offerItemMap.containsKey(-1)) {
                offerItemMap.remove(-1);
                // A full refresh is used because the footer has no stored position to name in a
                // range notice.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps this holder out of RecyclerView's recycle pool, so it is not handed to another row
        // through the pool.
        holder.setIsRecyclable(false);
        // Footer holders and rows that are not offers are left as inflated.
        if (holder instanceof OfferListingHolder && offerItemMap.get(position) instanceof OfferListing) {
            OfferListingHolder offerHolder = (OfferListingHolder) holder;
            OfferListing offerItem = (OfferListing) offerItemMap.get(position);

            // Null text fields are shown as empty text rather than passed to setText.
            if (offerItem.getMdTitle() == null) {
                offerHolder.companyName.setText("");
            } else {
                offerHolder.companyName.setText(offerItem.getMdTitle());
            }

            if (offerItem.getTitle() == null) {
                offerHolder.title.setText("");
            } else {
                offerHolder.title.setText(offerItem.getTitle());
            }

            if (offerItem.getCreatedSince() == null) {
                offerHolder.date.setText("");
            } else {
                offerHolder.date.setText(offerItem.getCreatedSince());
            }

            if (offerItem.getFeaturedOffer()) {
                offerHolder.specialOffer.setVisibility(View.VISIBLE);
            } else {
                offerHolder.specialOffer.setVisibility(View.GONE);
            }

            // A null or blank logo URL hides the avatar; otherwise the image is loaded, fitted and
            // cut to a circle.
            if (offerItem.getMdLogo() == null) {
                offerHolder.companyAvatar.setVisibility(View.GONE);
            } else {
                if (!offerItem.getMdLogo().trim().isEmpty()) {
                    Glide
                            .with(context)
                            .load(offerItem.getMdLogo())
                            .fitCenter()
                            .transform(new CircleTransform(context))
                            .into(offerHolder.companyAvatar);
                } else {
                    offerHolder.companyAvatar.setVisibility(View.GONE);
                }
            }

            // Same rule for the featured image, without the circle transform.
            if (offerItem.getFeaturedOfferImageMobile() == null) {
                offerHolder.image.setVisibility(View.GONE);
            } else {
                if (!offerItem.getFeaturedOfferImageMobile().trim().isEmpty()) {
                    Glide
                            .with(context)
                            .load(offerItem.getFeaturedOfferImageMobile())
                            .fitCenter()
                            .into(offerHolder.image);
                } else {
                    offerHolder.image.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for binding and click handling, which both run after a holder exists.
        context = parent.getContext();

        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(context).inflate(R.layout.pagination_footer_row, null);
                return new FooterHolder(v);

            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.card_offer, null);
                return new OfferListingHolder(view);
        }

        // Reached only for view types other than 0 and 1.
        return null;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void showFooter() {
        // A second call does nothing, so there is never more than one footer.
        if (!offerItemMap.containsKey(-1)) {
            offerItemMap.put(-1, "Footer");
            // The footer is announced as the last position, for example index 10 when it joins 10
            // offers.
            notifyItemInserted(offerItemMap.size() - 1);
        }
    }

    public interface UpdateDataSet {
        /**
         * Receives the current rows and returns the replacement: a non-empty list replaces them,
         * an empty list keeps them, and null clears them.
         */
        ArrayList<Object> update(ArrayList<Object> items);

        /**
         * Called after the map has been updated, so getItemCount already reflects the new rows.
         */
        void notifyAdapter();
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }

    }

    private class OfferListingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView date;
        public CustomTextView companyName;
        public CustomTextView specialOffer;
        public CustomTextView title;
        public ImageView image;
        public ImageView companyAvatar;
        public View itemView;

        public OfferListingHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.contentTxt);
            image = itemView.findViewById(R.id.content_image);
            date = itemView.findViewById(R.id.date);
            companyName = itemView.findViewById(R.id.company_name);
            companyAvatar = itemView.findViewById(R.id.company_avatar);
            specialOffer = itemView.findViewById(R.id.special_offer);

            // The whole card is the click target, handled by this holder.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            try {
                // A JSONException while building the event is only printed, and the click still
                // goes on to the navigation step.
                JSONObject jsonObject = new JSONObject().put("category", category);
                FirebaseWrapper.getInstance()
                        .reportEventWithKeyAndValue("offers_categories", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(context, OfferDetailActivity.class);
            // NO_POSITION and the footer both yield a non-offer item, which ends the click without
            // opening anything.
            Object item = getAdapterPosition() == RecyclerView.NO_POSITION ? null : offerItemMap.get(getAdapterPosition());
            if (!(item instanceof OfferListing)) {
                return;
            }
            // The detail screen receives only the offer's entity id, under "offer_id".
            intent.putExtra("offer_id", ((OfferListing) item).getEntityId());
            context.startActivity(intent);
        }
    }
}
