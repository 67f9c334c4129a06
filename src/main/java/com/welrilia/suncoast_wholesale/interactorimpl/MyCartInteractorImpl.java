/*
 * Sends cart, saved-order and recurring-order requests through a Retrofit proxy and turns each
 * reply into exactly one call on the caller's listener. Every method gets its proxy from api() and
 * passes an anonymous Reply. That Reply's success() checks the code with ok() and picks the
 * listener's success or failure method, while Reply.failure() handles transport errors the same
 * way for all calls. The methods return nothing, so results reach the caller only through the
 * listeners. The class has no fields; the one thing it writes is the saved order id that saveOrder
 * stores in preferences.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.MyCartInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateRecCartResponse;
import com.welrilia.suncoast_wholesale.model.CartParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The cart's calls. A ResponseCode other than "200" goes to the fail callback with the server's
 * message; a 401 or 403 is an expired session (logout popup), any other failure gives server_error.
 */
public class MyCartInteractorImpl implements MyCartInteractor {

    /**
     * Single-method type so each listener's own failure method can be handed to Reply as a method
     * reference or lambda, letting Reply report errors without knowing the listener type.
     */
    private interface OnFail {
        void onFail(String error);
    }

    /**
     * Base callback for every request here: subclasses supply only success(), and failure() is
     * shared. The activity is kept both to read the server_error string and to show the logout
     * popup.
     */
    private abstract static class Reply<T> implements Callback<T> {
        private final Activity activity;
        private final OnFail onFail;

        Reply(Activity activity, OnFail onFail) {
            this.activity = activity;
            this.onFail = onFail;
        }

        @Override
        public void failure(RetrofitError error) {
            // Expired sessions and every other transport error are told apart here; only the
            // second reaches onFail directly.
            if (DialogUtils.isSessionExpired(error)) {
                try {
                    // The parsed body is discarded and only decides the branch: if reading it as
                    // SessionTimeOutError throws, the catch reports server_error instead of
                    // showing the popup.
                    error.getBodyAs(SessionTimeOutError.class);
                    // On this path onFail is not called, so the listener receives no failure
                    // callback at all.
                    DialogUtils.showLogoutPopup(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail.onFail(activity.getString(R.string.server_error));
                }
            } else {
                onFail.onFail(activity.getString(R.string.server_error));
            }
        }
    }

    /**
     * No proxy is kept in this class; each request asks RetroUtils for the adapter and creates the
     * proxy again.
     */
    private static ApiEndpointInterface api(Activity activity) {
        return RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class);
    }

    /**
     * The literal is the receiver, so a null code is simply false: "200" passes, while null, "201"
     * or "500" all count as failure.
     */
    private static boolean ok(String responseCode) {
        return "200".equals(responseCode);
    }

    @Override
    public void getCartItems(Activity activity, GetCartCountParam param, final MyCartPresentor.OnGetCartListItems listener) {
        // listener::onFail receives server_error on transport errors, and the server's own message
        // on a bad reply below.
        api(activity).getCartItems(param, new Reply<GetTempCartItemsResponse>(activity, listener::onFail) {
            @Override
            public void success(GetTempCartItemsResponse r, Response response) {
                GetTempCartItemsResponse.Result result = r.getResult();
                // A 200 reply without a Result still goes to onFail, with whatever message came
                // back, which may be null.
                if (ok(r.getResponseCode()) && result != null) {
                    // A null item list becomes an empty one, so the count below is 0 and the
                    // listener never gets a null list; a reply with no CartItems key reports 0
                    // items.
                    List<GetTempCartItemsResponse.CartItem> items = result.getCartItems() == null ? new ArrayList<>() : result.getCartItems();
                    // The whole response r is passed last so the listener can read fields not
                    // unpacked here.
                    listener.onSuccesfully(items, result.getSubTotal(), result.getBudget(), result.getBudgetTotal(),
                            result.getHasPickupSpecial(), result.getOtherCharges(), items.size(), r);
                } else {
                    listener.onFail(r.getMessage());
                }
            }
        });
    }

