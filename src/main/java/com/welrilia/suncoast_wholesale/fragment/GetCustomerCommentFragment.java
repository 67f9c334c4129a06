package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

/**
 * Order comments to choose from for the cart.
 */
public class GetCustomerCommentFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;

    public GetCustomerCommentFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_customer_comment_list, container, false);
        mRecyclerView = view.findViewById(R.id.rvCommentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoComment);
        return view;
    }
}
