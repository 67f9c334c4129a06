/*
 * Shows one product and the cart summary, with add to cart, an item enquiry and, for sales reps, a
 * special price. setContentView binds the text views, reads the product id, creates the detail
 * presenter and calls loadProducts, which requests the product and the cart count. The presenter
 * answers through showProductDetail and showCartCount. productAddedToCart stores the cart id and
 * asks for the count again, and specialPriceAdded reloads the product. askText serves both dialogs
 * and picks the call by the id set on its input field.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepProductDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.SalesRepProductDetailView;

import java.util.Locale;

/**
 * Details of one product (argument Constants.KEY_PRODUCTID) through
 * SalesRepProductDetailPresentorImpl: the product, add to cart (the cart id is kept under
 * Constants.KEY_CART_ID), the cart count with its total, and for a sales rep a special price. An
 * item enquiry goes through the product list presenter.
 */
public class ProductDetailFragment extends BaseProductListFragment implements SalesRepProductDetailView {

    private TextView mProductName;
    private TextView mProductCode;
    private TextView mProductPrice;
    private TextView mDescription;
    private TextView mCartTotal;
    private Integer mProductId;
    /**
     * Handles detail, cart and special price; in this class the inherited mPresenter is used only
     * for the enquiry.
     */
    private SalesRepProductDetailPresentorImpl mDetailPresenter;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_product_detail, container, false);
        mProductName = view.findViewById(R.id.txtProductName);
        mProductCode = view.findViewById(R.id.txtProductCode);
        mProductPrice = view.findViewById(R.id.txtProductPrice);
        mDescription = view.findViewById(R.id.txtDescription);
        mCartTotal = view.findViewById(R.id.txtTotal);
        // getInt gives 0 when the key is missing; a null arguments Bundle fails here instead.
        mProductId = getArguments().getInt(Constants.KEY_PRODUCTID);
        mDetailPresenter = new SalesRepProductDetailPresentorImpl(getActivity(), this);
        view.findViewById(R.id.btnAddToCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailPresenter.addProductToCart(mProductId, 1);
            }
        });
        view.findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askText(R.string.add_enquiry, R.id.etItemInfo, InputType.TYPE_CLASS_TEXT);
            }
        });
        View specialPrice = view.findViewById(R.id.btnSpecialPrice);
        // Visible only when the stored user type equals KES_SALES_REP; a missing type reads as an
        // empty string and hides the button.
        specialPrice.setVisibility(Constants.KES_SALES_REP.equals(PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "")) ? View.VISIBLE : View.GONE);
        specialPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askText(R.string.btn_spl_price, R.id.etEnterPrice, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        });
        // Must run after mDetailPresenter is assigned, since loadProducts calls it.
        loadProducts();
        return view;
    }

    /**
     * The enquiry text (etItemInfo) goes to sendItemEnquiry, the special price (etEnterPrice) to
     * addSpecialPrice.
     */
    private void askText(int title, final int fieldId, int inputType) {
        final EditText field = new EditText(getActivity());
        // This id is how the OK handler tells the enquiry dialog from the price dialog.
        field.setId(fieldId);
        field.setInputType(inputType);
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(field)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so an enquiry typed as " late delivery " is sent as "late
                        // delivery"; an empty enquiry is still sent.
                        String text = field.getText().toString().trim();
                        if (fieldId == R.id.etItemInfo) {
                            mPresenter.sendItemEnquiry(mProductId, text);
                        } else {
                            // Any field id other than etItemInfo is taken as the special price and
                            // parsed by Utilities.parsePrice.
                            mDetailPresenter.addSpecialPrice(mProductId, Utilities.parsePrice(text));
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void loadProducts() {
        mDetailPresenter.getProductDetail(mProductId);
        mDetailPresenter.getCartCount();
    }

    @Override
    public void showProductDetail(GetProductDetailResponse.Result result) {
        // The reply may arrive after the view is gone, when these TextViews belong to a discarded
        // layout.
        if (getView() == null) {
            return;
        }
        GetProductListResponse.Product product = result.getProduct();
        mProductName.setText(product.getProductName());
        mProductCode.setText(product.getProductCode());
        // A price of 7.5 shows as the currency string followed by 7.50; Locale.US keeps a dot as
        // the decimal separator.
        mProductPrice.setText(getString(R.string.title_currency) + String.format(Locale.US, "%.2f", product.getPrice()));
        mDescription.setText(product.getDescription());
    }

    @Override
    public void productAddedToCart(Integer cartId) {
        // The cart id is written only while attached, because preferences need a Context; the
        // message and the count refresh run either way.
        if (getActivity() != null) {
            PreferenceHandler.writeInteger(getActivity(), Constants.KEY_CART_ID, cartId);
        }
        showMessage(getString(R.string.txt_added));
        mDetailPresenter.getCartCount();
    }

    @Override
    public void showCartCount(Integer count, Double totalPrice) {
        // Hands the count to the one-argument showCartCount, then writes the total line: 3 items
        // totalling 42.5 with currency $ read "Cart: 3 items, $42.50".
        showCartCount(count);
        if (getView() != null) {
            mCartTotal.setText(String.format(Locale.US, "Cart: %d items, %s%.2f", count, getString(R.string.title_currency), totalPrice));
        }
    }

    /**
     * The product is loaded again to show the customer's new price.
     */
    @Override
    public void specialPriceAdded(String message) {
        showMessage(message);
        mDetailPresenter.getProductDetail(mProductId);
    }
}
