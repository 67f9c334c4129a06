/*
 * Binds product models to one row layout and reports each tap to an OnProductAction listener,
 * passing the item and its position. The pantry flag is fixed at construction. It picks which of
 * two buttons a row shows and whether a long press is wired. Each bind builds one click listener
 * that the row and its three buttons share. The listener tells them apart by comparing the tapped
 * view with the holder's views.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.List;
import java.util.Locale;

/**
 * The product row of every product list (pantry, favourite list, category, search, new arrivals,
 * specials): name, code, price and an add-to-cart button. Pantry rows also have a delete button
 * and a long press for more options; the other lists have an add-to-favourite-list button.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * The callbacks come from view listeners, so they run on the UI thread. Their position is the
     * adapter position read when the tap happens.
     */
    public interface OnProductAction {

        void onAddToCart(GetProductListResponse.Product product, int position);

        void onAddToFav(GetProductListResponse.Product product, int position);

        void onDelete(GetProductListResponse.Product product, int position);

        void onSelect(GetProductListResponse.Product product, int position);

        /**
         * Long press on a pantry row.
         */
        void onOptions(GetProductListResponse.Product product, int position);
    }

    private final Activity activity;
    private final List<GetProductListResponse.Product> products;
    private final OnProductAction listener;
    private final boolean pantry;

    public ProductListAdapter(Activity activity, List<GetProductListResponse.Product> products, OnProductAction listener, boolean pantry) {
        this.activity = activity;
        // The list is kept by reference, not copied, and getProducts returns the same list. A
        // change made through it shows only after a notify call on this adapter.
        this.products = products;
        this.listener = listener;
        this.pantry = pantry;
    }

    public List<GetProductListResponse.Product> getProducts() {
        return products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.frag_productlist_inflated_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GetProductListResponse.Product product = products.get(position);
        holder.productName.setText(product.getProductName());
        holder.productCode.setText(product.getProductCode());
        // A null price leaves the text empty. Otherwise the currency string is followed by the
        // price in US format with two decimals, so 12.5 shows as 12.50 with a dot on any device
        // locale.
        holder.productPrice.setText(product.getPrice() == null ? "" : activity.getString(R.string.title_currency) + String.format(Locale.US, "%.2f", product.getPrice()));
        // Pantry rows show delete and hide favourite; the other lists show the reverse.
        holder.delete.setVisibility(pantry ? View.VISIBLE : View.GONE);
        holder.fav.setVisibility(pantry ? View.GONE : View.VISIBLE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so the item stays
                // right after rows above are inserted or removed without a rebind.
                int pos = holder.getAdapterPosition();
                GetProductListResponse.Product item = products.get(pos);
                // Views are matched by identity. Any other view, which here is only the row
                // itself, counts as selecting the product.
                if (v == holder.addToCart) {
                    listener.onAddToCart(item, pos);
                } else if (v == holder.fav) {
                    listener.onAddToFav(item, pos);
                } else if (v == holder.delete) {
                    listener.onDelete(item, pos);
                } else {
                    listener.onSelect(item, pos);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.addToCart.setOnClickListener(click);
        holder.fav.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
        // Only pantry rows get a long-press listener. Returning true consumes the press, so no
        // click follows it.
        if (pantry) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onOptions(products.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return products == null ? 0 : products.size();
    }

    /**
     * Looks up the six row views once when the holder is created, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView productName;
        final TextView productCode;
        final TextView productPrice;
        final View addToCart;
        final View fav;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.txtProductName);
            productCode = itemView.findViewById(R.id.txtProductCode);
            productPrice = itemView.findViewById(R.id.txtProductPrice);
            addToCart = itemView.findViewById(R.id.btnAddToCart);
            fav = itemView.findViewById(R.id.addToFavBtn);
            delete = itemView.findViewById(R.id.imgDelete);
        }
    }
}
