// Stand-in for OpenSooq Pluto (com.opensooq.android:pluto), which no registry here serves: the slides of a
// PlutoView, one item each; a tap on a slide goes to the OnItemClickListener.
package com.opensooq.pluto.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opensooq.pluto.listeners.OnItemClickListener;

import java.util.List;

public abstract class PlutoAdapter<T, VH extends PlutoViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private List<T> items;
    private final OnItemClickListener<T> onItemClickListener;

    public PlutoAdapter(List<T> items, @Nullable OnItemClickListener<T> onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getItems() {
        return items;
    }

    /** The caller notifies the adapter afterwards. */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public abstract VH getViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = getViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClicked(items.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.set(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
