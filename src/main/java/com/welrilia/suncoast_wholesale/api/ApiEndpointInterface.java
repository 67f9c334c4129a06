/*
 * Declares the backend calls as Retrofit 1 methods. Each annotation gives the HTTP verb and the
 * relative path, and the trailing Callback makes the call asynchronous with a void return. Most
 * calls POST one parameter object, which the Gson converter set up in RetroUtils turns into the
 * JSON body. login posts form fields, and the notification lists and the help lookup use GET query
 * parameters. Many parameter types serve several calls, so a field added to one type for a single
 * call also reaches every other call that sends that type.
 */
package com.welrilia.suncoast_wholesale.api;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdateFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateRecCartResponse;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.CartParam;
import com.welrilia.suncoast_wholesale.model.CreateSubscriptionParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryResponse;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetCategoriesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerListResponse;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetStatementResponse;
import com.welrilia.suncoast_wholesale.model.HelpResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.LoginResponse;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SendInvoiceCopyParam;
import com.welrilia.suncoast_wholesale.model.SendInvoiceCopyResponse;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryResponse;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderResponse;
import com.welrilia.suncoast_wholesale.model.UpdateLocationParam;
import com.welrilia.suncoast_wholesale.model.UpdateLocationResponse;
import com.welrilia.suncoast_wholesale.payment.PaymentTokenParams;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Every call of the shop backend. Each path is the method name, appended to the base URL given to
 * RetroUtils.getHostAdapter; replies arrive on the main thread through the Callback.
 */
public interface ApiEndpointInterface {

    @FormUrlEncoded
    @POST("/token")
    void login(@Field("username") String userName, @Field("password") String password, @Field("grant_type") String grantType,
               @Field("device_token") String deviceToken, @Field("device_type") String deviceType, @Field("login_type") String loginType,
               Callback<LoginResponse> callback);

    /**
     * getCustomerFeature and getAllFeatures send the same GetCustomerFeature body and differ only
     * in path and reply type.
     */
    @POST("/getCustomerFeature")
    void getCustomerFeature(@Body GetCustomerFeature param, Callback<GetCustomerFeatureResponse> callback);

    /**
     * GetCustomerFeature is also the body of both customer-list calls and getStatement. The reply
     * type alone decides how the JSON is read.
     */
    @POST("/getAllFeatures")
    void getAllFeatures(@Body GetCustomerFeature param, Callback<AllFeaturesResponse> callback);

    /** The rep's customers (param: the rep's UserID). */
    @POST("/getSalesRepCustomers")
    void getSalesRepCustomers(@Body GetCustomerFeature param, Callback<GetCustomerListResponse> callback);

    /** The child customers of a parent (CustomerID, or the signed-in customer when absent). */
    @POST("/getChildCustomers")
    void getChildCustomers(@Body GetCustomerFeature param, Callback<GetCustomerListResponse> callback);

    /**
     * Search, barcode, category and new-arrival products. Shares its path with the pantry overload
     * below; the body tells them apart ("ListCustomerId" here, "CustomerID" there).
     */
    @POST("/getProducts")
    void getProducts(@Body GetProductListParam param, Callback<GetProductListResponse> callback);

    /**
     * Products of the default pantry or of one favourite list.
     */
    @POST("/getProducts")
    void getProducts(@Body GetDefaultPantryListModel param, Callback<GetProductListResponse> callback);

    /**
     * This call reuses GetProductListParam, as do getProducts and both category calls. The reply
     * is parsed as FilterResponse.
     */
    @POST("/getFilters")
    void getFilters(@Body GetProductListParam param, Callback<FilterResponse> callback);

    /**
     * Categories of the catalog (ListCustomerId); getSubCategories: those of CategoryID.
     */
    @POST("/getCategories")
    void getCategories(@Body GetProductListParam param, Callback<GetCategoriesResponse> callback);

    /**
     * It has the same param and reply types as getCategories; only the path differs.
     */
    @POST("/getSubCategories")
    void getSubCategories(@Body GetProductListParam param, Callback<GetCategoriesResponse> callback);

    /**
     * The customer's account statement: Result.StatementUrl is the PDF.
     */
    @POST("/getStatement")
    void getStatement(@Body GetCustomerFeature param, Callback<GetStatementResponse> callback);

    /**
     * A single product, keyed by its own GetProductDetailParam.
     */
    @POST("/getProductDetail")
    void getProductDetail(@Body GetProductDetailParam param, Callback<GetProductDetailResponse> callback);

    /**
     * The reply is read into LatestSpecialResponse, whose items LatestSpecialAdapter turns into
     * product rows.
     */
    @POST("/getLatestSpecial")
    void getLatestSpecial(@Body LatestSpecialParam param, Callback<LatestSpecialResponse> callback);

    /**
     * The reply type comes from the view package, not the model package, as the import shows.
     */
    @POST("/addToCart")
    void addToCart(@Body AddProductToCartParam param, Callback<AddProducttoCartResponse> callback);

