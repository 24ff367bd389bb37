/*
 * Feeds a RecyclerView of favourite ads. A null entry in the list is drawn as a loading row with a
 * progress spinner, and every other entry becomes an ad card. Each card shows an image, date,
 * price, description and currency, plus an urgent or featured badge, a note, and an overlay for
 * ads that are not available. Positions are stored as view tags so ViewHolder can report clicks
 * and checkbox changes to the shared OnClickListener with the row index. In edit mode the delete
 * checkboxes are visible, and their checked state comes from the selection map, keyed by position,
 * that the owner passes in.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.GenericAdStatus;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.MyFavoriteModel;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.bumptech.glide.Glide;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter associated with the recycler view for My Favorites list
 */
public class MyFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private List<MyFavoriteModel> mItems;
    private Context               mContext;
    public  OnClickListener       mListener;
    private boolean               isEditMode = false;
    /**
     * The caller's own map of selected rows, keyed by adapter position. The checkboxes reflect
     * whatever the owner puts in it.
     */
    private SparseArrayCompat<MyFavoriteModel> mSelected;

    public MyFavoriteAdapter(Context context, List<MyFavoriteModel> data, SparseArrayCompat<MyFavoriteModel> selectedData, OnClickListener onClickListener)
    {
        mItems = data;
        mContext = context;
        mListener = onClickListener;
        mSelected = selectedData;
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null slot in the list is drawn as a progress row instead of a card.
        return mItems.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {

        // Progress rows need no binding, so only ad cards are filled in.
        if (holder instanceof ViewHolder)
        {
            ViewHolder holderItem = (ViewHolder) holder;
            MyFavoriteModel item = mItems.get(position);
            // The position tag lets onClick report which row a card tap belongs to.
            holderItem.mParent.setTag(position);

            // The overlay is hidden only when the ad is enabled, not rejected and approved. In
            // every other case it covers the card.
            if (item.isEnabled() && !item.isRejected() && (item.isRejected() || item.isApproved()))
            {
                holderItem.mUnavailableView.setVisibility(View.GONE);
            } else
            {
                holderItem.mUnavailableView.setVisibility(View.VISIBLE);
            }

            if (isEditMode)
            {
                holderItem.mDeleteCheckbox.setVisibility(View.VISIBLE);
            } else
            {
                holderItem.mDeleteCheckbox.setVisibility(View.GONE);
            }
            // The tag is set before setChecked because setChecked fires onCheckedChanged whenever
            // the state changes, and that handler reads the row position from this tag.
            holderItem.mDeleteCheckbox.setTag(position);

            if (mSelected.get(position) != null)
                holderItem.mDeleteCheckbox.setChecked(true);
            else
                holderItem.mDeleteCheckbox.setChecked(false);

            // Clearing the bitmap first keeps a recycled card from showing the previous ad's
            // picture while Glide loads the new one.
            holderItem.mAdsImg.setImageBitmap(null);
            Glide.with(mContext).load(item.getAdImageUrl()).into(holderItem.mAdsImg);

            // In Arabic the "before" label goes ahead of the date, and in other languages it
            // follows the date.
            String date = Utils.getCurrentLanguage(mContext) == LanguageEnum.ARABIC_LANG ? mContext.getString(R.string.label_before) + item.getAdDate() : item.getAdDate() + mContext.getString(R.string.label_before);
            holderItem.mAdsDateTxt.setText(date);

            String adPrice = item.getAdPrice();


            // The placeholder texts for an undefined price or salary use a smaller font than a
            // real amount.
            if (adPrice.trim().equals(mContext.getString(R.string.label_undefined_price)) || adPrice.trim().equals(mContext.getString(R.string.label_undefined_salary)))
            {
                holderItem.mPriceTxt.setTextSize(14f);
            } else
            {
                holderItem.mPriceTxt.setTextSize(18f);
            }
            try
            {
                // Whole-number prices are grouped in thousands; for example, "2500000" becomes
                // "2,500,000" in an English default locale. A placeholder text, a decimal such as
                // "12.5", or a value beyond int range fails to parse and is shown unchanged.
                int price = Integer.parseInt(adPrice);
                String formatedTxt = "" + new DecimalFormat("###,###,###").format(price);
                holderItem.mPriceTxt.setText(formatedTxt);
            } catch (NumberFormatException nfe)
            {

                holderItem.mPriceTxt.setText(adPrice);
            }
            holderItem.mAdsDescTxt.setText(item.getAdContent());
            holderItem.mCurrencyTxt.setText(item.getAdCurrency());

            // The badge is chosen by comparing enum ordinals. URGENT shows the urgent label,
            // FEATURED shows the featured label, and any other status hides the whole badge
            // container.
            int id = item.getAdStatus().ordinal();

            if (id == GenericAdStatus.URGENT.ordinal())
            {
                holderItem.mTypeContainer.setVisibility(View.VISIBLE);
                holderItem.mFeaturedAdsTxt.setVisibility(View.GONE);
                holderItem.mUrgentAdsTxt.setVisibility(View.VISIBLE);
            } else if (id == GenericAdStatus.FEATURED.ordinal())
            {
                holderItem.mTypeContainer.setVisibility(View.VISIBLE);
                holderItem.mUrgentAdsTxt.setVisibility(View.GONE);
                holderItem.mFeaturedAdsTxt.setVisibility(View.VISIBLE);
            } else
                holderItem.mTypeContainer.setVisibility(View.GONE);

            // A null or empty note shows the add-note prompt string instead.
            if (item.getNote() == null || item.getNote().isEmpty())
                holderItem.mNoteTxt.setText(R.string.label_action_favorite_add_note);
            else
                holderItem.mNoteTxt.setText(item.getNote());
            // Tagged with the position because a tap on the note goes through the same onClick as
            // a tap on the card.
            holderItem.mNoteTxt.setTag(position);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // create a new view
        RecyclerView.ViewHolder vh;

        if (viewType == VIEW_ITEM)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_my_favorite, parent, false);

            vh = new ViewHolder(v, mListener);
        } else
        { // progress
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view, parent, false);
            vh = new ProgressViewHolder(v);
        }

        return vh;
    }

    /**
     * Only stores the flag. Checkboxes appear or disappear when rows are bound again.
     */
    public void setViewEditMode(boolean mode)
    {
        isEditMode = mode;
    }

    /**
     * Implemented by the list's owner to receive card taps, note taps and checkbox changes. Each
     * call carries the row position, or -1 when the view has no tag.
     */
    public static interface OnClickListener
    {
        void onAdapterItemClick(View view, int position);

        void onAdapterItemCheckedChanged(View view, int position, boolean isChecked);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBarCircularIndeterminate mProgressBar;

        public ProgressViewHolder(View v)
        {
            super(v);
            mProgressBar = (ProgressBarCircularIndeterminate) v.findViewById(R.id.progress);
        }

    }

    /**
     * Holds the views of one ad card and forwards its clicks and checkbox changes to the listener,
     * with the position parsed from the view's tag.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
    {
        public View             mParent;
        public View             mContainer;
        public ImageView        mAdsImg;
        public CustomTextView   mAdsDateTxt;
        public CustomTextView   mAdsDescTxt;
        public CustomTextView   mCurrencyTxt;
        public CustomTextView   mPriceTxt;
        public ImageButton      mFavoriteBtn;
        public View             mTypeContainer;
        public CustomTextView   mUrgentAdsTxt;
        public CustomTextView   mFeaturedAdsTxt;
        public CheckBox         mDeleteCheckbox;
        public CustomTextView   mNoteTxt;
        public View             mUnavailableView;

        private OnClickListener mListener;

        public ViewHolder(View view, OnClickListener listener)
        {
            super(view);

            mListener = listener;
            mParent = view;
            mParent.setOnClickListener(this);

            mUnavailableView = mParent.findViewById(R.id.unavailable_view);
            // The overlay starts hidden, and onBindViewHolder decides its final state.
            mUnavailableView.setVisibility(View.GONE);
            mDeleteCheckbox = (CheckBox) mParent.findViewById(R.id.delete_checkbox);
            mDeleteCheckbox.setOnCheckedChangeListener(this);
            mContainer = mParent.findViewById(R.id.container);
            mAdsImg = (ImageView) mParent.findViewById(R.id.ads_img);
            mAdsDateTxt = (CustomTextView) mParent.findViewById(R.id.ads_date_txt);
            mAdsDescTxt = (CustomTextView) mParent.findViewById(R.id.ads_desc_txt);
            mCurrencyTxt = (CustomTextView) mParent.findViewById(R.id.currency_txt);
            mPriceTxt = (CustomTextView) mParent.findViewById(R.id.price_txt);
            mNoteTxt = (CustomTextView) mParent.findViewById(R.id.note_txt);
            mNoteTxt.setOnClickListener(this);
            mFavoriteBtn = (ImageButton) mParent.findViewById(R.id.favorite_btn);
            mTypeContainer = mParent.findViewById(R.id.ads_type_container);
            mUrgentAdsTxt = (CustomTextView) mParent.findViewById(R.id.urgent_ads_txt);
            mFeaturedAdsTxt = (CustomTextView) mParent.findViewById(R.id.featured_ads_txt);

        }

        @Override
        public void onCheckedChanged(CompoundButton view, boolean newStatus)
        {
            if (mListener != null)
            {
                // Without a listener, checkbox changes are ignored.
                mListener.onAdapterItemCheckedChanged(view, (view.getTag() == null) ? -1 : Integer.parseInt(view.getTag().toString()), newStatus);
            }
        }

        @Override
        public void onClick(View view)
        {
            // Both the card and the note text arrive here, and the view passed on tells the
            // listener which one was tapped.
            mListener.onAdapterItemClick(view, (view.getTag() == null) ? -1 : Integer.parseInt(view.getTag().toString()));
        }
    }

}
