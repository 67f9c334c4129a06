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
import com.welrilia.suncoast_wholesale.model.CreateSubscriptionParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryResponse;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.HelpResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.LoginResponse;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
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

    @POST("/getCustomerFeature")
    void getCustomerFeature(@Body GetCustomerFeature param, Callback<GetCustomerFeatureResponse> callback);

    @POST("/getAllFeatures")
    void getAllFeatures(@Body GetCustomerFeature param, Callback<AllFeaturesResponse> callback);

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

    @POST("/getFilters")
    void getFilters(@Body GetProductListParam param, Callback<FilterResponse> callback);

    @POST("/getProductDetail")
    void getProductDetail(@Body GetProductDetailParam param, Callback<GetProductDetailResponse> callback);

    @POST("/getLatestSpecial")
    void getLatestSpecial(@Body LatestSpecialParam param, Callback<LatestSpecialResponse> callback);

    @POST("/addToCart")
    void addToCart(@Body AddProductToCartParam param, Callback<AddProducttoCartResponse> callback);

    @POST("/getCartCount")
    void getCartCount(@Body GetCartCountParam param, Callback<GetCartCountResponse> callback);

    @POST("/getCartCountRep")
    void getCartCountRep(@Body GetCartCountParam param, Callback<SalesRepGetCartCountResponse> callback);

    @POST("/addSpecialPrice")
    void addSpecialPrice(@Body AddSpecialPriceParam param, Callback<AddSpecialPriceResponse> callback);

    @POST("/getFavouriteList")
    void getFavouriteList(@Body GetFavouriteListParam param, Callback<GetFavouriteListResponse> callback);

    @POST("/addProductToFavList")
    void addProductToFavList(@Body AddProductToFavParam param, Callback<AllProductToFavResponse> callback);

    /**
     * Creates a list (or copies one); a list name already in use answers ResponseCode "202".
     */
    @POST("/addUpdateFavouriteList")
    void addUpdateFavouriteList(@Body AddUpdatePantryListParam param, Callback<AddUpdateFavouriteListResponse> callback);

    @POST("/deleteItemFromPantry")
    void deleteItemFromPantry(@Body DeleteItemFromPantryParam param, Callback<DeleteItemFromPantryResponse> callback);

    @POST("/setPantryItemsSortOrder")
    void setPantryItemsSortOrder(@Body SetPantryItemsSortOrderParams param, Callback<SetPantryItemsSortOrderResponse> callback);

    @POST("/deleteSavedOrder")
    void deleteSavedOrder(@Body DeleteSavedOrderParam param, Callback<DeleteSavedOrderResponse> callback);

    @POST("/sendItemEnquiry")
    void sendItemEnquiry(@Body SendItemEnquiryParam param, Callback<SendItemEnquiryResponse> callback);

    @POST("/addUpdateRecCartItems")
    void addUpdateRecCartItems(@Body AddUpdateItemRecurringOrderParam param, Callback<AddUpdateRecCartResponse> callback);

    @POST("/getOrderHistory")
    void getOrderHistory(@Body GetOrderHistoryParam param, Callback<GetOrderHistoryResponse> callback);

    @POST("/getOrderHistoryRep")
    void getOrderHistoryRep(@Body GetOrderHistoryParam param, Callback<GetOrderHistoryResponse> callback);

    @POST("/getOrderDeatil")
    void getOrderDeatil(@Body GetOrderDetailParam param, Callback<GetOrderDetailResponse> callback);

    /**
     * Puts the lines of an order (or of a saved order) into the cart; answers Message "Success".
     */
    @POST("/reOrder")
    void reOrder(@Body ReorderParam param, Callback<ReorderResponse> callback);

    @GET("/getLinkNotificationList")
    void getLinkNotificationList(@Query("customerId") Integer customerId, @Query("offset") int offset, @Query("size") int size,
                                 Callback<NotifyResponse> callback);

    @GET("/getNotificationList")
    void getNotificationList(@Query("customerId") Integer customerId, @Query("offset") int offset, @Query("size") int size,
                             Callback<NotifyResponse> callback);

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

    @POST("/sendInvoiceCopy")
    void sendInvoiceCopy(@Body SendInvoiceCopyParam param, Callback<SendInvoiceCopyResponse> callback);

    @POST("/uploadLocation")
    void uploadLocation(@Body UpdateLocationParam param, Callback<UpdateLocationResponse> callback);

    @POST("/getPaymentToken")
    void getPaymentToken(@Body PaymentTokenParams param, Callback<PlaceOrderResponse> callback);

    @POST("/createSubscription")
    void createSubscription(@Body CreateSubscriptionParam param, Callback<PlaceOrderResponse> callback);
}
