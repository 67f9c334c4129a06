/*
 * Lists the customer's saved order comments and lets the user add a new one, both through a
 * MyCartInteractorImpl that reports back to this fragment's OnCommentsCompleted methods.
 * setContentView wires the row tap and the add button, sets the title, and then requests the
 * comments for CUSTOMER_ID. A row tap passes that comment to MainActivity.setCustomerComment and
 * pops this screen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interactor.MyCartInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.MyCartInteractorImpl;
import com.welrilia.suncoast_wholesale.model.CartParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Order comments to choose from for the cart (getCustomerComment), or a new one to save
 * (addCustomerComment). The chosen comment goes to MainActivity.setCustomerComment and the cart
 * comes back.
 */
public class GetCustomerCommentFragment extends BaseFragment implements MyCartInteractor.OnCommentsCompleted {

    private ListView mListView;
    private TextView mNoData;
    /**
     * Starts empty and is replaced by each reply; row positions index it because the adapter's
     * texts are built from it in the same order.
     */
    private List<GetCustomerCommentResponse.Result> mComments = new ArrayList<>();

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_customer_comment_list, container, false);
        mListView = view.findViewById(R.id.rvCommentList);
        mNoData = view.findViewById(R.id.txtNoComment);
        EditText newComment = view.findViewById(R.id.etCustomerComment);
        final MyCartInteractor interactor = new MyCartInteractorImpl();
        // Read once per view build; a missing id is sent as 0.
        final int customerId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0);
        mListView.setOnItemClickListener((parent, item, position, id) -> {
            ((MainActivity) getActivity()).setCustomerComment(mComments.get(position));
            // The comment is handed to the activity before this screen is popped.
            onBackPress(R.id.activity_main_container_frame);
        });
        view.findViewById(R.id.btnAddComment).setOnClickListener(v -> {
            CartParam param = new CartParam();
            param.setCustomerID(customerId);
            // The text is sent exactly as typed, even when empty, and the field is cleared
            // straight away without waiting for the reply.
            param.setComment(newComment.getText().toString());
            interactor.addCustomerComment(getActivity(), param, this);
            newComment.setText("");
        });
        ((MainActivity) getActivity()).setTitleBarTitle("Order Comment");
        GetCartCountParam param = new GetCartCountParam();
        param.setCustomerID(customerId);
        // The reply arrives through onCommentsSuccessfully or onCommentsFail on this fragment.
        interactor.getCustomerComment(getActivity(), param, this);
        return view;
    }

    @Override
    public void onCommentsSuccessfully(List<GetCustomerCommentResponse.Result> comments) {
        // mComments is replaced before the adapter is set, so positions and texts stay in step.
        mComments = comments;
        List<String> texts = new ArrayList<>();
        for (GetCustomerCommentResponse.Result comment : comments) {
            texts.add(comment.getComment());
        }
        mListView.setAdapter(new ArrayAdapter<>(mListView.getContext(), android.R.layout.simple_list_item_1, texts));
        // An empty reply shows the no-data text over an empty list.
        mNoData.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCommentsFail(String error) {
        // The error replaces the no-data text, and the list keeps whatever it showed before.
        mNoData.setText(error);
        mNoData.setVisibility(View.VISIBLE);
    }
}