    /**
     * The customer and rep variants send the same GetCartCountParam but parse into different reply
     * types. Swapping their paths would leave the expected reply fields unfilled.
     */
    @POST("/getCartCount")
    void getCartCount(@Body GetCartCountParam param, Callback<GetCartCountResponse> callback);

    /**
     * The reply is parsed as SalesRepGetCartCountResponse.
     */
    @POST("/getCartCountRep")
    void getCartCountRep(@Body GetCartCountParam param, Callback<SalesRepGetCartCountResponse> callback);

    /**
     * Its param and reply types are used by no other call here.
     */
    @POST("/addSpecialPrice")
    void addSpecialPrice(@Body AddSpecialPriceParam param, Callback<AddSpecialPriceResponse> callback);

    /**
     * The Result list of this reply is the type that ShowFavouriteListAdapter shows after its
     * fixed first row.
     */
    @POST("/getFavouriteList")
    void getFavouriteList(@Body GetFavouriteListParam param, Callback<GetFavouriteListResponse> callback);

    /**
     * No other call is parsed into AllProductToFavResponse.
     */
    @POST("/addProductToFavList")
    void addProductToFavList(@Body AddProductToFavParam param, Callback<AllProductToFavResponse> callback);

    /**
     * Creates a list (or copies one); a list name already in use answers ResponseCode "202".
     */
    @POST("/addUpdateFavouriteList")
    void addUpdateFavouriteList(@Body AddUpdatePantryListParam param, Callback<AddUpdateFavouriteListResponse> callback);

    /**
     * Its param and reply pair is shared with no other call.
     */
    @POST("/deleteItemFromPantry")
    void deleteItemFromPantry(@Body DeleteItemFromPantryParam param, Callback<DeleteItemFromPantryResponse> callback);

    /**
     * Its param and reply pair is shared with no other call.
     */
    @POST("/setPantryItemsSortOrder")
    void setPantryItemsSortOrder(@Body SetPantryItemsSortOrderParams param, Callback<SetPantryItemsSortOrderResponse> callback);

    /**
     * Its param and reply pair is shared with no other call.
     */
    @POST("/deleteSavedOrder")
    void deleteSavedOrder(@Body DeleteSavedOrderParam param, Callback<DeleteSavedOrderResponse> callback);

    /**
     * Its param and reply pair is shared with no other call.
     */
    @POST("/sendItemEnquiry")
    void sendItemEnquiry(@Body SendItemEnquiryParam param, Callback<SendItemEnquiryResponse> callback);

    /**
     * addUpdateRecCartItems shares AddUpdateItemRecurringOrderParam with deleteRecCartItem, but
     * the replies differ: AddUpdateRecCartResponse here and the cart reply type there.
     */
    @POST("/addUpdateRecCartItems")
    void addUpdateRecCartItems(@Body AddUpdateItemRecurringOrderParam param, Callback<AddUpdateRecCartResponse> callback);

    /**
     * getOrderHistory and getOrderHistoryRep send the same body and read the same reply type; only
     * the path differs. getSavedOrders and getInvoices also send this param.
     */
    @POST("/getOrderHistory")
    void getOrderHistory(@Body GetOrderHistoryParam param, Callback<GetOrderHistoryResponse> callback);

    /**
     * Its body and reply types are identical to getOrderHistory.
     */
    @POST("/getOrderHistoryRep")
    void getOrderHistoryRep(@Body GetOrderHistoryParam param, Callback<GetOrderHistoryResponse> callback);

    /**
     * The customer's saved orders (shown with the favourite lists).
     */
    @POST("/getSavedOrders")
    void getSavedOrders(@Body GetOrderHistoryParam param, Callback<GetOrderHistoryResponse> callback);

    /**
     * The request goes to the path string exactly as written in the annotation. Renaming the Java
     * method would not change where it is sent.
     */
    @POST("/getOrderDeatil")
    void getOrderDeatil(@Body GetOrderDetailParam param, Callback<GetOrderDetailResponse> callback);

    /**
     * Puts the lines of an order (or of a saved order) into the cart; answers Message "Success".
     */
    @POST("/reOrder")
    void reOrder(@Body ReorderParam param, Callback<ReorderResponse> callback);

    /**
     * A GET with query parameters. offset and size are primitives and always carry a value, while
     * customerId is boxed and may be passed as null.
     */
    @GET("/getLinkNotificationList")
    void getLinkNotificationList(@Query("customerId") Integer customerId, @Query("offset") int offset, @Query("size") int size,
                                 Callback<NotifyResponse> callback);

    /**
     * It has the same query shape and reply type as getLinkNotificationList; only the path
     * differs.
     */
    @GET("/getNotificationList")
    void getNotificationList(@Query("customerId") Integer customerId, @Query("offset") int offset, @Query("size") int size,
                             Callback<NotifyResponse> callback);

