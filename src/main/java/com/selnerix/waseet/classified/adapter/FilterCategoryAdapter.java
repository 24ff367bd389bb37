/*
 * Lists categories for a filter, with each row showing the name in the active language and an icon
 * looked up by name among the drawable resources. The type string given to the constructor picks
 * the resource prefix and decides how the category key becomes a resource name. A missing resource
 * falls back to a generic icon. One position can be highlighted, either through selectPosition,
 * which redraws, or through setSelectedPosition, which does not.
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

import room_database.entities.DBCategory;

public class FilterCategoryAdapter extends ArrayAdapter<DBCategory> {

    private Context context;
    private List<DBCategory> items;
    /**
     * -1 means no row is highlighted.
     */
    private int mSelectedPosition = -1;
    private String mType;

    public FilterCategoryAdapter(Context context, int layoutResourceId, List<DBCategory> items, String type) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.items = items;
        this.mType = type;
    }

    // turns every non-transparent pixel white
    private Drawable getARGBImage(Drawable inputImageDrawable) {

        Bitmap src = ((BitmapDrawable) inputImageDrawable).getBitmap();

        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < pixels.length; ++i) {
            if (pixels[i] != 0) {
                pixels[i] = 0xffffffff;
            }
        }

        Bitmap dest = Bitmap.createBitmap(width, height, src.getConfig());
        dest.setPixels(pixels, 0, width, 0, 0, width, height);

        return new BitmapDrawable(context.getResources(), dest);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.filter_row, null);
        }

        DBCategory de = items.get(position);

        if (de != null) {

            TextView txtTitle = row.findViewById(R.id.filter_txtTitle);
            ImageView imgIcon = (ImageView) row.findViewById(R.id.filter_image);

            // The key is lower-cased, with spaces and hyphens turned into underscores, so "Body
            // Type" becomes "body_type".
            String key = de.key.toLowerCase().replace(" ", "_").replace("-", "_");
            String mDistrict;
            int resID;

            //show the name according to the active language

            txtTitle.setText(Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG) ? de.name_ar : de.name_en);

            //get the image from type of category as follow

            switch (mType) {


                // For real estate, "sale_" or "rent_" is removed wherever it appears in the
                // normalised key. For example, key "Sale-Villa" becomes "sale_villa", then
                // "villa", giving the lookup name "ic_realestate_icons_villa".
                case "real_estate/sale":
                    mDistrict = "sale_";
                    resID = Init.mContext.getResources().getIdentifier("ic_realestate_icons_" + de.key.toLowerCase().replace(" ", "_").replace("-", "_").replace(mDistrict, ""), "drawable", Init.mContext.getPackageName());
                    break;
                case "real_estate/rent":
                    mDistrict = "rent_";
                    resID = Init.mContext.getResources().getIdentifier("ic_realestate_icons_" + de.key.toLowerCase().replace(" ", "_").replace("-", "_").replace(mDistrict, ""), "drawable", Init.mContext.getPackageName());
                    break;
                // The other types append the normalised key directly, so "cars" with key "BMW"
                // looks up "ic_cars_logo_brand_bmw". The two job types share one icon prefix.
                case "cars":
                    resID = Init.mContext.getResources().getIdentifier("ic_cars_logo_brand_" + key, "drawable", Init.mContext.getPackageName());
                    break;
                case "jobs/available":
                    resID = Init.mContext.getResources().getIdentifier("ic_jobs_categories_" + key, "drawable", Init.mContext.getPackageName());
                    break;
                case "jobs/wanted":
                    resID = Init.mContext.getResources().getIdentifier("ic_jobs_categories_" + key, "drawable", Init.mContext.getPackageName());
                    break;
                case "offers":
                    resID = Init.mContext.getResources().getIdentifier("ic_deals_categories_" + key, "drawable", Init.mContext.getPackageName());
                    break;
                case "classifieds":
                    resID = Init.mContext.getResources().getIdentifier("ic_classifieds_categories_" + key, "drawable", Init.mContext.getPackageName());
                    break;
                // An unknown type skips the lookup and goes straight to the fallback icon.
                default:
                    resID = 0;
                    break;
            }

            // getIdentifier returns 0 when no drawable has that name, so any unmatched key shows
            // ic_others.
            if (resID == 0)
                resID = R.drawable.ic_others;

            // The drawable, like the title language above, is read through Init.mContext rather
            // than the adapter's own context.
            imgIcon.setImageDrawable(ContextCompat.getDrawable(Init.mContext,resID));

            // Both branches set the colours because rows are recycled; without the reset, a reused
            // row would keep the highlight.
            if (mSelectedPosition == position) {
                row.setBackgroundColor(Color.parseColor("#ff666666"));
                txtTitle.setTextColor(Color.WHITE);
            } else {
                row.setBackgroundColor(Color.TRANSPARENT);
                txtTitle.setTextColor(Color.BLACK);
            }

        }

        return row;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void selectPosition(int index) {
        mSelectedPosition = index;
        // Redraws so the new highlight appears at once; setSelectedPosition below only stores the
        // index.
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int index) {
        mSelectedPosition = index;
    }

}
