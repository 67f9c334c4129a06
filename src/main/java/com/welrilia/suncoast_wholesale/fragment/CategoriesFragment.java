/*
 * Browses categories in two levels on one RecyclerView: showCategories lists the top-level
 * categories, a tap on one calls showSubCategories, and a tap on a subcategory opens
 * ProductListFragment. mSubcategoriesShowing records the level on screen and mCategory the parent
 * chosen, so rebuilding the view after back fetches the same level again. Replies arrive through
 * Reply, which caches the top-level list and shows a result only while the screen is still at the
 * level it was asked for. A host implementing BackPressHandle can read isSubcategoriesShowing and
 * call showCategories to go up a level.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetCategoriesResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Product categories; choosing a category shows its subcategories, choosing a subcategory opens
 * its products in ProductListFragment. The hosting activity is told about this screen so that back
 * can leave the subcategory level first.
 */
public class CategoriesFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    /**
     * True while subcategories are shown or being fetched; it is set before the request, so a late
     * top-level reply cannot cover them.
     */
    private boolean mSubcategoriesShowing;
    /**
     * Top-level categories from the first successful reply; once set, showCategories reuses them
     * without a request.
     */
    private List<GetCategoriesResponse.Result> mCategories;
    /**
     * Parent of the subcategories on screen, needed to fetch them again when the view is rebuilt.
     */
    private GetCategoriesResponse.Result mCategory;

    /**
     * Implemented by the hosting activity: fragments report themselves so back handling can reach
     * them.
     */
    public interface BackPressHandle {
        void setSelectedFragment(Fragment fragment);
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_categories, container, false);
        mRecyclerView = view.findViewById(R.id.rvCategories);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.noCategoriesList);
        // Registers again on every view build, so the host's back handling reaches the instance
        // now on screen.
        if (getActivity() instanceof CategoriesFragment.BackPressHandle) {
            ((CategoriesFragment.BackPressHandle) getActivity()).setSelectedFragment(this);
        }
        // Back from a product list rebuilds the view at the level that was left.
        if (mSubcategoriesShowing) {
            showSubCategories(mCategory);
        } else {
            showCategories();
        }
        return view;
    }

    public boolean isSubcategoriesShowing() {
        return mSubcategoriesShowing;
    }

    /**
     * Leaves the subcategory level and shows the top-level categories again.
     */
    public void showCategories() {
        mSubcategoriesShowing = false;
        // The cached list is shown with a null message, so an empty cache shows the no-data view
        // with whatever text it already had.
        if (mCategories != null) {
            show(mCategories, null);
            return;
        }
        GetProductListParam param = new GetProductListParam();
        // A missing CUSTOMER_ID is sent as 0.
        param.setListCustomerId(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0));
        api().getCategories(param, new Reply(false));
    }

    private void showSubCategories(GetCategoriesResponse.Result category) {
        // The flag and parent are set before the request, so until the user goes back up only a
        // Reply(true) can be shown.
        mSubcategoriesShowing = true;
        mCategory = category;
        GetProductListParam param = new GetProductListParam();
        param.setListCustomerId(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0));
        param.setCategoryID(category.getCategoryID());
        api().getSubCategories(param, new Reply(true));
    }

    private void openProducts(GetCategoriesResponse.Result subCategory) {
        Bundle bundle = new Bundle();
        // Only rows with a subcategory id reach here; both ids and the subcategory name go to the
        // product list.
        bundle.putInt(Constants.KEY_CATEGORY_ID, subCategory.getCategoryID());
        bundle.putInt(Constants.KEY_SUB_CATEGORY_ID, subCategory.getSubCategoryID());
        bundle.putString(Constants.KEY_CATEGORY_NAME, subCategory.getSubCategoryName());
        ProductListFragment productListFragment = new ProductListFragment();
        productListFragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, productListFragment, ProductListFragment.class.getSimpleName(), true, getActivity());
    }

    /**
     * A new endpoint proxy is created on every call.
     */
    private ApiEndpointInterface api() {
        return RetroUtils.getHostAdapter(getActivity(), "https://api.orders.example/v1").create(ApiEndpointInterface.class);
    }

    private void show(final List<GetCategoriesResponse.Result> items, String message) {
        // A reply may carry a null result; null and empty count alike, and getItemCount then
        // returns 0, so items is never read.
        boolean empty = items == null || items.isEmpty();
        mNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The server's message replaces the no-data text only for an empty result; a null message
        // leaves the text unchanged.
        if (empty && message != null) {
            mNoData.setText(message);
        }
        // Each call installs a new anonymous adapter over the items captured here; rows use the
        // platform simple_list_item_1 layout, whose root is the TextView cast below.
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final GetCategoriesResponse.Result item = items.get(position);
                // Subcategory rows carry their own id; category rows do not.
                final boolean isSubCategory = item.getSubCategoryID() != null;
                ((TextView) holder.itemView).setText(isSubCategory ? item.getSubCategoryName() : item.getCategoryName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a category row has no subcategory id and drills down via
                        // showSubCategories; a subcategory row opens its products.
                        if (isSubCategory) {
                            openProducts(item);
                        } else {
                            showSubCategories(item);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return empty ? 0 : items.size();
            }
        });
    }

    /**
     * Shows a reply if this screen still shows the level it was asked for.
     */
    private class Reply implements retrofit.Callback<GetCategoriesResponse> {
        private final boolean mForSubCategories;

        Reply(boolean forSubCategories) {
            mForSubCategories = forSubCategories;
        }

        @Override
        public void success(GetCategoriesResponse response, Response r) {
            // Top-level results are cached even when the view is gone or the level has changed, so
            // the next showCategories needs no request.
            if (!mForSubCategories) {
                mCategories = response.getResult();
            }
            // Example: the user opens a category and goes back up before its subcategories arrive;
            // mSubcategoriesShowing is then false, so the late Reply(true) is dropped and the
            // categories stay on screen.
            if (getView() != null && mForSubCategories == mSubcategoriesShowing) {
                show(response.getResult(), response.getMessage());
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Only an expired session gets a response, the logout popup; any other failure leaves
            // the screen as it was, with no message.
            if (DialogUtils.isSessionExpired(error) && getActivity() != null) {
                DialogUtils.showLogoutPopup(getActivity());
            }
        }
    }
}
