/*
 * Binds each filter name to a row and forwards a tap on that row to the hosting MainActivity,
 * passing the filter's id and name.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.model.FilterResponse;

import java.util.List;

/**
 * The product filters in the filter dialog. Choosing one hands it to
 * MainActivity.onSelectFilterList.
 */
public class ShowFilterAdapter extends RecyclerView.Adapter<ShowFilterAdapter.ViewHolder> {

    private final Activity activity;
    private final List<FilterResponse.Result> filters;

    /**
     * The list is kept by reference. The activity must be a MainActivity, because the click
     * handler casts to it and would throw ClassCastException otherwise.
     */
    public ShowFilterAdapter(Activity activity, List<FilterResponse.Result> filters) {
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_filter_inflater, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The filter is captured as a final local, so the listener reports the filter bound here.
        // A later rebind of the holder installs a new listener with its own filter.
        final FilterResponse.Result filter = filters.get(position);
        holder.filterName.setText(filter.getFilterName());
        // Setting the listener on every bind replaces the one left by the row this holder showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).onSelectFilterList(filter.getFilterID(), filter.getFilterName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return filters == null ? 0 : filters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView filterName;

        ViewHolder(View itemView) {
            super(itemView);
            filterName = itemView.findViewById(R.id.txtLebelFilterName);
        }
    }
}
