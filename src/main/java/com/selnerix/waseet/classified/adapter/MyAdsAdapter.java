/*
 * Shows a list of ad cards, each built from one of four card layouts chosen by the ad's status:
 * pending approval, published, unpublished or rejected. getView inflates the layout for that
 * status and keeps its child views in a holder for that status, stored as the view's tag. It then
 * fills the card from the MyAdItem at that position. Each card and each of its buttons carries the
 * row position as its view id, so click listeners send that position, with an AdActionEnum for
 * buttons, to MyAdsActionCallbacks. The public mutators change an item's status or editing flag,
 * or remove it, and then call notifyDataSetChanged so visible cards are bound again.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ListViewScrollCallbacks;
import com.selnerix.waseet.classified.callback.MyAdsActionCallbacks;
import com.selnerix.waseet.classified.enumeration.AdActionEnum;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.enumeration.MyAdStatusEnum;
import com.selnerix.waseet.classified.model.MyAdItem;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Extends ArrayAdapter but overrides getCount and reads rows from its own adsItems field, so this
 * adapter decides which rows exist and what they show.
 */
public class MyAdsAdapter extends ArrayAdapter<MyAdItem> {

    /**
     * Used for string resources, the current-language lookup and Glide image loads.
     */
    private Context context;
    /**
     * Read by getCount, getView and every mutator. It is the same list object passed to super
     * until setAdsItems replaces it.
     */
    private List<MyAdItem> adsItems;
    /**
     * Receives onAdActionsClicked(position, action) from the card buttons and
     * onAdClicked(position) from a tap on the card itself.
     */
    private MyAdsActionCallbacks callbacks;
    /**
     * Notified from getView whenever the last position is bound.
     */
    private ListViewScrollCallbacks listViewScrollCallbacks;

    private View unPublished;
    private View published;
    private View rejected;
    private View pending;

    /**
     * resource only goes to super. getView inflates the fixed per-status layouts from
     * getInflatedLayoutForType, so resource does not decide what a card looks like.
     */
    public MyAdsAdapter(Context context, int resource, List<MyAdItem> items, MyAdsActionCallbacks callbacks, ListViewScrollCallbacks listViewScrollCallbacks) {
        super(context, resource, items);

        this.context = context;
        this.adsItems = items;
        this.callbacks = callbacks;
        this.listViewScrollCallbacks = listViewScrollCallbacks;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return. The list keeps one recycling pool per
        // type, so the valid types here are 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the status enum's ordinal as the view type, so every status ordinal has to stay
        // below getViewTypeCount. Because recycling is per type, a convertView handed to getView
        // was built for the same status, which is why the holder casts in the binding switch
        // match.
        return adsItems.get(position).getMyAdStatusEnum().ordinal();
    }

    /**
     * Maps a view type back to its card layout by comparing it with each status ordinal in turn. A
     * type that matches none of the four statuses gives null.
     */
    private View getInflatedLayoutForType(int type) {

        if (type == MyAdStatusEnum.PENDING_FOR_APPROVAL.ordinal()) {
            return LayoutInflater.from(getContext()).inflate(R.layout.card_my_ad_state_pending_approval, null);
        } else if (type == MyAdStatusEnum.PUBLISHED.ordinal()) {
            return LayoutInflater.from(getContext()).inflate(R.layout.card_my_ad_state_published, null);
        } else if (type == MyAdStatusEnum.UN_PUBLISHED.ordinal()) {
            return LayoutInflater.from(getContext()).inflate(R.layout.card_my_ad_state_unpublished, null);
        } else if (type == MyAdStatusEnum.REJECTED.ordinal()) {
            return LayoutInflater.from(getContext()).inflate(R.layout.card_my_ad_state_rejected, null);
        }

        return null;
    }

