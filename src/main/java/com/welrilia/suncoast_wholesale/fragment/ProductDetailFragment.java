package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

/**
 * Details of one product (argument Constants.KEY_PRODUCTID).
 */
public class ProductDetailFragment extends BaseFragment {

    private TextView mProductName;
    private TextView mProductCode;
    private TextView mProductPrice;

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_product_detail, container, false);
        mProductName = view.findViewById(R.id.txtProductName);
        mProductCode = view.findViewById(R.id.txtProductCode);
        mProductPrice = view.findViewById(R.id.txtProductPrice);
        return view;
    }
}
