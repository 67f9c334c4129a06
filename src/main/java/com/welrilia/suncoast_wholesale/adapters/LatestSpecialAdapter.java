/*
 * Shows the latest specials in the shared product row by copying each special into a Product
 * before the list reaches ProductListAdapter. The rows are in non-pantry mode, so each one gets
 * add-to-cart and favourite buttons rather than delete and a long press.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest specials in the product row: name, code and the special price (the normal price
 * when there is none).
 */
public class LatestSpecialAdapter extends ProductListAdapter {

    public LatestSpecialAdapter(Activity activity, List<LatestSpecialResponse.LatestSpecial> specials, OnProductAction listener) {
        // toProducts is static and runs inside the super call, because no instance member may be
        // used until the super constructor returns.
        super(activity, toProducts(specials), listener, false);
    }

    private static List<GetProductListResponse.Product> toProducts(List<LatestSpecialResponse.LatestSpecial> specials) {
        List<GetProductListResponse.Product> products = new ArrayList<>();
        // A null list gives an empty product list, so the adapter shows zero rows.
        if (specials != null) {
            for (LatestSpecialResponse.LatestSpecial special : specials) {
                GetProductListResponse.Product product = new GetProductListResponse.Product();
                product.setProductID(special.getProductID());
                product.setProductCode(special.getProductCode());
                product.setProductName(special.getProductName());
                // The special price wins only when it is set and above zero: 4.5 shows 4.5, while
                // null or 0 falls back to getPrice().
                product.setPrice(special.getSpecialPrice() != null && special.getSpecialPrice() > 0 ? special.getSpecialPrice() : special.getPrice());
                products.add(product);
            }
        }
        return products;
    }
}