    /**
     * Works in two stages: with no recycled view, it inflates the layout for the item's type and
     * builds the matching holder. Then, in every case, it binds data, enabled states, ids and
     * listeners through the holder. Each field is set on every bind because a recycled card still
     * shows whatever the previous ad left on it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Read once so each holder setup can guard setTextDirection, which exists only from
        // JELLY_BEAN_MR1 onward.
        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        final MyAdItem item = adsItems.get(position);

        View rowView = convertView;

        if (rowView == null) {

            // The layout choice and the switch below both come from the same status, so the
            // inflated layout has the ids the matching holder looks up.
            rowView = getInflatedLayoutForType(getItemViewType(position));

            // Looks up each child view once per inflated card and keeps it in a holder set as the
            // view's tag, so later binds of a recycled card skip findViewById.
            switch (item.getMyAdStatusEnum()) {

                case PENDING_FOR_APPROVAL:

                    final ViewHolderAdUnderApproval viewHolderAdUnderApproval = new ViewHolderAdUnderApproval();

                    // The overlayProgress layout covers the card and is shown only while the item
                    // is editing.
                    viewHolderAdUnderApproval.progressBarCircularIndeterminate = (RelativeLayout) rowView.findViewById(R.id.overlayProgress);
                    viewHolderAdUnderApproval.adImage = (ImageView) rowView.findViewById(R.id.content_image_my_ads);
                    viewHolderAdUnderApproval.type = (CustomTextView) rowView.findViewById(R.id.type);

                    viewHolderAdUnderApproval.adDate = (TextView) rowView.findViewById(R.id.date_my_ads);
                    viewHolderAdUnderApproval.adPrice = (TextView) rowView.findViewById(R.id.price_my_ads);
                    viewHolderAdUnderApproval.adCurrency = (TextView) rowView.findViewById(R.id.currency_my_ads);
                    viewHolderAdUnderApproval.adContent = (TextView) rowView.findViewById(R.id.contentTxt_my_ads);

                    viewHolderAdUnderApproval.edit = (TextView) rowView.findViewById(R.id.edit);
                    viewHolderAdUnderApproval.delete = (TextView) rowView.findViewById(R.id.delete);

                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Set once when the holder is created, not on every bind: 4 when
                        // Utils.getCurrentLanguage reports Arabic, 3 otherwise.
                        viewHolderAdUnderApproval.adContent.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? 4 : 3);
                    }

                    rowView.setTag(viewHolderAdUnderApproval);
                    break;

                case PUBLISHED:

                    final ViewHolderAdPublished viewHolderAdPublished = new ViewHolderAdPublished();

                    viewHolderAdPublished.progressBarCircularIndeterminate = (RelativeLayout) rowView.findViewById(R.id.overlayProgress);
                    viewHolderAdPublished.adImage = (ImageView) rowView.findViewById(R.id.content_image_my_ads);
                    viewHolderAdPublished.type = (CustomTextView) rowView.findViewById(R.id.type);

                    viewHolderAdPublished.adDate = (TextView) rowView.findViewById(R.id.date_my_ads);
                    viewHolderAdPublished.adPrice = (TextView) rowView.findViewById(R.id.price_my_ads);
                    viewHolderAdPublished.adCurrency = (TextView) rowView.findViewById(R.id.currency_my_ads);
                    viewHolderAdPublished.adContent = (TextView) rowView.findViewById(R.id.contentTxt_my_ads);

                    viewHolderAdPublished.edit = (TextView) rowView.findViewById(R.id.edit);
                    viewHolderAdPublished.delete = (TextView) rowView.findViewById(R.id.delete);
                    // Only the published card has an unpublish button; no other holder has this
                    // field.
                    viewHolderAdPublished.unPublish = (TextView) rowView.findViewById(R.id.un_publish);

                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        viewHolderAdPublished.adContent.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? 4 : 3);
                    }

                    rowView.setTag(viewHolderAdPublished);
                    break;

                case UN_PUBLISHED:
                    final ViewHolderAdUnPublished viewHolderAdUnPublished = new ViewHolderAdUnPublished();

                    viewHolderAdUnPublished.progressBarCircularIndeterminate = (RelativeLayout) rowView.findViewById(R.id.overlayProgress);
                    viewHolderAdUnPublished.adImage = (ImageView) rowView.findViewById(R.id.content_image_my_ads);
                    viewHolderAdUnPublished.type = (CustomTextView) rowView.findViewById(R.id.type);

                    viewHolderAdUnPublished.adDate = (TextView) rowView.findViewById(R.id.date_my_ads);
                    viewHolderAdUnPublished.adPrice = (TextView) rowView.findViewById(R.id.price_my_ads);
                    viewHolderAdUnPublished.adCurrency = (TextView) rowView.findViewById(R.id.currency_my_ads);
                    viewHolderAdUnPublished.adContent = (TextView) rowView.findViewById(R.id.contentTxt_my_ads);

                    viewHolderAdUnPublished.edit = (TextView) rowView.findViewById(R.id.edit);
                    viewHolderAdUnPublished.delete = (TextView) rowView.findViewById(R.id.delete);
                    // Only the unpublished card has a publish button.
                    viewHolderAdUnPublished.publish = (TextView) rowView.findViewById(R.id.publish);

                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        viewHolderAdUnPublished.adContent.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? 4 : 3);
                    }

                    rowView.setTag(viewHolderAdUnPublished);
                    rowView.setId(position);
                    break;

                case REJECTED:
                    final ViewHolderAdRejected viewHolderAdRejected = new ViewHolderAdRejected();

                    viewHolderAdRejected.progressBarCircularIndeterminate = (RelativeLayout) rowView.findViewById(R.id.overlayProgress);
                    viewHolderAdRejected.adImage = (ImageView) rowView.findViewById(R.id.content_image_my_ads);
                    viewHolderAdRejected.type = (CustomTextView) rowView.findViewById(R.id.type);


                    viewHolderAdRejected.adDate = (TextView) rowView.findViewById(R.id.date_my_ads);
                    viewHolderAdRejected.adPrice = (TextView) rowView.findViewById(R.id.price_my_ads);
                    viewHolderAdRejected.adCurrency = (TextView) rowView.findViewById(R.id.currency_my_ads);
                    viewHolderAdRejected.adContent = (TextView) rowView.findViewById(R.id.contentTxt_my_ads);
                    // Only the rejected card has a rejection-reason line. It offers edit and
                    // delete, with no publish or unpublish button.
                    viewHolderAdRejected.rejectedReason = (TextView) rowView.findViewById(R.id.rejected_reason);

                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        viewHolderAdRejected.adContent.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? 4 : 3);
                    }

                    viewHolderAdRejected.edit = (TextView) rowView.findViewById(R.id.edit);
                    viewHolderAdRejected.delete = (TextView) rowView.findViewById(R.id.delete);

                    rowView.setTag(viewHolderAdRejected);
                    break;
            }
        }

        // Runs for fresh and recycled cards alike. The four branches repeat the same steps, adding
        // the status-specific button, or for rejected ads the rejection reason.
        switch (item.getMyAdStatusEnum()) {

            case PENDING_FOR_APPROVAL:

                // The cast matches because this tag was created by the setup branch for the same
                // status.
                final ViewHolderAdUnderApproval viewHolderAdUnderApproval = (ViewHolderAdUnderApproval) rowView.getTag();

                // While item.isEditing() is true, the whole card and its buttons are disabled and
                // the progress overlay shows. editAdStatus and resetLoadingIndicator clear the
                // flag again.
                rowView.setEnabled(!item.isEditing());

                // INVISIBLE rather than GONE keeps the overlay's space in the layout while it is
                // hidden.
                viewHolderAdUnderApproval.progressBarCircularIndeterminate.setVisibility(item.isEditing() ? View.VISIBLE : View.INVISIBLE);

                viewHolderAdUnderApproval.edit.setEnabled(!item.isEditing());
                viewHolderAdUnderApproval.delete.setEnabled(!item.isEditing());
                // Clears any picture a recycled card still holds, so the previous ad's image does
                // not show while Glide loads this one, or when this ad has none.
                viewHolderAdUnderApproval.adImage.setImageBitmap(null);

                // A null, empty or whitespace-only URL hides the image view with GONE, so the rest
                // of the card takes its space.
                if (item.getAdImageUrl() != null && !item.getAdImageUrl().trim().isEmpty()) {

                    viewHolderAdUnderApproval.adImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.getAdImageUrl()).into(viewHolderAdUnderApproval.adImage);
                } else
                    viewHolderAdUnderApproval.adImage.setVisibility(View.GONE);

                // Joins the label and date in reading order: for Arabic the label comes first, for
                // other languages it follows the date. No separator is added, so any spacing must
                // come from the string resource or the date text.
                viewHolderAdUnderApproval.adDate.setText(Utils.getCurrentLanguage(context) == LanguageEnum.ARABIC_LANG ? context.getString(R.string.label_before) + item.getAdDate() : item.getAdDate() + context.getString(R.string.label_before));

                String adPrice = item.getAdPrice();

                // getAdPrice must not return null because it is trimmed here. A price equal to the
                // undefined-price or undefined-salary label, after trimming, gets size 14. Any
                // other price gets 18. The match depends on the wording of the current language's
                // resources.
                if (adPrice.trim().equals(context.getString(R.string.label_undefined_price)) || adPrice.trim().equals(context.getString(R.string.label_undefined_salary)))
                    viewHolderAdUnderApproval.adPrice.setTextSize(14);
                else
                    viewHolderAdUnderApproval.adPrice.setTextSize(18);

                // The try block below immediately replaces this text with either the grouped
                // number or the same raw text.
                viewHolderAdUnderApproval.adPrice.setText(adPrice);

                try {

                    // Only whole numbers within int range are grouped: "2500000" becomes
                    // "2,500,000", with the separator taken from the default locale. Inputs such
                    // as "12.5", "" or "3000000000" throw NumberFormatException, and the raw text
                    // is shown unchanged.
                    int price = Integer.parseInt(adPrice);
                    DecimalFormat df = new DecimalFormat("###,###,###");
                    String formattedNumber = "" + df.format(price);
                    viewHolderAdUnderApproval.adPrice.setText(formattedNumber);
                } catch (NumberFormatException ignored) {

                    viewHolderAdUnderApproval.adPrice.setText(adPrice);
                }

                viewHolderAdUnderApproval.adCurrency.setText(item.getAdCurrency());
                viewHolderAdUnderApproval.adContent.setText(item.getAdContent());

                // The id is reset to the current position on each bind, so after recycling the
                // listener reads the right position from v.getId() and sends it with EDIT.
                viewHolderAdUnderApproval.edit.setId(position);
                viewHolderAdUnderApproval.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.EDIT);
                    }
                });

                viewHolderAdUnderApproval.delete.setId(position);
                viewHolderAdUnderApproval.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.DELETE);
                    }
                });

                // The ad's badge: NORMAL hides it, while URGENT and FEATURED show it, each with
                // its own label, text colour and background. A value that matches no case leaves
                // the badge as the recycled card last set it.
                switch (item.getAdStatus()) {

                    case NORMAL:
                        viewHolderAdUnderApproval.type.setVisibility(View.GONE);
                        break;

                    // URGENT shows the label_sticky string in white on the urgent rounded
                    // background.
                    case URGENT:
                        viewHolderAdUnderApproval.type.setVisibility(View.VISIBLE);
                        viewHolderAdUnderApproval.type.setText(context.getString(R.string.label_sticky));
                        viewHolderAdUnderApproval.type.setTextColor(Color.parseColor("#FFFFFF"));
                        viewHolderAdUnderApproval.type.setBackgroundResource(R.drawable.card_special_urgent_rounded_corner);
                        break;

                    // FEATURED uses the featured label, its own text colour and the featured
                    // rounded background.
                    case FEATURED:
                        viewHolderAdUnderApproval.type.setVisibility(View.VISIBLE);
                        viewHolderAdUnderApproval.type.setText(context.getString(R.string.label_featured));
                        viewHolderAdUnderApproval.type.setTextColor(Color.parseColor("#C62828"));
                        viewHolderAdUnderApproval.type.setBackgroundResource(R.drawable.card_special_featured_rounded_corner);
                        break;
                }
                break;

            case PUBLISHED:

                // Same steps as the pending branch, plus the unpublish button, which is disabled
                // along with the others while the item is editing.
                final ViewHolderAdPublished viewHolderAdPublished = (ViewHolderAdPublished) rowView.getTag();

                rowView.setEnabled(!item.isEditing());

                viewHolderAdPublished.progressBarCircularIndeterminate.setVisibility(item.isEditing() ? View.VISIBLE : View.INVISIBLE);

                viewHolderAdPublished.unPublish.setEnabled(!item.isEditing());
                viewHolderAdPublished.edit.setEnabled(!item.isEditing());
                viewHolderAdPublished.delete.setEnabled(!item.isEditing());
                viewHolderAdPublished.adImage.setImageBitmap(null);

                if (item.getAdImageUrl() != null && !item.getAdImageUrl().trim().isEmpty()) {

                    viewHolderAdPublished.adImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.getAdImageUrl()).into(viewHolderAdPublished.adImage);
                } else
                    viewHolderAdPublished.adImage.setVisibility(View.GONE);

                viewHolderAdPublished.adDate.setText(Utils.getCurrentLanguage(context) == LanguageEnum.ARABIC_LANG ? context.getString(R.string.label_before) + item.getAdDate() : item.getAdDate() + context.getString(R.string.label_before));

                String pubPrice = item.getAdPrice();
                if (pubPrice.trim().equals(context.getString(R.string.label_undefined_price)) || pubPrice.trim().equals(context.getString(R.string.label_undefined_salary)))
                    viewHolderAdPublished.adPrice.setTextSize(14);
                else
                    viewHolderAdPublished.adPrice.setTextSize(18);

                try {

                    int price = Integer.parseInt(pubPrice);
                    DecimalFormat df = new DecimalFormat("###,###,###");
                    String formattedNumber = "" + df.format(price);
                    viewHolderAdPublished.adPrice.setText(formattedNumber);
                } catch (NumberFormatException ignored) {

                    viewHolderAdPublished.adPrice.setText(pubPrice);
                }
                viewHolderAdPublished.adCurrency.setText(item.getAdCurrency());
                viewHolderAdPublished.adContent.setText(item.getAdContent());

                // Sends the position with UN_PUBLISH. If editAdStatus later changes the status,
                // the row is rebound from the pool for the new status.
                viewHolderAdPublished.unPublish.setId(position);
                viewHolderAdPublished.unPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.UN_PUBLISH);
                    }
                });

                viewHolderAdPublished.edit.setId(position);
                viewHolderAdPublished.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.EDIT);
                    }
                });

                viewHolderAdPublished.delete.setId(position);
                viewHolderAdPublished.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.DELETE);
                    }
                });

                switch (item.getAdStatus()) {

                    case NORMAL:
                        viewHolderAdPublished.type.setVisibility(View.GONE);
                        break;

                    case URGENT:
                        viewHolderAdPublished.type.setVisibility(View.VISIBLE);
                        viewHolderAdPublished.type.setText(context.getString(R.string.label_sticky));
                        viewHolderAdPublished.type.setTextColor(Color.parseColor("#FFFFFF"));
                        viewHolderAdPublished.type.setBackgroundResource(R.drawable.card_special_urgent_rounded_corner);
                        break;

                    case FEATURED:
                        viewHolderAdPublished.type.setVisibility(View.VISIBLE);
                        viewHolderAdPublished.type.setText(context.getString(R.string.label_featured));
                        viewHolderAdPublished.type.setTextColor(Color.parseColor("#C62828"));
                        viewHolderAdPublished.type.setBackgroundResource(R.drawable.card_special_featured_rounded_corner);
                        break;
                }
                break;

            // Same steps as the pending branch, plus the publish button.
            case UN_PUBLISHED:

                final ViewHolderAdUnPublished viewHolderAdUnPublished = (ViewHolderAdUnPublished) rowView.getTag();

                rowView.setEnabled(!item.isEditing());

                viewHolderAdUnPublished.progressBarCircularIndeterminate.setVisibility(item.isEditing() ? View.VISIBLE : View.INVISIBLE);

                viewHolderAdUnPublished.publish.setEnabled(!item.isEditing());
                viewHolderAdUnPublished.edit.setEnabled(!item.isEditing());
                viewHolderAdUnPublished.delete.setEnabled(!item.isEditing());
                viewHolderAdUnPublished.adImage.setImageBitmap(null);

                if (item.getAdImageUrl() != null && !item.getAdImageUrl().trim().isEmpty()) {

                    viewHolderAdUnPublished.adImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.getAdImageUrl()).into(viewHolderAdUnPublished.adImage);
                } else
                    viewHolderAdUnPublished.adImage.setVisibility(View.GONE);

                viewHolderAdUnPublished.adDate.setText(Utils.getCurrentLanguage(context) == LanguageEnum.ARABIC_LANG ? context.getString(R.string.label_before) + item.getAdDate() : item.getAdDate() + context.getString(R.string.label_before));

                String unPubPrice = item.getAdPrice();
                if (unPubPrice.trim().equals(context.getString(R.string.label_undefined_price)) || unPubPrice.trim().equals(context.getString(R.string.label_undefined_salary)))
                    viewHolderAdUnPublished.adPrice.setTextSize(14);
                else
                    viewHolderAdUnPublished.adPrice.setTextSize(18);

                try {
                    int price = Integer.parseInt(unPubPrice);
                    DecimalFormat df = new DecimalFormat("###,###,###");
                    String formattedNumber = "" + df.format(price);
                    viewHolderAdUnPublished.adPrice.setText(formattedNumber);
                } catch (NumberFormatException ignored) {

                    viewHolderAdUnPublished.adPrice.setText(unPubPrice);
                }

                viewHolderAdUnPublished.adCurrency.setText(item.getAdCurrency());
                viewHolderAdUnPublished.adContent.setText(item.getAdContent());

                // Sends the position with PUBLISH, read from the id set on this bind.
                viewHolderAdUnPublished.publish.setId(position);
                viewHolderAdUnPublished.publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.PUBLISH);
                    }
                });

                viewHolderAdUnPublished.edit.setId(position);
                viewHolderAdUnPublished.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.EDIT);
                    }
                });

                viewHolderAdUnPublished.delete.setId(position);
                viewHolderAdUnPublished.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.DELETE);
                    }
                });

                switch (item.getAdStatus()) {

                    case NORMAL:
                        viewHolderAdUnPublished.type.setVisibility(View.GONE);
                        break;

                    case URGENT:
                        viewHolderAdUnPublished.type.setVisibility(View.VISIBLE);
                        viewHolderAdUnPublished.type.setText(context.getString(R.string.label_sticky));
                        viewHolderAdUnPublished.type.setTextColor(Color.parseColor("#FFFFFF"));
                        viewHolderAdUnPublished.type.setBackgroundResource(R.drawable.card_special_urgent_rounded_corner);
                        break;

                    case FEATURED:
                        viewHolderAdUnPublished.type.setVisibility(View.VISIBLE);
                        viewHolderAdUnPublished.type.setText(context.getString(R.string.label_featured));
                        viewHolderAdUnPublished.type.setTextColor(Color.parseColor("#C62828"));
                        viewHolderAdUnPublished.type.setBackgroundResource(R.drawable.card_special_featured_rounded_corner);
                        break;
                }
                break;

            case REJECTED:

                final ViewHolderAdRejected viewHolderAdRejected = (ViewHolderAdRejected) rowView.getTag();

                // Rejected cards follow the same editing rules as the others but only offer edit
                // and delete.
                viewHolderAdRejected.progressBarCircularIndeterminate.setVisibility(item.isEditing() ? View.VISIBLE : View.INVISIBLE);

                rowView.setEnabled(!item.isEditing());
                viewHolderAdRejected.edit.setEnabled(!item.isEditing());
                viewHolderAdRejected.delete.setEnabled(!item.isEditing());

                // TextUtils.isEmpty treats both null and "" as no reason and hides the line.
                // Whitespace-only text still counts as a reason and is shown.
                if (!TextUtils.isEmpty(item.getRejectionReason())) {
                    viewHolderAdRejected.rejectedReason.setVisibility(View.VISIBLE);
                    viewHolderAdRejected.rejectedReason.setText(item.getRejectionReason());
                } else
                    viewHolderAdRejected.rejectedReason.setVisibility(View.GONE);

                viewHolderAdRejected.adImage.setImageBitmap(null);
                if (item.getAdImageUrl() != null && !item.getAdImageUrl().trim().isEmpty()) {

                    viewHolderAdRejected.adImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.getAdImageUrl()).into(viewHolderAdRejected.adImage);
                } else
                    viewHolderAdRejected.adImage.setVisibility(View.GONE);

                viewHolderAdRejected.adDate.setText(Utils.getCurrentLanguage(context) == LanguageEnum.ARABIC_LANG ? context.getString(R.string.label_before) + item.getAdDate() : item.getAdDate() + context.getString(R.string.label_before));

                String rejectedPrice = item.getAdPrice();
                if (rejectedPrice.trim().equals(context.getString(R.string.label_undefined_price)) || rejectedPrice.trim().equals(context.getString(R.string.label_undefined_salary)))
                    viewHolderAdRejected.adPrice.setTextSize(14);
                else
                    viewHolderAdRejected.adPrice.setTextSize(18);

                try {
                    int price = Integer.parseInt(rejectedPrice);
                    DecimalFormat df = new DecimalFormat("###,###,###");
                    String formattedNumber = "" + df.format(price);
                    viewHolderAdRejected.adPrice.setText(formattedNumber);
                } catch (NumberFormatException ignored) {


                    viewHolderAdRejected.adPrice.setText(rejectedPrice);
                }

                viewHolderAdRejected.adCurrency.setText(item.getAdCurrency());
                viewHolderAdRejected.adContent.setText(item.getAdContent());

                viewHolderAdRejected.edit.setId(position);
                viewHolderAdRejected.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.EDIT);
                    }
                });

                viewHolderAdRejected.delete.setId(position);
                viewHolderAdRejected.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MyAdsAdapter.this.callbacks.onAdActionsClicked(v.getId(), AdActionEnum.DELETE);
                    }
                });

                switch (item.getAdStatus()) {

                    case NORMAL:
                        viewHolderAdRejected.type.setVisibility(View.GONE);
                        break;

                    case URGENT:
                        viewHolderAdRejected.type.setVisibility(View.VISIBLE);
                        viewHolderAdRejected.type.setText(context.getString(R.string.label_sticky));
                        viewHolderAdRejected.type.setTextColor(Color.parseColor("#FFFFFF"));
                        viewHolderAdRejected.type.setBackgroundResource(R.drawable.card_special_urgent_rounded_corner);
                        break;

                    case FEATURED:
                        viewHolderAdRejected.type.setVisibility(View.VISIBLE);
                        viewHolderAdRejected.type.setText(context.getString(R.string.label_featured));
                        viewHolderAdRejected.type.setTextColor(Color.parseColor("#C62828"));
                        viewHolderAdRejected.type.setBackgroundResource(R.drawable.card_special_featured_rounded_corner);
                        break;
                }
                break;
        }

        // Set on every bind, fresh or recycled, so the card's click listener below reads the
        // current position.
        rowView.setId(position);

        // A tap on the card outside its buttons sends the position to onAdClicked. While the item
        // is editing, the card is disabled and the platform does not perform the click.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyAdsAdapter.this.callbacks.onAdClicked(v.getId());
            }
        });

        // Fires every time the last position is bound, not just once. Scrolling back to it, or any
        // notifyDataSetChanged that rebinds it, calls onListViewFinishScrolling again.
        if (position == adsItems.size() - 1 && adsItems.size() != 0) {

            listViewScrollCallbacks.onListViewFinishScrolling();
        }


        return rowView;
    }

    /**
     * The index must be within adsItems. Since status decides the view type, the next bind uses a
     * card of the new kind. For example, setting PUBLISHED at index 2 makes getItemViewType(2)
     * return PUBLISHED's ordinal, so getView gets a recycled published card or inflates one.
     */
    public void editAdStatus(int index, MyAdStatusEnum myAdStatusEnum) {

        adsItems.get(index).setMyAdStatusEnum(myAdStatusEnum);
        adsItems.get(index).setEditing(false);
        notifyDataSetChanged();
    }

