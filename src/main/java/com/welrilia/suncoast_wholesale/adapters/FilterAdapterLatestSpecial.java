package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;

import java.util.List;

/**
 * Filters for the latest specials. Choosing one calls LatestSpecialView.selectFilter on the
 * activity with the filter id and the row position.
 */
public class FilterAdapterLatestSpecial extends RecyclerView.Adapter<FilterAdapterLatestSpecial.ViewHolder> {

    private final Activity activity;
    private final List<FilterResponse.Result> filters;

    public FilterAdapterLatestSpecial(Activity activity, List<FilterResponse.Result> filters) {
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.frag_filter_inflater, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FilterResponse.Result filter = filters.get(position);
        holder.filterName.setText(filter.getFilterName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof LatestSpecialView) {
                    ((LatestSpecialView) activity).selectFilter(filter.getFilterID(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
