/*
 * Loads the logged-in customer's invoices each time the view is created and lists them. A tap on a
 * row hands that invoice's id to MainActivity and then shows the download item. The request goes
 * through a Retrofit callback. On success it either binds the rows through RowAdapter or, for an
 * empty list, shows the server's message. On failure it either opens the logout popup for an
 * expired session or shows a generic message. The history tabs are shown only while the fragment
 * is resumed.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.RowAdapter;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The customer's invoices. Choosing one makes it the invoice of the download menu item (a copy
 * sent by email, MainActivity R.id.download) and shows that item.
 */
public class InvoicesFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_invoices, container, false);
        mRecyclerView = view.findViewById(R.id.rvInvoicesList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.noInvoicesList);
        // The request starts while the view is being built, so the list is fetched again every
        // time this view is created.
        getInvoices();
        return view;
    }

    private void getInvoices() {
        GetOrderHistoryParam param = new GetOrderHistoryParam();
        // Both ids come from preferences, with 0 used when a value is absent.
        param.setCustomerID(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0));
        param.setUserID(PreferenceHandler.readInteger(getActivity(), "USER_ID", 0));
        RetroUtils.getHostAdapter(getActivity(), "https://api.orders.example/v1").create(ApiEndpointInterface.class).getInvoices(param, new Callback<GetInvoicesResponse>() {
            @Override
            public void success(GetInvoicesResponse getInvoicesResponse, Response response) {
                // A null or empty result shows the server's own message in place of the list.
                if (getInvoicesResponse.getResult() != null && getInvoicesResponse.getResult().size() > 0) {
                    showInvoices(getInvoicesResponse);
                } else {
                    mNoData.setText(getInvoicesResponse.getMessage());
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // An expired session leads to the logout popup; any other error shows the generic
                // server error text instead.
                if (DialogUtils.isSessionExpired(error)) {
                    DialogUtils.showLogoutPopup(getActivity());
                } else {
                    mNoData.setText(R.string.server_error);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showInvoices(GetInvoicesResponse invoices) {
        // The message row is hidden whenever rows are shown, since an earlier result may have left
        // it visible.
        mNoData.setVisibility(View.GONE);
        mRecyclerView.setAdapter(new RowAdapter<>(R.layout.frag_invoices_view, invoices.getResult(), new RowAdapter.Binder<GetInvoicesResponse.Result>() {
            @Override
            public void bind(View row, final GetInvoicesResponse.Result invoice) {
                ((TextView) row.findViewById(R.id.txtInvoiceNumber)).setText(invoice.getInvoiceNumber());
                ((TextView) row.findViewById(R.id.txtInvoiceDate)).setText(invoice.getInvoiceDate());
                ((TextView) row.findViewById(R.id.txtAmount)).setText(getString(R.string.title_currency)
                        + String.format(Locale.US, "%.2f", invoice.getTotal()) + (invoice.isPaid() ? " paid" : " due"));
                // The id is set before showDownloadView, so the download item acts on the invoice
                // that was tapped.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).setInvoiceID(invoice.getInvoiceID());
                        ((MainActivity) getActivity()).showDownloadView();
                    }
                });
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs are shown on resume and hidden again on pause, so they appear only while this list
        // is in front.
        showHistoryTabs(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        showHistoryTabs(false);
    }
}
