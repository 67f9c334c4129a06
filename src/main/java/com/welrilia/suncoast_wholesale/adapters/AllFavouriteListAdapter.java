/*
 * Shows one row per favourite list, labelled with its pantry list name, and reports taps to an
 * AddFavItemCallBack. The callback receives the adapter itself together with the tapped position,
 * and can read the row's list through getItem. The same adapter can therefore serve different
 * screens without knowing what a tap does.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;

import java.util.List;

/**
 * All favourite lists, offered when a product is added to a list (and the rows of the favourite
 * lists screen). Tapping a row calls callBack.addItemCart(this, position, null, null).
 */
public class AllFavouriteListAdapter extends RecyclerView.Adapter<AllFavouriteListAdapter.ViewHolder> {

    private final Activity activity;
    private final List<GetFavouriteListResponse.Result> lists;
    private final AddFavItemCallBack callBack;

    public AllFavouriteListAdapter(Activity activity, List<GetFavouriteListResponse.Result> lists, AddFavItemCallBack callBack) {
        this.activity = activity;
        this.lists = lists;
        this.callBack = callBack;
    }

    /**
     * Lets the callback turn the position it receives back into a list; a position outside the
     * list throws, as List.get does.
     */
    public GetFavouriteListResponse.Result getItem(int position) {
        return lists.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.frag_favlist_inflated_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.pantryName.setText(lists.get(position).getPantryListName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at bind time, so it stays right
                // after rows move; it is RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                callBack.addItemCart(AllFavouriteListAdapter.this, holder.getAdapterPosition(), null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return lists == null ? 0 : lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView pantryName;

        ViewHolder(View itemView) {
            super(itemView);
            pantryName = itemView.findViewById(R.id.txtPantryName);
        }
    }
}
