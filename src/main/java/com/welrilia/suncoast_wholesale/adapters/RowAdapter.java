/*
 * A generic adapter that inflates one layout per row and gives each row view and its item to a
 * Binder. Screens fill the rows and set their listeners without writing a ViewHolder of their own.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the order, invoice and notification lists: one row layout, filled by the screen's
 * Binder for each item.
 */
public class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Binder<T> {
        void bind(View row, T item);
    }

    private final int layout;
    private final List<T> items;
    private final Binder<T> binder;

    public RowAdapter(int layout, List<T> items, Binder<T> binder) {
        this.layout = layout;
        this.items = items;
        this.binder = binder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The Binder runs on every bind, including recycled rows, so it must set every view it
        // touches each time.
        binder.bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        // The size is read live from the list passed in, with no copy.
        return items.size();
    }
}
