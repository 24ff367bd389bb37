// Stand-in for OpenSooq Pluto (com.opensooq.android:pluto), which no registry here serves: the holder of one
// slide, inflated from a layout; set() binds an item to it.
package com.opensooq.pluto.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlutoViewHolder<T> extends RecyclerView.ViewHolder {

    public PlutoViewHolder(ViewGroup parent, @LayoutRes int itemLayoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void set(T item, int position);
}
