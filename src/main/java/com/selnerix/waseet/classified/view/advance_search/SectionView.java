/*
 * Shows a rounded card holding a header text and a field container, both inflated from
 * card_adv_search_section. Every constructor runs initializeViews. The one-argument addView and
 * removeView are redirected into the container, so fields added from outside go there rather than
 * becoming direct children of the card.
 */
package com.selnerix.waseet.classified.view.advance_search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomTextView;

public class SectionView extends CardView {
    private Context context;
    private CustomTextView header;
    private LinearLayout sectionFieldsContainer;
    public SectionView(Context context) {
        super(context);
        this.context = context;
        initializeViews(context);
    }
    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeViews(context);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated content to the card itself. The returned view
        // is then the card, so findViewById searches its new children.
        View view = inflater.inflate(R.layout.card_adv_search_section, this);

        setCardBackgroundColor(ContextCompat.getColor(context,R.color.windowBackground));
        // The corner radius and the maximum elevation are given in pixels, not dp.
        setRadius(12);
        setMaxCardElevation(5);

        header = (CustomTextView) view.findViewById(R.id.section_header);
        sectionFieldsContainer = (LinearLayout) view.findViewById(R.id.section_fields_container);
    }

    public void setHeaderText(String text) {
        // A null text leaves the previous header text in place.
        if (header != null && text != null) {
            header.setText(text);
        }
    }
    public void headerVisibility(boolean visible){

       // GONE also frees the header's space in the layout.
       header.setVisibility(visible?VISIBLE:GONE);
    }


    @Override
    public void addView(View view) {
        // Each field fills the container's width and wraps its height, replacing any params it
        // already had.
        view.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT

        ));
        sectionFieldsContainer.addView(view);
    }
    @Override
    public void removeView(View view){
        sectionFieldsContainer.removeView(view);
    }


}