    /**
     * The three notification actions share NotifyParam and read the same NotifyResponse type as
     * the two lists.
     */
    @POST("/readNotification")
    void readNotification(@Body NotifyParam param, Callback<NotifyResponse> callback);

    @POST("/readLinkNotification")
    void readLinkNotification(@Body NotifyParam param, Callback<NotifyResponse> callback);

    @POST("/deleteNotification")
    void deleteNotification(@Body NotifyParam param, Callback<NotifyResponse> callback);

    /**
     * page is the screen's help key: "cartPage", "DefaultPantry", "SearchPage", "OrderHistory" or "Reorder".
     */
    @GET("/getHelpData")
    void getHelpData(@Query("page") String page, Callback<HelpResponse> callback);

    /**
     * The customer's invoices (CustomerID of the order-history param).
     */
    @POST("/getInvoices")
    void getInvoices(@Body GetOrderHistoryParam param, Callback<GetInvoicesResponse> callback);

    /**
     * Its param and reply pair is shared with no other call.
     */
    @POST("/sendInvoiceCopy")
    void sendInvoiceCopy(@Body SendInvoiceCopyParam param, Callback<SendInvoiceCopyResponse> callback);

    /**
     * Its param and reply pair is shared with no other call.
     */
    @POST("/uploadLocation")
    void uploadLocation(@Body UpdateLocationParam param, Callback<UpdateLocationResponse> callback);

    /**
     * PaymentTokenParams comes from the payment package. This call and createSubscription both
     * read a PlaceOrderResponse, like placeOrder and saveOrder.
     */
    @POST("/getPaymentToken")
    void getPaymentToken(@Body PaymentTokenParams param, Callback<PlaceOrderResponse> callback);

    /**
     * It reads the same reply type as getPaymentToken but has its own param type.
     */
    @POST("/createSubscription")
    void createSubscription(@Body CreateSubscriptionParam param, Callback<PlaceOrderResponse> callback);

    /** The cart (CustomerID); updateCartItem and deleteCartItem answer it too. */
    @POST("/getCartItems")
    void getCartItems(@Body GetCartCountParam param, Callback<GetTempCartItemsResponse> callback);

    /**
     * Both cart edits send a CartParam and read the same reply type as getCartItems, so the reply
     * can hold the cart after the change.
     */
    @POST("/updateCartItem")
    void updateCartItem(@Body CartParam param, Callback<GetTempCartItemsResponse> callback);

    /**
     * Same param and reply types as updateCartItem; only the path differs.
     */
    @POST("/deleteCartItem")
    void deleteCartItem(@Body CartParam param, Callback<GetTempCartItemsResponse> callback);

    /**
     * The address, comment and suggestion lookups all send the GetCartCountParam body used for the
     * cart calls.
     */
    @POST("/getCustomerAddresses")
    void getCustomerAddresses(@Body GetCartCountParam param, Callback<GetCustomerAddressesResponse> callback);

    @POST("/getCustomerComment")
    void getCustomerComment(@Body GetCartCountParam param, Callback<GetCustomerCommentResponse> callback);

    /**
     * This call writes through CartParam but reads the same reply type as getCustomerComment.
     */
    @POST("/addCustomerComment")
    void addCustomerComment(@Body CartParam param, Callback<GetCustomerCommentResponse> callback);

    @POST("/getSuggestions")
    void getSuggestions(@Body GetCartCountParam param, Callback<GetSuggestionsReponse> callback);

    /**
     * placeOrder and saveOrder share PlaceOrderParam and the reply type; only the path decides
     * which one runs.
     */
    @POST("/placeOrder")
    void placeOrder(@Body PlaceOrderParam param, Callback<PlaceOrderResponse> callback);

    /** Keeps the cart as a saved order and empties the cart. */
    @POST("/saveOrder")
    void saveOrder(@Body PlaceOrderParam param, Callback<PlaceOrderResponse> callback);

    /**
     * This call sends the ReorderParam that reOrder uses, but it reads GetOrderDetailsResponse,
     * not the GetOrderDetailResponse of getOrderDeatil.
     */
    @POST("/getSavedOrderItems")
    void getSavedOrderItems(@Body ReorderParam param, Callback<GetOrderDetailsResponse> callback);

    /** The given CartItems become the customer's recurring order. */
    @POST("/createRecurringOrder")
    void createRecurringOrder(@Body CartParam param, Callback<GetTempCartItemsResponse> callback);

    /**
     * It has the same body and reply types as getCartItems. The recurring cart is read into the
     * cart model that GetRecurrtingCartItemsListAdapter shows.
     */
    @POST("/getRecurringCartItems")
    void getRecurringCartItems(@Body GetCartCountParam param, Callback<GetTempCartItemsResponse> callback);

    /**
     * This call sends the same param type as addUpdateRecCartItems and reads the cart reply type.
     */
    @POST("/deleteRecCartItem")
    void deleteRecCartItem(@Body AddUpdateItemRecurringOrderParam param, Callback<GetTempCartItemsResponse> callback);
}
