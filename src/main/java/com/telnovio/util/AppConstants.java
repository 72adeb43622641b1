/*
 * Holds server endpoint addresses, page links and a few numeric tags used across the app. Most
 * endpoints are full URLs built by appending a path to BASEURL. Some, such as CATEGORY_PRODUCTS,
 * EDIT_PROFILE, CANCEL_ORDER and PRODUCT_STOCK, are bare paths without that prefix, so whoever
 * uses them has to supply the base. Several names share one URL, so renaming or changing one value
 * does not change its twins.
 */
package com.telnovio.util;

public class AppConstants {
    /**
     * Instance field, not static, so reading it needs an AppConstants object, unlike every other
     * value in this class.
     */
    public String ANDROID = "Android";

    /**
     * Each BASEURL + path value below is a compile-time constant concatenated from this one.
     * Classes that use them get the value inlined and keep the old text until they are recompiled.
     */
    public static final String BASEURL = "https://storefront.example/mobileapi/";

    /**
     * A separate base for media files; no constant in this class is built from it.
     */
    public static final String APP_BASE_URL = "https://storefront.example/media/";

	/* -------------------------------User------------------------------- */

    public static final String CUSTOMER_REGISTER_URL = BASEURL + "customer/register";

    /**
     * Shares its prefix with the other customer paths; only the final segment selects the action.
     */
    public static final String CUSTOMER_LOGIN_URL = BASEURL + "customer/login";

    public static final String CUSTOMER_FORGOT_PASSWORD_URL = BASEURL
            + "customer/forgotpwd";

    public static final String CUSTOMER_ACCOUNT_INFO_URL = BASEURL
            + "customer/getAccountInfo";

    public static final String LOGOUT = BASEURL + "customer/logout";
    public static final String CHANGE_PASSWORD = BASEURL + "customer/updatePassword";
    /* =========================================Category ============================*/

    public static final String CATEGORY_LIST = BASEURL + "vendors/getVendorCategory";

    /**
     * A relative path only. The same path appears in full as VENDOR_FILTERED_PRODUCTS further
     * down.
     */
    public static final String CATEGORY_PRODUCTS = "products/productCollectionCategory";
    /**
     * Also relative, with no BASEURL prefix, so it resolves only against a base given elsewhere.
     */
    public static final String CATEGORY_PRODUCTS_VENDOR = "products/productCollectionFront";
    /**
     * Relative as well, unlike the other customer URLs above.
     */
    public static final String EDIT_PROFILE = "customer/updateAccount";
    /* =========================================All Vendors ============================*/
    public static final String GET_ALL_VENDORS = BASEURL + "vendors/getSellerDetails";
    /**
     * The same URL as GET_ALL_VENDORS; the two names point at one endpoint.
     */
    public static final String TOP_SELLERS = BASEURL + "vendors/getSellerDetails";
    /* =========================================Featured Products ============================*/
    public static final String FEATURED_PRODUCTS = BASEURL + "products/getFeaturedProducts";
    /* =========================================Daily Deals ============================*/
    public static final String DAILY_DEALS = BASEURL + "vendors/getDailydeals";
    /**
     * Differs from DAILY_DEALS only in its final path segment.
     */
    public static final String CATEGORY_DAILY_DEALS = BASEURL + "vendors/getDailyDealCat";
    /* =========================================All Vendors with products============================*/
    public static final String GET_ALL_VENDORS_WITH_PRODUCTS = BASEURL + "vendors/getSellerDetailsList";
    /* =========================================Get Featured Products By Category ============================*/
    public static final String GET_FEATURED_PRODUCTS_BY_CATEGORY = BASEURL + "vendors/getFeaturedProductCat";
    /* =========================================Category SubCategory Vendors ============================*/
    public static final String VENDOR_CATEGORY_SUBCATEGORY = BASEURL + "vendors/getCat_SubCat_Vendor";
    /* =========================================Vendor  Products ============================*/
    public static final String VENDOR_PRODUCTS = BASEURL + "vendors/getVendorProducts";

    /* =========================================Vendor  Category Price filters Products ============================*/
    public static final String GET_VENDOR_FILTERED_PRODUCTS = BASEURL + "vendors/productVendorCategoryPrice";
    /* =========================================Vendor List By Category ============================*/
    public static final String CATEGORY_VENDOR_LIST = BASEURL + "vendors/getVendorListCategory";

    /* =========================================VENDOR_FILTERED_PRODUCTS ============================*/
    public static final String VENDOR_FILTERED_PRODUCTS = BASEURL + "products/productCollectionCategory";

    //WebBanner
	public static final String WEB_BANNER_URL = BASEURL + "banner/getWebBanner";

