/*
 * Renders a filter list of subcategories, one row per entry. Each row shows a localized name and
 * an icon found by name among the drawable resources. The icon name is a prefix chosen by the type
 * string given at construction, followed by the entry key in lower case with spaces and hyphens
 * turned into underscores. A lookup that finds nothing, or an unknown type, falls back to
 * ic_others. One position can be marked as selected, and getView paints that row with a filled
 * background and white text while the others stay plain.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.List;

import room_database.entities.DBSubCategory;

public class FilterSubCategoryAdapter extends ArrayAdapter<DBSubCategory> {
    private List<DBSubCategory> items;
    private Context context;

    private String mType;

    /**
     * Position of the highlighted row. -1 means no selection, since no row has that index.
     */
    private int mSelectedPosition = -1;

    public FilterSubCategoryAdapter(Context context, int resource, List<DBSubCategory> items, String type) {
        super(context, resource, items);
        this.context = context;
        this.items = items;

        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates filter_row only when none
        // exists, so every field set below must be reset on each call.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.filter_row, null);
        }

        DBSubCategory p = items.get(position);
        if (p != null) {
            TextView filterText = (TextView) v.findViewById(R.id.filter_txtTitle);
            ImageView filterIcon = (ImageView) v.findViewById(R.id.filter_image);

            // Arabic shows name_ar and every other language shows name_en. The language is read
            // from Init.mContext rather than from the adapter's own context.
            String descriptionText = Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG) ?
                    p.name_ar : p.name_en;

            filterText.setText(descriptionText);

            int iconId;

            // Each known type selects a drawable prefix, and getIdentifier returns 0 when no
            // resource of that name exists. Example: type cars and key "Land Rover" give
            // ic_cars_logo_brand_land_rover.
            switch (mType){
                case "cars":
                    iconId = Init.mContext.getResources().getIdentifier("ic_cars_logo_brand_" + p.key.toLowerCase().replace(" ","_")
                            .replace("-","_"), "drawable",Init.mContext.getPackageName());
                    break;
                case "classifieds":
                     iconId = Init.mContext.getResources().getIdentifier("ic_classifieds_categories_" + p.key.toLowerCase().replace(" ","_")
                             .replace("-","_"), "drawable", Init.mContext.getPackageName());
                     break;
                case "jobs/available":
                    iconId = Init.mContext.getResources().getIdentifier("ic_jobs_categories_" + p.key.toLowerCase().replace(" ","_")
                            .replace("-","_"), "drawable",Init.mContext.getPackageName());
                    break;
                // Wanted jobs use the same ic_jobs_categories_ prefix as available jobs, so both
                // list types show the same icons.
                case "jobs/wanted":
                    iconId = Init.mContext.getResources().getIdentifier("ic_jobs_categories_" + p.key.toLowerCase().replace(" ","_")
                            .replace("-","_"), "drawable",Init.mContext.getPackageName());
                    break;
                case "real_estate/sale":
                    // Real estate keys carry the listing kind, which is stripped after
                    // normalizing. Key "sale-villa" becomes sale_villa, then villa, giving
                    // ic_realestate_icons_villa. Every occurrence of sale_ is removed, not just a
                    // leading one.
                    iconId = Init.mContext.getResources().getIdentifier("ic_realestate_icons_" + p.key.toLowerCase().replace(" ","_")
                            .replace("-","_").replace("sale_",""), "drawable",Init.mContext.getPackageName());
                    break;
                case "real_estate/rent":
                    iconId = Init.mContext.getResources().getIdentifier("ic_realestate_icons_" + p.key.toLowerCase().replace(" ","_")
                            .replace("-","_").replace("rent_",""), "drawable",Init.mContext.getPackageName());
                    break;
                case "offers":
                    iconId = Init.mContext.getResources().getIdentifier("ic_deals_categories_" + p.key.toLowerCase().replace(" ","_")
                            .replace("-","_"), "drawable",Init.mContext.getPackageName());
                    break;
                // An unrecognized type leaves iconId at 0, so the fallback icon below is used.
                default:
                    iconId = 0;
                    break;
            }

            // Zero, whether from a failed lookup or from the default branch, is replaced by
            // ic_others, so the row always gets a real resource id.
            Drawable d = ContextCompat.getDrawable(Init.mContext,iconId == 0 ? R.drawable.ic_others : iconId);

            filterIcon.setImageDrawable(d);

            // Both branches set the background and the text colour because a recycled row may have
            // been the highlighted one.
            if(mSelectedPosition == position){
                v.setBackgroundColor(Color.parseColor("#ff666666"));
                filterText.setTextColor(Color.WHITE);
            }else{
                v.setBackgroundColor(Color.TRANSPARENT);
                filterText.setTextColor(Color.BLACK);
            }
        }
        return v;
    }

    /**
     * Moves the highlight and redraws the visible rows through notifyDataSetChanged.
     */
    public void selectPosition(int position) {
        mSelectedPosition = position;

        notifyDataSetChanged();
    }

    /**
     * Returns a copy of a bitmap drawable in which every pixel whose packed value is not 0 becomes
     * opaque white. Pixels equal to 0, which are fully transparent, stay as they are, so the
     * result is a white silhouette of the shape. The cast requires a BitmapDrawable; any other
     * drawable kind throws ClassCastException.
     */
    private Drawable getARGBImage(Drawable drawable) {
        Bitmap _bitmap = ((BitmapDrawable) drawable).getBitmap();
        int height = _bitmap.getHeight();
        int width = _bitmap.getWidth();
        int[] pixels = new int[height * width];
        _bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0)
                continue;
            pixels[i] = 0xFFFFFFFF;
        }

        final Bitmap bitmap = Bitmap.createBitmap(width, height, _bitmap.getConfig());
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Changes the highlight without calling notifyDataSetChanged, so the change appears only when
     * the list next redraws its rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }
}
