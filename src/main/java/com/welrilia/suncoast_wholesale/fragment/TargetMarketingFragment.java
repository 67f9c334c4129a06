package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.utils.Constants;

/**
 * Target marketing material, a PDF (argument Constants.PDF_PATH) shown through
 * Constants.PDF_VIEWER.
 */
public class TargetMarketingFragment extends BaseFragment {

    private WebView mWebView;

    public TargetMarketingFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pdf_view, container, false);
        mWebView = view.findViewById(R.id.wbPdf);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        String path = getArguments() != null ? getArguments().getString(Constants.PDF_PATH) : null;
        if (path != null) {
            mWebView.loadUrl(Constants.PDF_VIEWER + path);
        }
        return view;
    }
}
