/*
 * Displays a PDF in a WebView by prefixing its address with Constants.PDF_VIEWER. setContentView
 * either starts a statement request, when the FromGetStatement flag is set, or loads the path from
 * the arguments. The flag wins when both are present, and with neither the page stays blank.
 * loadStatement shows the progress view and asks the server for the current customer's statement.
 * Its callbacks hide the progress view, then either load the returned address or show the server's
 * message.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetStatementResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows a PDF (argument Constants.PDF_PATH) through Constants.PDF_VIEWER. Opened with
 * "FromGetStatement" it asks the server for the customer's statement and shows that.
 */
public class PdfViewFragment extends BaseFragment {

    private WebView mWebView;
    private View mProgress;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pdf_view, container, false);
        mWebView = view.findViewById(R.id.wbPdf);
        mProgress = view.findViewById(R.id.progressBar);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        String path = getArguments() != null ? getArguments().getString(Constants.PDF_PATH) : null;
        if (getArguments() != null && getArguments().getBoolean("FromGetStatement")) {
            loadStatement();
        } else if (path != null) {
            mWebView.loadUrl(Constants.PDF_VIEWER + path);
        }
        return view;
    }

    private void loadStatement() {
        mProgress.setVisibility(View.VISIBLE);
        GetCustomerFeature param = new GetCustomerFeature();
        // The customer id is read from preferences, with 0 when none is stored.
        param.setCustomerID(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0));
        RetroUtils.getHostAdapter(getActivity(), "https://api.orders.example/v1").create(ApiEndpointInterface.class)
                .getStatement(param, new Callback<GetStatementResponse>() {
                    @Override
                    public void success(GetStatementResponse response, Response r) {
                        // The reply can arrive after the fragment is removed; without this check
                        // getActivity() would be null for the toast and the logout popup.
                        if (!isAdded()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        // A null result means no statement came back, so the server's message is
                        // shown instead.
                        if (response.getResult() != null) {
                            mWebView.loadUrl(Constants.PDF_VIEWER + response.getResult().getStatementUrl());
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isAdded()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        // Only an expired session gets a response, the logout popup; any other
                        // failure just hides the progress view.
                        if (DialogUtils.isSessionExpired(error)) {
                            DialogUtils.showLogoutPopup(getActivity());
                        }
                    }
                });
    }
}
