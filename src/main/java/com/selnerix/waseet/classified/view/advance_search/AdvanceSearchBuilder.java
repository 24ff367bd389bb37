/*
 * Builds an advanced-search form as a list of card sections inside a given LinearLayout.
 * createNewSection starts a section and makes it current, and each add method inflates a field
 * layout and appends it to that current section. commet then attaches all sections to rootView in
 * the order they were created. Nothing appears on screen until commet runs, and clear empties both
 * the layout and the section list so the form can be rebuilt.
 */
package com.selnerix.waseet.classified.view.advance_search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.selnerix.waseet.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSearchBuilder {


    private Context context;
    private LinearLayout rootView;
    /**
     * Every section created so far, in order; commet walks this list.
     */
    private List<SectionView> stringSectionViewMap = new ArrayList<>();
    /**
     * The section that the add methods and hideTitle act on. It is null until createNewSection is
     * first called, so calling them earlier throws NullPointerException.
     */
    private SectionView sectionView;
    private OnEventListener onEventListener;

    private AdvanceSearchBuilder(Context context, LinearLayout rootView) {
        this.rootView = rootView;
        this.context = context;
    }

    public static AdvanceSearchBuilder getInstance(Context context, LinearLayout rootView) {
        return new AdvanceSearchBuilder(context, rootView);
    }

    public AdvanceSearchBuilder addEditTextView(String label, String textFilter, boolean tag, boolean dynamic, boolean serviceParam) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent drops the layout root's own layout params. SectionView.addView
        // replaces them with full width and wrapped height.
        MaterialEditText viewSection = (MaterialEditText) inflater.inflate(R.layout.component_text, null);

        viewSection.setHint(label);
        sectionView.addView(viewSection);

        return this;
    }

    public AdvanceSearchBuilder addTextRangeView(String from, String to, String label, boolean tag, boolean dynamic, boolean serviceCategory) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout viewSection = (LinearLayout) inflater.inflate(R.layout.component_text_range, null);
        MaterialEditText fromText = viewSection.findViewById(R.id.range_start_value);
        MaterialEditText toText = viewSection.findViewById(R.id.range_end_value);
        fromText.setHint(from);
        toText.setHint(to);
        sectionView.addView(viewSection);
        return this;
    }
    public AdvanceSearchBuilder addDropdownRangeView(String label, boolean select, boolean dynamic, boolean onIndex, @Nullable ArrayAdapter adapterFrom, @Nullable ArrayAdapter adapterTo) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout viewSection = (LinearLayout) inflater.inflate(R.layout.component_dropdown_range, null);
        Spinner rangeStartValue = viewSection.findViewById(R.id.range_start_spinner_value);
        Spinner rangeEndValue = viewSection.findViewById(R.id.range_end_spinner_value);
        // A null adapter leaves that spinner without an adapter, so it shows no items.
        if (adapterFrom != null) {
            rangeStartValue.setAdapter(adapterFrom);
        }
        if (adapterTo != null) {
            rangeEndValue.setAdapter(adapterTo);
        }
        sectionView.addView(viewSection);

        return this;
    }

    public AdvanceSearchBuilder addDropdownView(String label, boolean check, boolean dynamic, boolean onIndex, @Nullable ArrayAdapter adapter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout viewSection = (RelativeLayout) inflater.inflate(R.layout.component_dropdown, null);
        Spinner spinnerText = viewSection.findViewById(R.id.component_dropdown_spinner);
        if (adapter != null) {
            spinnerText.setAdapter(adapter);
        }
        sectionView.addView(viewSection);

        return this;
    }



    public AdvanceSearchBuilder createNewSection(String section){
         // Replaces the current section; earlier sections stay in the list but no longer receive
         // fields.
         sectionView=new SectionView(context);
         sectionView.setHeaderText(section);
         stringSectionViewMap.add(sectionView);

        return this;
    }
    public void addEventListener(OnEventListener onEventListener) {

        this.onEventListener = onEventListener;
    }

    public interface OnEventListener {
        void onEvent();
        void onSetup();

    }

    public AdvanceSearchBuilder clear() {
        // The layout and the list must be emptied together. Otherwise commet would re-add sections
        // that are already attached, and adding a view that already has a parent throws
        // IllegalStateException.
        rootView.removeAllViews();
        stringSectionViewMap.clear();
        return this;

    }
    public void hideTitle(){

        // Hides the header of the current section only.
        sectionView.headerVisibility(false);
    }

    public void commet() {

        for(SectionView view:stringSectionViewMap){
            // Full width and wrapped height, with margins of 4 and 6 in pixels, the unit
            // setMargins takes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4,6,4,6);
            view.setLayoutParams(params);
            rootView.addView(view);
        }

    }




}