    /**
     * An index equal to or past the size is ignored. After a removal, later positions shift down
     * by one, and the ids on visible cards are refreshed when the list binds them again.
     */
    public void deleteItem(int index) {

        if (index < adsItems.size()) {
            adsItems.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list object, so changes made through it appear in the rows after
     * the next notifyDataSetChanged.
     */
    public List<MyAdItem> getAdsItems() {
        return adsItems;
    }

    /**
     * Clears only the editing flag and keeps the status. On the next bind the overlay is hidden
     * and the card and its buttons are enabled again. The position must be within adsItems.
     */
    public void resetLoadingIndicator(int adPosition) {

        adsItems.get(adPosition).setEditing(false);
        notifyDataSetChanged();
    }

    /**
     * Counts from adsItems rather than the list held by ArrayAdapter, and treats a null list as
     * empty. With a count of 0, the list requests no rows from getView.
     */
    @Override
    public int getCount() {
        return (adsItems == null) ? 0 : adsItems.size();
    }

    /**
     * Only swaps the field. The caller must call notifyDataSetChanged for the list to show the new
     * rows. The list held by the ArrayAdapter superclass stays the one from the constructor.
     */
    public void setAdsItems(List<MyAdItem> items) {
        this.adsItems = items;
    }

    /**
     * Child views of a pending-approval card, looked up once when the card is inflated and read on
     * each bind.
     */
    static class ViewHolderAdUnderApproval {

        RelativeLayout progressBarCircularIndeterminate;
        CustomTextView type;
        ImageView adImage;
        TextView adDate;
        TextView adPrice;
        TextView adCurrency;
        TextView adContent;
        TextView edit;
        TextView delete;
    }

    /**
     * Child views of a published card; unPublish exists only in this holder.
     */
    static class ViewHolderAdPublished {

        RelativeLayout progressBarCircularIndeterminate;
        CustomTextView type;
        ImageView adImage;
        TextView adDate;
        TextView adPrice;
        TextView adCurrency;
        TextView adContent;
        TextView edit;
        TextView delete;
        TextView unPublish;
    }

    /**
     * Child views of an unpublished card; publish exists only in this holder.
     */
    static class ViewHolderAdUnPublished {

        RelativeLayout progressBarCircularIndeterminate;
        CustomTextView type;
        ImageView adImage;
        TextView adDate;
        TextView adPrice;
        TextView adCurrency;
        TextView adContent;
        TextView edit;
        TextView delete;
        TextView publish;
    }

    /**
     * Child views of a rejected card; rejectedReason exists only in this holder, and there is no
     * publish or unpublish button.
     */
    static class ViewHolderAdRejected {

        RelativeLayout progressBarCircularIndeterminate;
        CustomTextView type;
        ImageView adImage;
        TextView adDate;
        TextView adPrice;
        TextView adCurrency;
        TextView adContent;
        TextView rejectedReason;
        TextView edit;
        TextView delete;
    }
}
