/*
 * Lists the pantry choices for the picker, with a fixed first row ahead of the server's lists.
 * Every position after 0 therefore maps to list index position - 1. A tap passes the chosen id and
 * name to the hosting activity.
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
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;

import java.util.List;

/**
 * The customer's favourite lists in the list picker, after a first row "My Products" (the default
 * pantry, id 0). Choosing one hands it to MainActivity.onSelectFavList.
 */
public class ShowFavouriteListAdapter extends RecyclerView.Adapter<ShowFavouriteListAdapter.ViewHolder> {

    private final Activity activity;
    private final List<GetFavouriteListResponse.Result> lists;

    public ShowFavouriteListAdapter(Activity activity, List<GetFavouriteListResponse.Result> lists) {
        this.activity = activity;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_favlist_inflated_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is the fixed row with id 0, and position 3 reads lists.get(2). The id and
        // name are final locals, so the click listener keeps this row's values.
        final Integer id = position == 0 ? Integer.valueOf(0) : lists.get(position - 1).getPantryListID();
        final String name = position == 0 ? "My Products" : lists.get(position - 1).getPantryListName();
        holder.pantryName.setText(name);
        // The listener casts the activity to MainActivity, so the adapter must be created with
        // one. Any other Activity throws ClassCastException on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).onSelectFavList(id, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list size because of the fixed row. A null list still
        // shows that row alone, with a count of 1.
        return lists == null ? 1 : lists.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView pantryName;

        ViewHolder(View itemView) {
            super(itemView);
            pantryName = itemView.findViewById(R.id.txtPantryName);
        }
    }
}
