/*
 * Binds each cart item to a row and routes the row's actions to MyCartView. A tap opens the
 * quantity pop-up with the item, its product id, price, position and whole-number quantity. The
 * delete icon calls delete, which asks the view to remove the item by its cart item id. delete is
 * protected, so a subclass can change what the bin does while keeping the binding. Quantities and
 * prices are formatted for display here.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.view.MyCartView;

import java.util.List;
import java.util.Locale;

/**
 * The items in the cart: name, quantity and unit price.
 * Tapping a line asks for its quantity, the bin removes it (both through the cart view).
 */
public class GetAllCartItemsListAdapter extends RecyclerView.Adapter<GetAllCartItemsListAdapter.ViewHolder> {

    private final Activity activity;
    private final List<GetTempCartItemsResponse.CartItem> cartItems;
    protected final MyCartView view;

    public GetAllCartItemsListAdapter(Activity activity, List<GetTempCartItemsResponse.CartItem> cartItems, MyCartView view) {
        this.activity = activity;
        this.cartItems = cartItems;
        this.view = view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.frag_mycart_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetTempCartItemsResponse.CartItem cartItem = cartItems.get(position);
        // The quantity is a float, and a whole value prints without decimals: 3.0 shows as "3" and
        // 2.5 as "2.5".
        float quantity = cartItem.getQuantity();
        holder.productName.setText(cartItem.getProductName());
        holder.quantity.setText(quantity == (int) quantity ? String.valueOf((int) quantity) : String.valueOf(quantity));
        // Locale.US keeps the decimal point as '.' whatever the device locale, so 4.5 shows as the
        // currency text followed by "4.50"; a null price leaves the field blank.
        holder.price.setText(cartItem.getPrice() == null ? "" : activity.getString(R.string.title_currency) + String.format(Locale.US, "%.2f", cartItem.getPrice()));
        // The pop-up gets the quantity cast to int, which truncates, so 2.5 arrives as 2; the
        // position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> view.showCartQuantityPopUp(cartItem, cartItem.getProductID(), cartItem.getPrice(), position, false, (int) cartItem.getQuantity()));
        holder.delete.setOnClickListener(v -> delete(cartItem));
    }

    protected void delete(GetTempCartItemsResponse.CartItem cartItem) {
        view.deleteItem(cartItem.getCartItemID());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return cartItems == null ? 0 : cartItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView productName;
        final TextView quantity;
        final TextView price;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.txtProductName);
            quantity = itemView.findViewById(R.id.txtQuantity);
            price = itemView.findViewById(R.id.txtProductPrice);
            delete = itemView.findViewById(R.id.imgDelete);
        }
    }
}
