/*
 * Fills a list of ad cards, choosing one of three card layouts from each ad's status. Image,
 * price, date, text and favourite controls are bound through a cached view holder. Favourite state
 * comes from the local favourites store for the current country, loaded into a map keyed by serial
 * number and kept in step by changeAddFavorite, deleteFavorite and resetFavorites. Taps go out
 * three ways: the card reports its ad id to GenericAdsCallbacks, the star and note area call the
 * hosting context as OnFavoriteActionsClicked, and binding the second-to-last row asks
 * ListViewScrollCallbacks for more items. The adapter also keeps per-position ad listeners and
 * flags for callers that place banner ads in the list.
 */
package com.selnerix.waseet.classified.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.GenericAdsCallbacks;
import com.selnerix.waseet.classified.callback.ListViewScrollCallbacks;
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction;
import com.selnerix.waseet.classified.database.dbModel.Favorite;
import com.selnerix.waseet.classified.enumeration.GenericAdStatus;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.GenericAdItem;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.selnerix.waseet.classified.view.Hints.HintsIds;
import com.selnerix.waseet.classified.view.Hints.MaterialShowcaseSequence;
import com.selnerix.waseet.classified.view.Hints.ShowcaseConfig;
import com.selnerix.waseet.classified.view.Hints.shape.RectangleShape;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GenericAdsAdapter extends ArrayAdapter<GenericAdItem> implements View.OnClickListener {

    /**
     * Holds a card's child views so a recycled card can be rebound without repeated findViewById
     * calls. It is stored as the card view's tag.
     */
    static class GenericAdViewHolder
    {
        ImageView favorite;
        ImageView addNote;
        CustomTextView note;

        FrameLayout adHolder = null;
        ImageView adImage = null;
        TextView adContent = null;
        TextView adPrice = null;
        TextView adCurrency = null;
        TextView adDate = null;
        RelativeLayout actionArea = null;
        RelativeLayout noteArea = null;
    }

    /**
     * Listeners registered by list position. The map is null until the first addAdListener call
     * creates it.
     */
    private Map<Integer, ListAdListener> adListeners;
    /**
     * Per-position flags, read through getAdFlags and replaced whole through setAdFlags.
     * LinkedHashMap keeps insertion order.
     */
    private Map<Integer, Boolean> adFlags;
    private Handler handler = new Handler();
    private List<GenericAdItem> adsItems;
    private Context context;
    // Categories of the ads shown by this adapter
    private String category;
    private String mainCategory;

    private int HintsPos = -1;

    // Whether the DFP banner needs to be reloaded
    private boolean reloadDFPFlag;
    // Store the DFP banner listener
    private ListAdListener adListener;

    private GenericAdsCallbacks callbacks;
    private ListViewScrollCallbacks listViewScrollCallbacks;

    private boolean isLoggedIn;
    private boolean dfpAdFirstFlag;
    private boolean dfpAdSecondFlag;
    private boolean dfpAdThirdFlag;

    private AdFavoriteDbAction db;
    /**
     * Cached favourites keyed by ad serial number. getView reads only this map, so a database
     * change shows only after this map is updated.
     */
    private Map<String, Favorite> favorites;

    private OnFavoriteActionsClicked mListener;

    public interface OnFavoriteActionsClicked {
        void onFavoriteClicked(int position);

        void onNoteClicked(Favorite favorite, int position);
    }

    /**
     * Implemented by callers that place ads in the list, so they learn which list position failed
     * and receive the current items.
     */
    public interface ListAdListener {
        void onAdFailed(int recyclerViewPosition, List<GenericAdItem> adsItems);
    }

    public GenericAdsAdapter(Context context, int resource, List<GenericAdItem> items, GenericAdsCallbacks callbacks,
                             ListViewScrollCallbacks listViewScrollCallbacks) {
        super(context, resource, items);
        this.context = context;
        this.adsItems = items;
        this.callbacks = callbacks;
        this.listViewScrollCallbacks = listViewScrollCallbacks;

        // Login state is read once here. getView relies on this copy, so setIsLoggedIn must be
        // called if the state changes while the adapter lives.
        isLoggedIn = Utils.isLoggedIn();

        db = new AdFavoriteDbAction(context);

        // Favourites are loaded up front for the current country key, so lookups in getView never
        // touch the database.
        favorites = db.getFavoritesForCountry(Utils.getCountryKey());

        // The constructor's context is the target for star and note taps, so it must implement
        // OnFavoriteActionsClicked or construction fails with ClassCastException.
        mListener = (OnFavoriteActionsClicked) context;

        adFlags = new LinkedHashMap<>();
    }

    public void addAdListener(int position, ListAdListener listener) {
        if (adListeners == null)
            adListeners = new LinkedHashMap<Integer, GenericAdsAdapter.ListAdListener>();

        // Replaces any listener already stored for the same position.
        adListeners.put(position, listener);
    }

    /**
     * Appends to the list the adapter draws from and ignores a null argument. It does not notify,
     * so the list redraws only after notifyDataSetChanged.
     */
    public void addItemsToItemsList(List<GenericAdItem> items) {
        if(adsItems == null)
            adsItems = new ArrayList<GenericAdItem>();

        if(items != null)
            adsItems.addAll(items);
    }

    /**
     * If the favourite is already cached, its note is updated in place; if the key is new, the
     * favourite is loaded from the database. Either way it is stored under the key, so the next
     * bind shows the star and the note.
     */
    public void changeAddFavorite(String key, String note){
        Favorite p;
        if(favorites.containsKey(key)){
            p = favorites.get(key);
            p.setNote(note);
        }else{
            p = db.getFavorite(key);
        }

        favorites.put(key, p);
    }

    /**
     * Removes the entry from the cached map only, so the card shows an empty star the next time it
     * is bound.
     */
    public void deleteFavorite(String serialNumber){
        favorites.remove(serialNumber);
    }

    public Map<Integer, Boolean> getAdFlags() {
        return adFlags;
    }

    public ListAdListener getAdListener() {
        return adListener;
    }

    public List<GenericAdItem> getAdsItems(){
        return adsItems;
    }

    @Override
    public int getCount() {
        // Counts adsItems rather than the list held by ArrayAdapter, so setAdsItems and
        // addItemsToItemsList change what is shown. A null list gives an empty view.
        return adsItems == null ? 0 : adsItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The status ordinal serves as the view type, so ListView only recycles a card into a row
        // of the same status and layout.
        return adsItems.get(position).getAdStatus().ordinal();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        GenericAdViewHolder holder;

        final GenericAdItem adItem = adsItems.get(position);

        // Null when the ad is not a favourite. The note click listener below captures this value.
        final Favorite favoriteItem = favorites.get(adItem.getSerialNumber());

        // Create a view holder if doesn't exist otherwise use the existing one
        if (convertView == null) {
            // Inflates the layout that matches the ad's status and caches its child views in a
            // holder tagged on the view. A recycled view already carries its holder.
            view = getInflatedLayoutForType(getItemViewType(position));
            holder = new GenericAdViewHolder();
            holder.adImage = (ImageView) view.findViewById(R.id.content_image_special);
            holder.adDate = (TextView) view.findViewById(R.id.date_special);
            holder.adPrice = (TextView) view.findViewById(R.id.price_special);
            holder.adCurrency = (TextView) view.findViewById(R.id.currency_special);
            holder.adContent = (TextView) view.findViewById(R.id.contentTxt_special);
            holder.actionArea = (RelativeLayout) view.findViewById(R.id.actionArea_special);
            holder.noteArea = (RelativeLayout) view.findViewById(R.id.noteArea_special);

            holder.favorite = (ImageView) view.findViewById(R.id.favorite);
            holder.addNote = (ImageView) view.findViewById(R.id.edit);
            holder.note = (CustomTextView) view.findViewById(R.id.note_special);

            view.setTag(holder);
        } else {
            holder = (GenericAdViewHolder) convertView.getTag();
            view = convertView;
        }

        // Binding the second-to-last row asks for more items: with 20 ads, showing position 18
        // fires the callback. It fires each time that row is bound, including when the user
        // scrolls back to it.
        if (position == adsItems.size() - 2 && adsItems.size() != 1) {
            listViewScrollCallbacks.onListViewFinishScrolling();
        }

                // Set image to null, otherwise due to ImageView recycling the wrong
                // image might be shown while new image is being fetched.
                holder.adImage.setImageBitmap(null);

                // Fill in the data fields with values from adItem
                if (adItem.getAdImageUrl() != null && !adItem.getAdImageUrl().trim().isEmpty()) {
                    holder.adImage.setVisibility(View.VISIBLE);
                    // Activity.isDestroyed exists from API 17, so newer devices skip loading into
                    // a destroyed activity, with the context cast to Activity. Older devices
                    // instead swallow any exception Glide throws.
                    if(Build.VERSION.SDK_INT >= 17) {
                        if (!((Activity) context).isDestroyed())
                            Glide.with(context).load(adItem.getAdImageUrl()).into(holder.adImage);
                    }else{
                        try {
                            Glide.with(context).load(adItem.getAdImageUrl()).into(holder.adImage);
                        }catch (Exception e){

                        }
                    }
                } else {
                    // Cards without an image URL, including blank ones, hide the image view
                    // entirely.
                    holder.adImage.setVisibility(View.GONE);
                }

                // A card has one of three states. The user's own ad hides both the action and note
                // areas. A favourite shows the filled star and the note area. Any other ad, and
                // every ad when logged out, shows an empty star and no note area.
                if (isLoggedIn) {
                    // The author is compared with the stored user name, ignoring case.
                    if (adItem.getAdAuthor().equalsIgnoreCase(Utils.getUserName())) {
                        holder.actionArea.setVisibility(View.GONE);
                        holder.noteArea.setVisibility(View.GONE);
                    } else if (favorites.containsKey(adItem.getSerialNumber())) {
                        holder.actionArea.setVisibility(View.VISIBLE);
                        holder.noteArea.setVisibility(View.VISIBLE);
                        holder.favorite.setImageResource(R.drawable.ic_card_fav_ic_star_filled);
                    } else {
                        holder.actionArea.setVisibility(View.VISIBLE);
                        holder.noteArea.setVisibility(View.GONE);
                        holder.favorite.setImageResource(R.drawable.ic_card_fav_ic_star_empty);
                    }
                } else {
                    holder.actionArea.setVisibility(View.VISIBLE);
                    holder.noteArea.setVisibility(View.GONE);
                    holder.favorite.setImageResource(R.drawable.ic_card_fav_ic_star_empty);
                }

                // In Arabic the before label goes ahead of the date; in other languages it follows
                // the date.
                String formattedDate = Utils.getCurrentLanguage(context) == LanguageEnum.ARABIC_LANG ?
                        context.getString(R.string.label_before)
                                + adItem.getAdDate() : adItem.getAdDate()
                        + context.getString(R.string.label_before);
                holder.adDate.setText(formattedDate);

                String priceTxt = adItem.getAdPrice();

                // The undefined-price and undefined-salary labels get text size 14, and real
                // prices get 18.
                if (priceTxt.trim().equals(context.getString(R.string.label_undefined_price))
                        || priceTxt.trim().equals(context.getString(R.string.label_undefined_salary))) {
                    holder.adPrice.setTextSize(14);
                } else {
                    holder.adPrice.setTextSize(18);
                }

                try {
                    // Whole-number prices are shown with thousands grouping, so "1500000" becomes
                    // 1,500,000 in a locale that groups with commas. Text that is not an int,
                    // including decimals and values past Integer.MAX_VALUE, is shown as received.
                    int price = Integer.parseInt(priceTxt);
                    formattedDate = "";
                    DecimalFormat df = new DecimalFormat("###,###,###");
                    formattedDate = formattedDate + df.format(price);
                    holder.adPrice.setText(formattedDate);

                } catch (NumberFormatException e) {
                    holder.adPrice.setText(priceTxt);
                }

                holder.adCurrency.setText(adItem.getAdCurrency());

                holder.adContent.setText(adItem.getAdContent());

                // Listeners are set on every bind, so a recycled card reports its current position
                // and favourite rather than those of the ad it showed before.
                holder.noteArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onNoteClicked(favoriteItem, position);
                    }
                });

                // Shows the saved note when it exists and is not empty; otherwise shows the
                // add-note prompt taken from Init.mContext.
                holder.note.setText(favoriteItem != null && !favoriteItem.getNote().isEmpty() ? favoriteItem.getNote()
                        : Init.mContext.getString(R.string.label_action_favorite_add_note));


                holder.favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onFavoriteClicked(position);
                    }
                });

                // The card reports taps through the adapter's shared onClick, which reads the ad
                // id placed as the view id on the next line.
                view.setOnClickListener(this);
                view.setId(adItem.getAdID());

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each value from getItemViewType to be below this count, so status
        // ordinals must lie between 0 and 4.
        return 5;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * Stores the position in HintsPos and then redraws the list.
     */
    public void notifiDataChange(int position){
        this.HintsPos = position;
        notifyDataSetChanged();
    }

    /**
     * Reads the ad id that getView placed on the card and passes it to the ad-click callback.
     */
    @Override
    public void onClick(View view) {

        int adID = view.getId();
        callbacks.onGenericAdClicked(adID);

    }

    /**
     * Reloads the whole favourites map for the current country, replacing any changes made in
     * memory.
     */
    public void resetFavorites() {
        favorites = db.getFavoritesForCountry(Utils.getCountryKey());
    }

    /**
     * Requires addAdListener to have run at least once, since that call creates the map. An
     * unknown position returns null.
     */
    public ListAdListener retreveAdListener(int adPosition) {
        return adListeners.get(adPosition);
    }

    public void setAdFlags(Map<Integer, Boolean> flags) {
        adFlags = flags;
    }

    public void setAdListener(ListAdListener listener) {
        adListener = listener;
    }

    public void setAdsItems(List<GenericAdItem> items){
        this.adsItems = items;
    }

    /**
     * Set the category and the main category for this generic list view.
     *
     * @param mCategory  the main category of this adapter items.
     * @param category the subcategory of this adapter items.
     */
    public void setCategory(String mCategory, String category) {
        mainCategory = mCategory;
        this.category = category;
    }

    /**
     * Set whether the DFP needs to be reloaded or not.
     *
     * @param isReloadNeeded <p>
     *                       <b>true</b> if the DFP ad needs to be reloaded.
     *                       <p>
     *                       <b>false</b> if the DFP ad doesn't need to reload.
     */
    public void setReloadDFPFlag(boolean isReloadNeeded) {
        reloadDFPFlag = isReloadNeeded;
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @SuppressLint("InflateParams")
    private View getInflatedLayoutForType(int type) {
        // Maps each status ordinal to its card layout: normal, urgent or featured. Any other
        // status gives null. Inflating without a parent is why the lint warning is suppressed.
        if (type == GenericAdStatus.NORMAL.ordinal())
            return LayoutInflater.from(getContext()).inflate(R.layout.card_ad_state_normal, null);
        else if (type == GenericAdStatus.URGENT.ordinal())
            return LayoutInflater.from(getContext()).inflate(R.layout.card_ad_state_urgent, null);
        else if (type == GenericAdStatus.FEATURED.ordinal())
            return LayoutInflater.from(getContext()).inflate(R.layout.card_ad_state_featured, null);
        else
            return null;
    }

    /**
     * Does nothing for a null view. Otherwise it spotlights the favourite star inside the given
     * card as a one-step hint sequence under the AddListingAddHints id, casting the context to
     * Activity.
     */
    public void showAddFavoriteHints(View v) {
        if (v != null) {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(0);
            config.setMaskColor(Color.parseColor("#E40091EA"));
            config.CancelAnyWhere(true);
            config.setFadeDuration(500);

            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence((Activity) context,
                    HintsIds.AddListingAddHints);

            sequence.setConfig(config);

            sequence.addSequenceItem(
                    v.findViewById(R.id.favorite),
                    context.getResources().getString(R.string.hints_text_add_favorite),
                    context.getResources().getString(R.string.hints_text_next_hint),false,false
            );

            sequence.start();
        }
    }

    /**
     * Only a visible view gets the hint. The hint starts 100 ms later on the handler's thread,
     * with a rectangular spotlight around the view itself.
     */
    public void showNoteFavoriteHints(final View v) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowcaseConfig config = new ShowcaseConfig();
                    config.setDelay(0);
                    config.setMaskColor(Color.parseColor("#E40091EA"));
                    config.CancelAnyWhere(true);
                    config.setFadeDuration(200);
                    config.setShape(new RectangleShape());

                    MaterialShowcaseSequence sequence = new MaterialShowcaseSequence((Activity) context,
                            HintsIds.AddListingNoteHints);

                    sequence.setConfig(config);

                    sequence.addSequenceItem(
                            v,
                            context.getResources().getString(R.string.hints_text_favorite_note),
                            context.getResources().getString(R.string.hints_text_next_hint),false,false
                    );

                    sequence.start();
                }
            },100);
        }
    }
}
