package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

import java.util.List;
import java.util.Locale;

/**
 * The latest specials: name, code and the special price (the normal price when there is none).
 */
public class LatestSpecialAdapter extends RecyclerView.Adapter<LatestSpecialAdapter.ViewHolder> {

    private final Activity activity;
    private final List<LatestSpecialResponse.LatestSpecial> specials;

    public LatestSpecialAdapter(Activity activity, List<LatestSpecialResponse.LatestSpecial> specials) {
        this.activity = activity;
        this.specials = specials;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.latest_special_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LatestSpecialResponse.LatestSpecial special = specials.get(position);
        holder.productName.setText(special.getProductName());
        holder.productCode.setText(special.getProductCode());
        Double price = special.getSpecialPrice() != null ? special.getSpecialPrice() : special.getPrice();
        holder.productPrice.setText(price == null ? "" : activity.getString(R.string.title_currency) + String.format(Locale.US, "%.2f", price));
    }

    @Override
    public int getItemCount() {
        return specials == null ? 0 : specials.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView productName;
        final TextView productCode;
        final TextView productPrice;

        ViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.txtProductName);
            productCode = itemView.findViewById(R.id.txtProductCode);
            productPrice = itemView.findViewById(R.id.txtProductPrice);
        }
    }
}
