/*
 * Lists customers by name and code, and hands the tapped customer's object to an OnCustomerClick
 * listener. The listener gets the CustomerDetail itself rather than a position, so the caller
 * needs no lookup. The list and the listener are fixed at construction, and what choosing a
 * customer does is left to the listener.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;

import java.util.List;

/**
 * Rows of the customers a sales rep or a parent account may act for; a tap chooses one.
 */
public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.Holder> {

    public interface OnCustomerClick {
        void onCustomerClick(GetCustomerFeatureResponse.CustomerDetail customer);
    }

    private final List<GetCustomerFeatureResponse.CustomerDetail> mCustomers;
    private final OnCustomerClick mListener;

    public CustomerListAdapter(List<GetCustomerFeatureResponse.CustomerDetail> customers, OnCustomerClick listener) {
        this.mCustomers = customers;
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_customer_inflated_view, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The customer is captured for the click listener, so a tap reports the object bound to
        // that row; if the list changes without a rebind, the earlier object is reported.
        final GetCustomerFeatureResponse.CustomerDetail customer = mCustomers.get(position);
        holder.name.setText(customer.getCustomerName());
        holder.code.setText(customer.getCustomerCode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerClick(customer);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null: size() is called on it directly.
        return mCustomers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txtCustomerName);
            code = view.findViewById(R.id.txtCode);
        }
    }
}
