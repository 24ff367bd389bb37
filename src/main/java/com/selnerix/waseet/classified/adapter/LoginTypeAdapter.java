package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

/**
 * Spinner adapter for plain strings, with black text in both the closed spinner and the drop-down.
 */
public class LoginTypeAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private Context context;

    private View parent;

    public LoginTypeAdapter(Context context, int resource, List<String> items, View parentAct) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        this.parent = parentAct;
    }

    /**
     * The count and getItem follow the items field, so they agree after setItems.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    // --------------------------------------------------------------------------
    /**
     * Builds the drop-down row for the given position.
     *
     * @param position    The position of the object from the initial list passed
     *                    in the constructor.
     * @param convertView View.
     * @param parent      {@code ViewGroup}.
     * @return {@code View}.
     */
    // --------------------------------------------------------------------------
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.spinner_dropdown_row, null);
        }

        String p = items.get(position);
        // A null entry leaves a recycled row showing its previous text.
        if (p != null) {
            CustomCheckedTextView checkedTextView = (CustomCheckedTextView) v.findViewById(R.id.dropdown_list_row);
            // Set text color
            checkedTextView.setTextColor(Color.parseColor("#000000"));
            if (checkedTextView != null)
                checkedTextView.setText(p);
        }
        return v;
    }

    public List<String> getItems() {
        return items;
    }

    // --------------------------------------------------------------------------
    /**
     * Builds the spinner row for the given position.
     *
     * @param position    The position of the object from the initial list passed
     *                    in the constructor.
     * @param convertView View.
     * @param parent      {@code ViewGroup}.
     * @return {@code View}.
     */
    // --------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.spinner_row, null);
        }

        String p = items.get(position);
        // A null entry leaves a recycled row showing its previous text.
        if (p != null) {
            CustomTextView customTextView = (CustomTextView) v.findViewById(R.id.customSpinnerTextView);
            // Set text color
            customTextView.setTextColor(Color.parseColor("#000000"));
            if (customTextView != null) {
                customTextView.setText(p);
            }
        }
        return v;
    }

    /**
     * Does not notify. Call notifyDataSetChanged afterwards so the spinner redraws.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }
}