    @Override
    public void updateCartItem(Activity activity, CartParam param, final MyCartPresentor.OnUpdateCartItem listener) {
        // Success carries no data: the reply's items are not forwarded, only onUpdateItem() is
        // called.
        api(activity).updateCartItem(param, new Reply<GetTempCartItemsResponse>(activity, listener::onUpdateFailCartItem) {
            @Override
            public void success(GetTempCartItemsResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    listener.onUpdateItem();
                } else {
                    listener.onUpdateFailCartItem(r.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteCartItem(Activity activity, CartParam param, final MyCartPresentor.OnCartItemDeleteCompleted listener) {
        api(activity).deleteCartItem(param, new Reply<GetTempCartItemsResponse>(activity, listener::onDeleteFailItem) {
            @Override
            public void success(GetTempCartItemsResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    // Unlike updateCartItem, success also hands the server message to the
                    // listener.
                    listener.onDeleteItemSuccessfully(r.getMessage());
                } else {
                    listener.onDeleteFailItem(r.getMessage());
                }
            }
        });
    }

    /**
     * The count reply has no delivery fee: that argument is null.
     */
    @Override
    public void getCartCount(Activity activity, GetCartCountParam param, final MyCartPresentor.OnCartCountCompleted listener) {
        // Errors are dropped: the OnFail lambda is empty, and a non-200 code or missing Result
        // below calls no listener either, so the listener hears nothing on any failure.
        api(activity).getCartCount(param, new Reply<GetCartCountResponse>(activity, error -> { }) {
            @Override
            public void success(GetCartCountResponse r, Response response) {
                GetCartCountResponse.Result result = r.getResult();
                if (ok(r.getResponseCode()) && result != null) {
                    // The third argument is the total minus the ex-GST total; a cart total of
                    // 110.00 with 100.00 ex-GST gives 10.00.
                    listener.onCartCountSuccessfully(result.getCount(), result.getCartTotalExcGST(),
                            result.getCartTotal() - result.getCartTotalExcGST(), null, result.getCartTotal());
                }
            }
        });
    }

    @Override
    public void getCustomerAddresses(Activity activity, GetCartCountParam param, final MyCartPresentor.OnAddressCompleted listener) {
        // A transport error reaches the listener as an empty address list, not as an error
        // message.
        api(activity).getCustomerAddresses(param, new Reply<GetCustomerAddressesResponse>(activity, error -> listener.onGetNoAddress(new ArrayList<>())) {
            @Override
            public void success(GetCustomerAddressesResponse r, Response response) {
                // Only a 200 reply with at least one address counts as success; a 200 with an
                // empty list goes to onGetNoAddress.
                if (ok(r.getResponseCode()) && r.getResult() != null && r.getResult().size() > 0) {
                    listener.onGetAddressSuccessfully(r.getResult());
                } else {
                    // A non-200 reply still hands its list over: code "500" with two addresses
                    // passes both to onGetNoAddress, and a null list becomes empty.
                    listener.onGetNoAddress(r.getResult() == null ? new ArrayList<>() : r.getResult());
                }
            }
        });
    }

    @Override
    public void getCustomerComment(Activity activity, GetCartCountParam param, OnCommentsCompleted listener) {
        // Uses the same callback as addCustomerComment, so both replies are handled as a comment
        // list.
        api(activity).getCustomerComment(param, comments(activity, listener));
    }

    @Override
    public void addCustomerComment(Activity activity, CartParam param, OnCommentsCompleted listener) {
        api(activity).addCustomerComment(param, comments(activity, listener));
    }

    /**
     * Shared by getCustomerComment and addCustomerComment, so adding a comment is reported exactly
     * like fetching comments.
     */
    private static Callback<GetCustomerCommentResponse> comments(Activity activity, final OnCommentsCompleted listener) {
        return new Reply<GetCustomerCommentResponse>(activity, listener::onCommentsFail) {
            @Override
            public void success(GetCustomerCommentResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    // A null comment list becomes an empty one, so onCommentsSuccessfully never
                    // receives null.
                    listener.onCommentsSuccessfully(r.getResult() == null ? new ArrayList<>() : r.getResult());
                } else {
                    listener.onCommentsFail(r.getMessage());
                }
            }
        };
    }

    /**
     * OnSuggestionsCompleted has no failure path.
     */
    @Override
    public void getSuggestions(Activity activity, GetCartCountParam param, final MyCartPresentor.OnSuggestionsCompleted listener) {
        // The empty lambda drops every transport error, including server_error.
        api(activity).getSuggestions(param, new Reply<GetSuggestionsReponse>(activity, error -> { }) {
            @Override
            public void success(GetSuggestionsReponse r, Response response) {
                // The response goes out without a ResponseCode check, so a non-200 reply also
                // reaches onSuggestionSuccess and any check on it is left to the listener.
                listener.onSuggestionSuccess(r);
            }
        });
    }

    @Override
    public void addToCart(Activity activity, AddProductToCartParam param, final MyCartPresentor.OnUpdateCartItem listener) {
        // Reuses OnUpdateCartItem, so adding a product is reported exactly like a quantity change.
        api(activity).addToCart(param, new Reply<AddProducttoCartResponse>(activity, listener::onUpdateFailCartItem) {
            @Override
            public void success(AddProducttoCartResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    listener.onUpdateItem();
                } else {
                    listener.onUpdateFailCartItem(r.getMessage());
                }
            }
        });
    }

    /**
     * The saved order's id is kept under Constants.CART_ORDER_ID, so the emptied cart can recall it.
     */
    @Override
    public void saveOrder(final Activity activity, PlaceOrderParam param, final MyCartPresentor.OnSaveOrderCompleted listener) {
        api(activity).saveOrder(param, new Reply<PlaceOrderResponse>(activity, listener::onSaveOrderFail) {
            @Override
            public void success(PlaceOrderResponse r, Response response) {
                // A 200 reply without a Result is reported as a failure, and then no id is stored.
                if (ok(r.getResponseCode()) && r.getResult() != null) {
                    // Written before the listener runs, so code started by onSaveOrderSucessfully
                    // can already read the new id.
                    PreferenceHandler.writeInteger(activity, Constants.CART_ORDER_ID, r.getResult().getOrderID());
                    listener.onSaveOrderSucessfully(r.getMessage());
                } else {
                    listener.onSaveOrderFail(r.getMessage());
                }
            }
        });
    }

    @Override
    public void getSavedOrderItems(Activity activity, ReorderParam param, final MyCartPresentor.OnGetSavedOrderCompleted listener) {
        api(activity).getSavedOrderItems(param, new Reply<GetOrderDetailsResponse>(activity, listener::onGetSavedOrderFail) {
            @Override
            public void success(GetOrderDetailsResponse r, Response response) {
                // An empty list of saved items counts as failure and is reported with the server
                // message.
                if (ok(r.getResponseCode()) && r.getResult() != null && r.getResult().size() > 0) {
                    listener.onGetSavedOrderSuccessfully(r.getResult());
                } else {
                    listener.onGetSavedOrderFail(r.getMessage());
                }
            }
        });
    }

    @Override
    public void reOrder(Activity activity, ReorderParam param, final MyCartPresentor.OnUpdateCartItem listener) {
        // Like addToCart, a reorder is reported through OnUpdateCartItem, with no data on success.
        api(activity).reOrder(param, new Reply<ReorderResponse>(activity, listener::onUpdateFailCartItem) {
            @Override
            public void success(ReorderResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    listener.onUpdateItem();
                } else {
                    listener.onUpdateFailCartItem(r.getMessage());
                }
            }
        });
    }

    @Override
    public void placeOrder(Activity activity, PlaceOrderParam param, final MyCartPresentor.OnOrderPlaceSuccessfully listener) {
        api(activity).placeOrder(param, new Reply<PlaceOrderResponse>(activity, listener::onPlaceOrderFail) {
            @Override
            public void success(PlaceOrderResponse r, Response response) {
                // Unlike saveOrder, a 200 without a Result still counts as success; only the
                // message is passed on.
                if (ok(r.getResponseCode())) {
                    listener.onPlaceOrderSuccessfully(r.getMessage());
                } else {
                    listener.onPlaceOrderFail(r.getMessage());
                }
            }
        });
    }

    @Override
    public void createRecurringOrder(Activity activity, CartParam param, final MyCartPresentor.OnCreateRecOrderSuccessfully listener) {
        // The reply is read as a cart reply, but only its code and message are used.
        api(activity).createRecurringOrder(param, new Reply<GetTempCartItemsResponse>(activity, listener::onCreateRecOrderFail) {
            @Override
            public void success(GetTempCartItemsResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    listener.onCreateRecOrderSuccessfully(r.getMessage());
                } else {
                    listener.onCreateRecOrderFail(r.getMessage());
                }
            }
        });
    }

