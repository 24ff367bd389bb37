/*
 * Lists deal categories, each as a row with its English or Arabic name and a drawable icon found
 * by name from the category key. At most one row is highlighted. mSelectedPosition holds its
 * index, with -1 meaning none, and getView draws that row with a dark grey background and white
 * text. selectPosition changes the highlight and redraws the list, while setSelectedPosition only
 * records the index for the next redraw. A helper can also turn a bitmap icon into a white
 * silhouette.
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

public class OfferAdapter extends ArrayAdapter<DBCategory>
{
    private Context        context;
    private List<DBCategory> items;
    private int            mSelectedPosition = -1;


    public OfferAdapter(Context context, int resource, List<DBCategory> objects)
    {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }

    /**
     * Builds a copy of a bitmap drawable in which every pixel that is not exactly 0 becomes opaque
     * white, so the shape turns white and fully transparent pixels stay transparent. The drawable
     * must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private Drawable getARGBImage(Drawable myDrawable)
    {
        Bitmap mBitmap = ((BitmapDrawable) myDrawable).getBitmap();

        int h = mBitmap.getHeight();
        int w = mBitmap.getWidth();
        // One int per pixel, row by row, with the width used as the stride for both getPixels and
        // setPixels.
        int count = h * w;
        int[] pixels = new int[count];
        mBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // Turn every non-transparent pixel white
        for (int i = 0; i < count; i++)
        {
            if (pixels[i] != 0)
                pixels[i] = 0xFFFFFFFF;
        }
        // The new bitmap has the same size and config as the source, and the source bitmap is not
        // written to.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, mBitmap.getConfig());
        newBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return new BitmapDrawable(context.getResources(),newBitmap);
    }

    public int getSelectedPosition()
    {
        return mSelectedPosition;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt)
    {
        if (cnvtView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cnvtView = inflater.inflate(R.layout.filter_row, null);
        }

        DBCategory item = items.get(position);
        if (item != null)
        {
            TextView title = (TextView) cnvtView.findViewById(R.id.filter_txtTitle);
            ImageView imgIcon = (ImageView) cnvtView.findViewById(R.id.filter_image);

            // Language, resources and package name come from Init.mContext rather than the
            // adapter's own context.
            if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG))
            {
                title.setText(item.name_ar);
            } else
            {
                title.setText(item.name_en);
            }

            // The key is lowercased and its spaces and hyphens become underscores, so "Real
            // Estate" becomes ic_deals_categories_real_estate. getIdentifier returns 0 when no
            // such drawable exists, and ic_others is shown instead.
            int imgID = Init.mContext.getResources().getIdentifier("ic_deals_categories_" + item.key.toLowerCase().replace(" ", "_").replace("-", "_"), "drawable", Init.mContext.getPackageName());

            imgIcon.setImageDrawable(ContextCompat.getDrawable(Init.mContext, imgID == 0 ? R.drawable.ic_others :imgID));


            // Colours are set in both branches because row views are recycled and would otherwise
            // keep an earlier row's highlight.
            if (mSelectedPosition ==position)
            {

                cnvtView.setBackgroundColor(Color.parseColor("#ff666666"));
                title.setTextColor(Color.WHITE);

            } else
            {
                cnvtView.setBackgroundColor(Color.TRANSPARENT);
                title.setTextColor(Color.BLACK);
            }
        }
        return cnvtView;
    }
    public void selectPosition(int position)
    {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Unlike selectPosition, this does not redraw, so visible rows keep their old styling until
     * the list is refreshed.
     */
    public void setSelectedPosition(int position)
    {
        mSelectedPosition = position;

    }
}