    //Wishlist
    public static final String ADD_TO_WISHLIST_URL = BASEURL + "wishlist/add";
    /**
     * Identical to REMOVE_FROM_WISHLIST in the cart group below.
     */
    public static final String DELETE_FROM_WISHLIST_URL = BASEURL + "wishlist/del";
    public static final String GET_WISHLIST_ITEMS = BASEURL + "wishlist/getWishlist";

    // Search
    public static final String SEARCH_PRODUCT = BASEURL + "search/index";
    public static final String SEARCH_VENDORS = BASEURL + "search/searchVendors";

    // Cart
    public static final String ADD_TO_CART_URL = BASEURL + "cart/add";
    /**
     * Identical to REMOVE_FROM_BAG; changing one leaves the other on the old path.
     */
    public static final String REMOVE_FROM_CART = BASEURL + "cart/removeCart";
    public static final String ADD_CART_QTY = BASEURL + "cart/addCartItem";
    public static final String REMOVE_FROM_BAG = BASEURL + "cart/removeCart";
    public static final String REMOVE_CART_QTY = BASEURL + "cart/removeCartItem";
    public static final String GET_CART_LIST = BASEURL + "cart/getCartInfo";
    /**
     * A different path from GET_CART_COUNT below, so the two may return different data.
     */
    public static final String CART_COUNT = BASEURL + "cart/getcartCount";
    public static final String REMOVE_FROM_WISHLIST = BASEURL + "wishlist/del";

    // Product Detail
    public static final String PRODUCTS_DETAILS = BASEURL + "products/getproductdetail";

    //Checkout
    public static final String GET_ALL_ADDRESS = BASEURL + "checkout/getAddressList";
    public static final String GET_PAYMENT_METHODS = BASEURL + "checkout/getPayMethodsList";
    public static final String GET_SHIPPING_METHODS = BASEURL + "checkout/getShippingMethodsList";
    public static final String ADD_ADDRESS = BASEURL + "address/create";
    public static final String ADDRESS_DELETE = BASEURL + "address/delete";
    /**
     * Uses the products prefix, unlike the vendor price filter GET_VENDOR_FILTERED_PRODUCTS.
     */
    public static final String FILTER_PRODUCTS_BY_CATEGORY_PRICE = BASEURL + "products/productCategoryPrice";

    // Place order
    public static final String PLACE_ORDER = BASEURL + "order/createOrder";
    public static final String CLEAR_CART_AFTER_ORDER = BASEURL + "order/removeCartOrder";
    public static final String BUY_NOW = BASEURL + "order/buyNow";
    public static final String DELETE_AFTER_BUY_NOW = BASEURL + "order/removeCartByProduct";
    public static final String EMPTY_CART = BASEURL + "order/emptyCartUser";

    /**
     * Full page links on the same host, not built from BASEURL, so changing BASEURL does not move
     * them.
     */
    public static final String FAQ = "https://storefront.example/faq-mobile";
    public static final String TERMS_CONDITION = "https://storefront.example/terms_condition_mobile";
    public static final String PRIVACY_POLICY = "https://storefront.example/privacy_policy_mobile";
    public static final String ABOUT_US = "https://storefront.example/about-us-mobile";
    public static final String CONTACT_US = "https://storefront.example/contact-us-mobile";


    /**
     * Not the same endpoint as CART_COUNT above.
     */
    public static final String GET_CART_COUNT = BASEURL + "cart/getQty";

    //ORDERS
    public static final String GET_ORDER_LIST = BASEURL + "order/getOrderList";
    public static final String GET_ORDER_HISTORY = BASEURL + "order/getorder";
    public static final String UPDATE_ORDER_PAYMENT_STATUS = BASEURL + "order/updateOrderStatus";
    /**
     * A relative path with no BASEURL prefix; it must be combined with a base before use.
     */
    public static final String CANCEL_ORDER = "order/cancleOrders";
    /**
     * A full URL, unlike CANCEL_ORDER just above.
     */
    public static final String REQUEST_INVOICE = BASEURL + "order/orderInvoice";
    // Review

    public static final String GET_PRODUCT_REVIEW = BASEURL + "review/list";
    public static final String POST_REVIEW_PRODUCTS = BASEURL + "review/post";

    //Product stock

    public static final String PRODUCT_STOCK = "products/getproductStocks";

    /**
     * Ends at the query parameter name, so an amount string must be appended to form a usable
     * link.
     */
    public static final String CREDIT_DEBIT_PAYMENT = "https://storefront.example/mobmigs/order.php?amount=";
    public static final String APP_TAJER = "tajer";

    /**
     * Numeric limits kept beside the URLs; their values are plain ints with no unit attached.
     */
    public static final int LIMIT_SEARCH = 10;
    public static final int LIMIT_SEARCH_5 = 5;


    /**
     * Two distinct int tags. Keep them different so a value set to one never matches the other.
     */
    public static final int FROM_FEATURED_PRODUCTS = 1;
    public static final int FROM_SUBCATEGORY = 2;

}