    @Override
    public void getRecurringCartItems(Activity activity, GetCartCountParam param, final MyCartPresentor.OnGetRecurringCartListItems listener) {
        api(activity).getRecurringCartItems(param, new Reply<GetTempCartItemsResponse>(activity, listener::onRecFail) {
            @Override
            public void success(GetTempCartItemsResponse r, Response response) {
                GetTempCartItemsResponse.Result result = r.getResult();
                // Items come from the nested RecurringDict, so a Result without it fails even with
                // code 200.
                if (ok(r.getResponseCode()) && result != null && result.getRecurringDict() != null) {
                    List<GetTempCartItemsResponse.CartItem> items = result.getRecurringDict().getCartItems();
                    // The total comes from the outer Result. A null item list is passed as null
                    // but counted as 0, and the outer Result is forwarded too.
                    listener.onRecSuccesfully(items, result.getTotal(), items == null ? 0 : items.size(), result);
                } else {
                    listener.onRecFail(r.getMessage());
                }
            }
        });
    }

    @Override
    public void addUpdateRecCartItems(Activity activity, AddUpdateItemRecurringOrderParam param, final MyCartPresentor.OnAddUpdateRecurringCartListItems listener) {
        // Only the code and message of the reply matter; success and failure both hand the message
        // on.
        api(activity).addUpdateRecCartItems(param, new Reply<AddUpdateRecCartResponse>(activity, listener::onAddUpdateFail) {
            @Override
            public void success(AddUpdateRecCartResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    listener.onAddUpdateSuccesfully(r.getMessage());
                } else {
                    listener.onAddUpdateFail(r.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteRecCartItem(Activity activity, AddUpdateItemRecurringOrderParam param, final MyCartPresentor.OnDeleteRecurringCartListItems listener) {
        // Deletion is reported the same way: the message goes to onDeleteSuccesfully or
        // onDeleteFail depending on ok().
        api(activity).deleteRecCartItem(param, new Reply<GetTempCartItemsResponse>(activity, listener::onDeleteFail) {
            @Override
            public void success(GetTempCartItemsResponse r, Response response) {
                if (ok(r.getResponseCode())) {
                    listener.onDeleteSuccesfully(r.getMessage());
                } else {
                    listener.onDeleteFail(r.getMessage());
                }
            }
        });
    }
}
