/*
 * Shows one product. It renders the ProductDetails passed in the arguments right away, then posts
 * the product id to the server and renders the returned details again over the same views.
 * Rendering fills shared fields (prices, stock, the selected size, colour or power option, the
 * image) that the bottom-sheet pickers update and that addToBag and buyNow read, so a purchase
 * uses the current selection. The cart lives in the local DbHelper store. Wishlist changes go
 * through server requests and change the UI only on a response code of 0. Buy now skips the cart
 * and starts DeliveryActivity with a one-item list, and onResume returns to the home screen once
 * an order has been placed.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rd.PageIndicatorView;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.CartList;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.productdetails.ImageUrl;
import com.telnovio.model.productdetails.Label;
import com.telnovio.model.productdetails.OptionsItem;
import com.telnovio.model.productdetails.ProductColor;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.model.productdetails.Size;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.RandomColors;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.DeliveryActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.RatingAndReviewActivity;
import com.telnovio.view.activity.ZoomImageActivity;
import com.telnovio.view.adapter.ColorAdapter;
import com.telnovio.view.adapter.PowerChartAdapter;
import com.telnovio.view.adapter.ProductImagesAdapter;
import com.telnovio.view.adapter.SizeChartAdapter;
import com.telnovio.widgets.AdvanceRelativeLayout;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.VerticalTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every purchase input as a field rather than reading views, because mSetProductDetails can
 * run twice (once from the arguments, once from the server) and each run overwrites those fields
 * before any click handler reads them.
 */
public class ProductDetailsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String PRODUCT_ID = "prodId";
    public static final String PRODUCT_NAME = "prodName";
    public static final String PRODUCT_DETAIL = "prodDetail";

    @BindView(R.id.pagerIndicator)
    PageIndicatorView pagerIndicator;
    @BindView(R.id.imagePager)
    ViewPager imagePager;
    @BindView(R.id.wishListButton)
    TextView wishListButton;
    @BindView(R.id.buyNowButton)
    TextView buyNowButton;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_availability)
    TextView tv_product_availability;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_selected_color)
    AdvanceTextView tv_selected_color;
    @BindView(R.id.tv_product_description)
    TextView tv_product_description;
    @BindView(R.id.tv_customer_review)
    TextView tvCustomerReview;
    @BindView(R.id.tv_product_read_more)
    TextView tv_product_read_more;
    @BindView(R.id.imageZoom)
    ImageView imageZoom;
    @BindView(R.id.rl_product_detail_main_view)
    RelativeLayout rl_product_detail_main_view;
    @BindView(R.id.tv_product_add_to_bag)
    TextView tv_product_add_to_bag;
    @BindView(R.id.tv_product_wishlist)
    TextView tv_product_wishlist;
    @BindView(R.id.ll_add_to_bag)
    LinearLayout ll_add_to_bag;
    @BindView(R.id.ll_add_to_wishlist)
    LinearLayout ll_add_to_wishlist;
    @BindView(R.id.shareProduct)
    ImageView shareProduct;
    @BindView(R.id.sizePowerTitle)
    TextView sizePowerTitle;
    @BindView(R.id.vLLProductDetailsSellerInfo)
    LinearLayout vLLProductDetailsSellerInfo;
    @BindView(R.id.vLLProductDetailActivity)
    LinearLayout vLLProductDetailActivity;
    @BindView(R.id.vFLProductDetails)
    FrameLayout vFLProductDetails;
    @BindView(R.id.vTVProductDetailSellerName)
    VerticalTextView vTVProductDetailSellerName;
    @BindView(R.id.vPBActivityProductDetails)
    ProgressBar vPBActivityProductDetails;
    @BindView(R.id.vTVProductDetailOldPrice)
    TextView vTVProductDetailOldPrice;
    @BindView(R.id.rating)
    RatingBar vRating;
    @BindView(R.id.tv_youSave)
    TextView tv_youSave;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.customizationView)
    LinearLayout customizationView;
    @BindView(R.id.addRemoveCart)
    ImageView addRemoveCart;
    @BindView(R.id.addRemoveWishList)
    ImageView addRemoveWishList;
    @BindView(R.id.addToCartButton)
    TextView addToCartButton;
    @BindView(R.id.customHolder)
    RelativeLayout customizationContainer;
    @BindView(R.id.colorContainer)
    LinearLayout colorContainer;
    @BindView(R.id.tv_quantity_decrease)
    TextView tv_quantity_decrease;
    @BindView(R.id.tv_quantity_value)
    TextView tv_quantity_value;
    @BindView(R.id.tv_quantity_increase)
    TextView tv_quantity_increase;
    @BindView(R.id.sizeContainer)
    LinearLayout sizeContainer;
    @BindView(R.id.borderView)
    AdvanceRelativeLayout borderView;

    /**
     * Local cart store; taken in onCreateView before the first render, which reads the cart
     * quantity from it.
     */
    private DbHelper dbHelper;
    Unbinder unbinder;
    /**
     * Product id from the arguments; it is the product_id sent in every server request and the id
     * handed to the review screen.
     */
    private String currentId;
    private String productName;
    private Context context;
    /**
     * Starts as the parcel from the arguments and is replaced by the parsed server model when a
     * details response arrives with code 0.
     */
    private ProductDetails details;
    private String shortDescription;
    private String longDescription;
    /**
     * Colour, size and variant lists of a configurable product; the simple-product branch clears
     * them. Each productColorImages entry pairs a size id and a colour id with a stock count and
     * an image.
     */
    private ArrayList<ProductColor> productColors;
    private ArrayList<Size> productSizes;
    private ArrayList<ImageUrl> productColorImages;
    private ColorAdapter colorAdapter;
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;
    String TAG = "ProductDetailsFragment";
    /**
     * Tracks which description the read-more toggle shows, so each tap swaps between long and
     * short.
     */
    boolean isLongDescriptionShown = false;
    private boolean inWishlist;
    private boolean inShoppingBag = false;
    private String sizeOrPower = "";
    private String sizeDialogTitle = "";

    // Order place data..
    private String labelValue = "";
    /**
     * Quantity for the cart and buy now; replaced by the stored cart count on each render. The
     * minus button stops at 1 and the plus button at inStock.
     */
    private int quantity = 1;
    /**
     * Stays -1 until a render sets it; while it is -1 the plus button always shows the no-stock
     * message and buy now or add to bag on a simple product shows out of stock.
     */
    private int inStock = -1;
    /**
     * Parsed from the review count; the review screen opens only when it is above zero.
     */
    private int totalReviews = 0;

    /**
     * Gallery URLs shown in the pager and handed whole to ZoomImageActivity.
     */
    private ArrayList<String> productImages = new ArrayList<>();
    /**
     * Current variant selection; imageUrl starts as the product image and becomes the picked
     * colour's image, which addToBag stores when it is longer than four characters.
     */
    private String colorId = "", sizeId = "", imageUrl = "";
    public AlertDialog dialog = null;

    // Order place data..
    private String cartItemId = "";
    /**
     * One-item order data for buyNow, filled by setBuyNowValues on each render.
     */
    private String itemSku = "";
    private String itemCurrency = "";
    private String productType = "";
    private String itemId = "";
    private String itemTitle = "";
    int itemQty = 0;
    private String itemImage = "";
    private String itemPrice = "";
    /**
     * True only for a simple product that has options, which makes the size row open the power
     * picker instead of the size picker.
     */
    private boolean isOptionAvailable = false;
    /**
     * Filled again from details on each render (cleared first, so a second render adds no
     * duplicates); each item carries its own selected flag for the picker.
     */
    private ArrayList<OptionsItem> options = new ArrayList<>();
    /**
     * Ids of the selected power option; they stay empty when no option has been chosen and go into
     * both the cart row and the buy-now item.
     */
    private String optionId = "";
    private String optionTypeId = "";
    /**
     * String flag, "1" once power options are shown; passed on as is to the cart and the order.
     */
    private String isOption = "0";
    /**
     * Option price added to the base price; 0 when no option is selected.
     */
    private double optionPrice = 0;
    /**
     * Base prices parsed from details; if parsing fails the previous value stays, which is 0 on
     * the first render.
     */
    private double regularPrice = 0;
    private double finalPrice = 0;
    /**
     * Unit price used for the cart row and the buy-now item: the final price if above 0, else the
     * regular price, plus any option price.
     */
    private double totalProductPrice = 0;

    public ProductDetailsFragment() {
    }

    /**
     * Packs the product id, name and pre-parsed details into the arguments so onCreate can restore
     * them when the fragment is recreated.
     */
    public static ProductDetailsFragment newInstance(String param1, String param2, ProductDetails details) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_ID, param1);
        args.putString(PRODUCT_NAME, param2);
        args.putParcelable(PRODUCT_DETAIL, details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, details, productName and currentId stay null and only the server
        // request can fill the screen.
        if (getArguments() != null) {
            details = getArguments().getParcelable(PRODUCT_DETAIL);
            productName = getArguments().getString(PRODUCT_NAME);
            currentId = getArguments().getString(PRODUCT_ID);
        }
        context = getActivity();
        // Both casts need the host activity to be a HomeActivity that is also a BaseActivity; any
        // other host throws ClassCastException here.
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.activity_product_details, null);
        RandomColors.generateProductColors();
        // Binding must come before mSetProductDetails and updateBagListUI, which write to the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);

        dbHelper = DbHelper.getInstance(context);
        mHomeActivity.setTitle(productName);

        // Renders the parcel at once so the screen is filled before the network reply; cart state
        // is read from the local store, not from the server.
        if (details != null) {
            mSetProductDetails(details);
            inShoppingBag = dbHelper.isInCart(details.getProductId());
            updateBagListUI(inShoppingBag);
        }

        mHomeActivity.setHome(productName);
        // Runs on every view creation, so returning from the back stack fetches fresh details too.
        getProductDetails();
        AppUtils.hideKeyboard(context, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null again.
        unbinder.unbind();
        mHomeActivity.removeHome();
        // Cancels only requests queued with TAG, which are the details fetch and the wishlist
        // removal.
        AppVolleySingleton.getInstance(context).cancelPendingRequests(TAG);
    }

    @OnClick({R.id.addRemoveCart, R.id.addRemoveWishList, R.id.wishListButton, R.id.addToCartButton,
            R.id.buyNowButton, R.id.colorContainer, R.id.imageZoom, R.id.shareProduct, R.id.tv_quantity_decrease,
            R.id.tv_quantity_increase, R.id.vFLProductDetails, R.id.sizeContainer, R.id.vLLProductDetailActivity,
            R.id.tv_product_read_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vLLProductDetailActivity:
                // totalReviews stays 0 until a review count is parsed, so the rows do nothing
                // before then.
                if (totalReviews > 0) {
                    Intent intent = new Intent(context, RatingAndReviewActivity.class);
                    intent.putExtra("RatingProductId", currentId);
                    intent.putExtra("RatingProductName", details.getProductName());
                    intent.putExtra("openFrom", 0);
                    startActivity(intent);
                }
                break;

            case R.id.tv_quantity_decrease:
                // Lower bound 1; the new count is written to this product's cart row right away,
                // whether or not the bag button was used.
                if (quantity > 1) {
                    quantity--;
                    tv_quantity_value.setText("" + quantity);
                    dbHelper.updateCartQty(quantity, details.getProductId());
                }
                break;

            case R.id.tv_quantity_increase:
                // Strict bound: with inStock 3 the count can go 1→2→3, and a fourth tap shows the
                // stock message.
                if (quantity < inStock) {
                    quantity++;
                    tv_quantity_value.setText("" + quantity);
                    dbHelper.updateCartQty(quantity, details.getProductId());
                } else {
                    AppUtils.showMessageDialog(context, getString(R.string.stock_not_available));
                }
                break;

            case R.id.vFLProductDetails:
            // The image frame and the zoom icon do the same thing; nothing happens while the
            // gallery is empty.
            case R.id.imageZoom:
                if (productImages.size() > 0) {
                    Intent intent2 = new Intent(context, ZoomImageActivity.class);
                    intent2.putStringArrayListExtra("imageList", productImages);
                    startActivity(intent2);
                }
                break;

            case R.id.sizeContainer:
                // A simple product with options uses the power picker; otherwise the size list
                // decides, and an empty or null list shows a message.
                if (isOptionAvailable) {
                    if (options != null && options.size() > 0) {
                        showPowerDialog();
                    } else {
                        AppUtils.showMessageDialog(context, getString(R.string.power_not_available));
                    }
                } else {
                    if (productSizes != null && productSizes.size() > 0) {
                        showSizeDialogNew();
                    } else {
                        AppUtils.showMessageDialog(context, getString(R.string.size_not_available));
                    }
                }
                break;

            case R.id.colorContainer:
                if (productColors != null && productColors.size() > 0) {
                    showColorDialog();
                } else {
                    AppUtils.showMessageDialog(context, getString(R.string.color_not_available));
                }
                break;

            case R.id.buyNowButton:
                // Only simple products are blocked when inStock is 0 or less; any other product
                // type goes on to buyNow and its seller check.
                if (inStock > 0) {
                    buyNow();
                } else {
                    if (!details.getProductType().equalsIgnoreCase("simple")) {
                        buyNow();
                    } else {
                        AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                    }
                }
                break;

            case R.id.shareProduct:
                // Shares name and link as plain text, only when a share URL exists.
                if (details.getShareUrl() != null && details.getShareUrl().length() > 0) {
                    shareText("", details.getProductName() + "\n\n" + details.getShareUrl());
                }
                break;

            case R.id.wishListButton:
            case R.id.addRemoveWishList:
                // inWishlist changes only after a successful server reply, so a second tap before
                // the reply sends the same request again.
                if (inWishlist) removeFromWishList();
                else addToWishlist();
                break;

            case R.id.addRemoveCart:
                // The cart icon toggles: when the product is in the bag it removes it, otherwise
                // it adds it with the same stock rule as buy now.
                if (inShoppingBag) {
                    deleteCartItem();
                } else {
                    if (inStock > 0) {
                        addToBag();
                    } else {
                        if (!details.getProductType().equalsIgnoreCase("simple")) {
                            addToBag();
                        } else {
                            AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                        }
                    }
                }
                break;

            case R.id.addToCartButton:
                // When the product is already in the bag, the text button opens the cart screen
                // instead of removing the item.
                if (inShoppingBag) {
                    ((HomeActivity) context).setFragment(MyCartFragment.newInstance("", ""), true, true, false, "MyCartFragment");
                } else {
                    if (inStock > 0) {
                        addToBag();
                    } else {
                        if (!details.getProductType().equalsIgnoreCase("simple")) {
                            addToBag();
                        } else {
                            AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                        }
                    }
                }
                break;

            case R.id.tv_product_read_more:
                // With no long description every tap shows the short text and keeps the read-more
                // label.
                if (!isLongDescriptionShown && longDescription != null) {
                    tv_product_description.setText(Html.fromHtml(longDescription));
                    isLongDescriptionShown = true;
                    tv_product_read_more.setText(R.string.hide);
                } else {
                    tv_product_description.setText(Html.fromHtml(shortDescription));
                    isLongDescriptionShown = false;
                    tv_product_read_more.setText(R.string.readMore);
                }
                break;
        }
    }

    private void showPowerDialog() {
        // Not cancelable, so only confirm or cancel closes it; a tap applies the option at once,
        // and cancel does not undo it.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View subView = LayoutInflater.from(context).inflate(R.layout.size_dialog, null);
        dialog.setContentView(subView);
        dialog.setCancelable(false);

        RecyclerView sizeRecycler = subView.findViewById(R.id.sizeRecycler);
        TextView dialogTitle = subView.findViewById(R.id.dialogTitle);
        dialogTitle.setText(getString(R.string.choose_power));

        sizeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final PowerChartAdapter powerChartAdapter = new PowerChartAdapter(context, options);
        sizeRecycler.setAdapter(powerChartAdapter);

        powerChartAdapter.setItemClickListener(new PowerChartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag before setting the tapped one, so the adapter draws exactly
                // one selected option.
                for (int index = 0; index < options.size(); index++) {
                    options.get(index).setSelected(false);
                }
                options.get(position).setSelected(true);
                powerChartAdapter.notifyDataSetChanged();
                setPower(position);
            }
        });

        subView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        subView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // design_bottom_sheet is the container view of the support BottomSheetDialog; clearing its
        // background lets the layout's own background show.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Applies the option at position: stores its ids, parses its default price (a non-numeric
     * price throws NumberFormatException) and redraws the price.
     */
    private void setPower(int position) {
        optionId = options.get(position).getOptionId();
        optionTypeId = options.get(position).getOptionTypeId();
        optionPrice = Double.parseDouble(options.get(position).getDefaultPrice());
        tv_size.setText(options.get(position).getTitle());

        // The final-price branch runs last and wins. Example: regular 10.000, final 8.000, option
        // 1.500 gives 11.500 and then 9.500; with final 0 the total stays 11.500.
        if (regularPrice > 0) {
            totalProductPrice = optionPrice + regularPrice;
            tv_product_price.setText(getString(R.string.kwd) + " " + String.format("%.3f", totalProductPrice));
        }

        if (finalPrice > 0) {
            totalProductPrice = optionPrice + finalPrice;
            tv_product_price.setText(getString(R.string.kwd) + " " + String.format("%.3f", totalProductPrice));
        }

        // Redraws with the option included in both prices: in the example the old price shows
        // 11.500, the savings 2.000 and the discount is 17%; with final 0 both are 11.500 and the
        // old price is hidden.
        calculateProductPrice(regularPrice + optionPrice, totalProductPrice);
        AppLogger.e(TAG, "Option Price " + optionPrice + " Final Price " + finalPrice + " Regular Price " + regularPrice);
    }

    /**
     * Heart icon and button text follow the wishlist flag.
     */
    private void updateWishlistUI(boolean inWishlist) {
        if (inWishlist) {
            wishListButton.setText(getString(R.string.remove_from_wishlist));
            addRemoveWishList.setImageResource(R.drawable.heart_filled);
        } else {
            wishListButton.setText(getString(R.string.add_to_wishlist));
            addRemoveWishList.setImageResource(R.drawable.whishlist);
        }
    }

    /**
     * When in the bag, the text button reads go to cart and the icon is filled.
     */
    private void updateBagListUI(boolean inShoppingBag) {
        if (inShoppingBag) {
            addToCartButton.setText(getString(R.string.go_to_cart));
            addRemoveCart.setImageResource(R.drawable.cart_filled);
        } else {
            addRemoveCart.setImageResource(R.drawable.addcart);
            addToCartButton.setText(getString(R.string.addtocart));
        }
    }

    /**
     * Sends one item straight to checkout without touching the local cart; it needs seller info
     * whose end date AppUtils.isSellerOpen accepts.
     */
    private void buyNow() {
        SellerInfoDao sellerInfoDao = details.getSellerInfoDao();
        if (sellerInfoDao != null && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd())) {
            // Clears the shared flag before starting checkout, so DeliveryActivity sees an order
            // that did not come from the cart.
            ActivityHolder.isFromCart = false;
            List<CartList> mCartList = new ArrayList<>();
            // totalProductPrice is passed as both price values and the base plus option price as
            // the old price, the same numbers addToBag stores.
            mCartList.add(new CartList(cartItemId, itemSku, itemCurrency,
                    productType, itemId, itemTitle, quantity, itemImage, "" + totalProductPrice, "" + totalProductPrice,
                    "" + (regularPrice + optionPrice), sizeId, colorId, 1, labelValue, optionId, optionTypeId, isOption));

            Intent intent = new Intent(context, DeliveryActivity.class);
            Bundle bundle = new Bundle();
            // The unchecked cast holds because mCartList is an ArrayList built just above; putting
            // it into the bundle needs CartList to be Parcelable.
            bundle.putParcelableArrayList("cartList", (ArrayList<? extends Parcelable>) mCartList);
            bundle.putBoolean("showDeleteIcon", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
        }
    }

    /**
     * Adds the product on the server through form parameters; only a reply with code 0 marks it as
     * wishlisted, and any other code leaves the state as it was.
     */
    private void addToWishlist() {
        showProgress(true);
        StringRequest jsonReq = new StringRequest(Request.Method.POST, "https://api.shop.example/mobileapi/wishlist/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject responseJsonObject;
                        try {
                            showProgress(false);
                            AppLogger.d(TAG, response.toString());
                            responseJsonObject = new JSONObject(response);
                            try {
                                // optInt gives 0 when code is missing, so a reply without a code
                                // also counts as success.
                                if (responseJsonObject.optInt("code") == 0) {
                                    AppLogger.i(TAG, "On addToWishlist Success");
                                    inWishlist = true;
                                    updateWishlistUI(inWishlist);
                                } else {
                                    System.out.println("It is null");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                error.printStackTrace();
                showProgress(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("product_id", currentId);
                params.put("user_id", AppPrefs.getUserId(context));
                params.put("entity_id", AppPrefs.getUserId(context));
                return params;
            }
        };
        // Queued under its own tag, so onDestroyView does not cancel it.
        AppVolleySingleton.getInstance(context).addToRequestQueue(jsonReq, "json_obj_req");
    }

    private void removeFromWishList() {
        showProgress(true);
        // Unlike the add call, getInt and getString throw when code or msg is missing, and such a
        // reply leaves the wishlist state unchanged.
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showProgress(false);
                AppLogger.e(TAG, "WishList Remove Options " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.getInt("code");
                    obj.getString("msg");
                    if (code == 0) {
                        inWishlist = false;
                        updateWishlistUI(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Error " + error.getMessage());
                showProgress(false);
            }
        };

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("product_id", currentId);
        postParam.put("user_id", AppPrefs.getUserId(context));

        // VolleyApiRequest gets the parameter map and both listeners; the request is queued under
        // TAG.
        VolleyApiRequest request = new VolleyApiRequest("https://api.shop.example/mobileapi/wishlist/del", postParam, responseListener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);
    }

    /**
     * Removal is local and synchronous; both cart buttons are disabled around it and then enabled
     * again.
     */
    private void deleteCartItem() {
        addRemoveCart.setEnabled(false);
        addToCartButton.setEnabled(false);

        dbHelper.removeFromCart(details.getProductId());
        inShoppingBag = false;
        // Asks the base activity to refresh its count after the cart changes.
        mBaseActivity.setCount();
        updateBagListUI(inShoppingBag);

        addRemoveCart.setEnabled(true);
        addToCartButton.setEnabled(true);
    }

    /**
     * Writes the product to the local cart with the current selection, prices and stock. The
     * seller must be open, as in buyNow, and any exception is logged and leaves the cart
     * unchanged.
     */
    private void addToBag() {
        try {
            SellerInfoDao sellerInfoDao = details.getSellerInfoDao();
            if (sellerInfoDao != null && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd())) {

                addRemoveCart.setEnabled(false);
                addToCartButton.setEnabled(false);

                String id = details.getProductId();
                String name = details.getProductName();
                String sdesc = details.getShortDesc();
                // Prefers the selected colour image; a null or short value (4 characters or fewer)
                // falls back to the product image.
                String img = imageUrl != null && imageUrl.length() > 4 ? imageUrl : details.getImageUrl();
                // Stored as the literal text null when there is no seller info.
                String itemFor = "null";
                if (details.getSellerInfoDao() != null) {
                    itemFor = details.getSellerInfoDao().getDateEnd();
                }

                String stockLevel = "";
                String size = sizeId;
                String color = colorId;
                // "1" marks a simple product, "2" a configurable one
                String productType = "2";

                // A missing type, simple or the text null all count as simple: stock comes from
                // the product and size and colour are stored empty.
                if (details.getProductType() == null || details.getProductType().equalsIgnoreCase("simple") || details.getProductType().equalsIgnoreCase("null")) {
                    productType = "1";
                    stockLevel = "" + details.getStockLevel();
                    size = "";
                    color = "";
                } else {
                    // For other types the stock is that of the entry matching both the selected
                    // size and colour; with no match stockLevel stays empty. A product with no
                    // attribute options throws here and lands in the catch.
                    List<ImageUrl> imageUrls = new ArrayList<>();
                    imageUrls.addAll(details.getAttributeOptions().getImageUrl());

                    for (int i = 0; i < imageUrls.size(); i++) {
                        AppLogger.e(i + " ", imageUrls.get(i).getSizeId() + " " + imageUrls.get(i).getColorId() + " " + imageUrls.get(i).getItemStock());
                        if (size.equalsIgnoreCase(imageUrls.get(i).getSizeId()) && color.equalsIgnoreCase(imageUrls.get(i).getColorId())) {
                            stockLevel = "" + imageUrls.get(i).getItemStock();
                            break;
                        }
                    }
                }
                String typeId = "";

                // When the label has both, the power label wins because it is assigned last.
                if (details.getAttributeOptions() != null && details.getAttributeOptions().getLabel() != null) {
                    Label label = details.getAttributeOptions().getLabel();
                    if (label.getSize() != null) {
                        typeId = label.getSize();
                    }
                    if (label.getPower() != null) {
                        typeId = label.getPower();
                    }
                }

                // Price columns get the base plus option price and the live unit price, the same
                // values buyNow sends.
                dbHelper.addToCartFromDetails(id, name, sdesc, img, quantity, itemFor, productType, size, color, "" + (regularPrice + optionPrice), "" + totalProductPrice, stockLevel, typeId, optionId, optionTypeId, isOption);

                inShoppingBag = true;
                updateBagListUI(inShoppingBag);

                addRemoveCart.setEnabled(true);
                addToCartButton.setEnabled(true);

                mBaseActivity.setCount();
            } else {
                AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "Cart Add Error> " + e.getMessage());
        }
    }

    /**
     * Same sheet as the power picker, backed by productSizes; its title comes from
     * sizeDialogTitle, which is set during rendering.
     */
    public void showSizeDialogNew() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View subView = LayoutInflater.from(context).inflate(R.layout.size_dialog, null);
        dialog.setContentView(subView);
        dialog.setCancelable(false);

        RecyclerView sizeRecycler = subView.findViewById(R.id.sizeRecycler);
        TextView dialogTitle = subView.findViewById(R.id.dialogTitle);
        dialogTitle.setText(sizeDialogTitle);

        sizeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final SizeChartAdapter adapter = new SizeChartAdapter(context, productSizes);
        sizeRecycler.setAdapter(adapter);

        adapter.setItemClickListener(new SizeChartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared before the tapped size is marked.
                for (int index = 0; index < productSizes.size(); index++) {
                    productSizes.get(index).setSelected(false);
                }
                productSizes.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                setSize(position);
            }
        });


        subView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        subView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Stores the picked size and looks up stock for the new size with the current colour.
     */
    private void setSize(int position) {
        sizeId = productSizes.get(position).getSizeId();
        String sizeValue = productSizes.get(position).getSizeValue();
        tv_size.setText(sizeValue);
        getStock(sizeId, colorId);
    }

    /**
     * Colours the swatch and its border from the lowercased colour name, then looks up stock for
     * the current size with the new colour.
     */
    private void setColor(int position) {
        colorId = productColors.get(position).getColorId();
        String colorName = productColors.get(position).getColorName();
        tv_selected_color.setBackgroundColor(RandomColors.getColorCode(colorName.toLowerCase()));
        borderView.setBackgroundColor(RandomColors.getBorderColorCode(colorName.toLowerCase()));
        getStock(sizeId, colorId);
    }

    /**
     * Scans for the first entry whose size and colour ids both match, ignoring case. Example:
     * entries (S, red, 4) and (M, red, 0); picking M with red gives inStock 0. With no match
     * inStock keeps its previous value.
     */
    private void getStock(String sizeId, String colorId) {
        for (int i = 0; i < productColorImages.size(); i++) {
            if (sizeId.equalsIgnoreCase(productColorImages.get(i).getSizeId()) &&
                    colorId.equalsIgnoreCase(productColorImages.get(i).getColorId())) {
                inStock = productColorImages.get(i).getItemStock();
                break;
            }
        }
        AppLogger.e(TAG, "Stock: " + inStock);
    }

    private void mSetProductDetails(ProductDetails details) {
        try {
            // The stored cart count replaces the default quantity of 1, so the counter matches the
            // bag.
            quantity = dbHelper.getCartItemCount(details.getProductId());
            tv_quantity_value.setText("" + quantity);

            this.imageUrl = details.getImageUrl();
            setBuyNowValues(details);
            // Before the variants, so the preselected power option is priced on these values.
            calculateProductPrice(details);

            // A type that contains simple (case-sensitive) takes the simple branch; an empty or
            // null type skips both branches and keeps the old variant state.
            if (details.getProductType() != null && details.getProductType().length() > 0) {
                if (details.getProductType().contains("simple")) {
                    customizationView.setVisibility(View.GONE);

                    // Clears variant lists and ids left by an earlier render so addToBag and
                    // getStock cannot reuse them.
                    if (productColors != null) productColors.clear();
                    if (productSizes != null) productSizes.clear();
                    if (productColorImages != null) productColorImages.clear();
                    customizationContainer.setVisibility(View.GONE);
                    colorId = "";
                    sizeId = "";
                    inStock = details.getStockLevel();

                    // Options turn a simple product into a power pick: the row is shown, and the
                    // first option is preselected and priced through setPower.
                    if (details.getOptions() != null && details.getOptions().size() > 0) {
                        sizeOrPower = "Power:";
                        sizeDialogTitle = getString(R.string.choose_power);
                        sizePowerTitle.setText(sizeOrPower);
                        customizationContainer.setVisibility(View.VISIBLE);
                        customizationView.setVisibility(View.VISIBLE);
                        sizeContainer.setVisibility(View.VISIBLE);
                        isOptionAvailable = true;
                        isOption = "1";
                        options.clear();
                        options.addAll(details.getOptions());
                        options.get(0).setSelected(true);
                        setPower(0);
                    }

                } else {
                    // Set Color
                    customizationContainer.setVisibility(View.VISIBLE);
                    customizationView.setVisibility(View.VISIBLE);
                    // A configurable product without attribute options throws here; the outer
                    // catch then skips the rest of the rendering, including showing the main view.
                    productSizes = details.getAttributeOptions().getLabelsKey().getSizeList();
                    productColors = details.getAttributeOptions().getLabelsKey().getProductColorList();
                    productColorImages = details.getAttributeOptions().getImageUrl();

                    // The first variant entry gives the starting stock; getStock replaces it once
                    // a colour and size are picked below.
                    if (productColorImages != null && productColorImages.size() > 0) {
                        inStock = productColorImages.get(0).getItemStock();
                    } else {
                        inStock = details.getStockLevelConfigurable();
                    }

                    // A non-null but empty colour list throws on get(0) and ends the rendering in
                    // the catch.
                    if (productColors != null) {
                        productColors.get(0).setSelected(true);
                        colorContainer.setVisibility(View.VISIBLE);
                        // setColor runs before any size is chosen, so its stock lookup uses the
                        // previous sizeId; setSize below repeats the lookup with both first ids.
                        setColor(0);
                        colorId = details.getAttributeOptions().getLabelsKey().getProductColorList().get(0).getColorId();
                    } else {
                        colorContainer.setVisibility(View.GONE);
                    }

                    if (productSizes != null) {
                        sizeContainer.setVisibility(View.VISIBLE);
                        productSizes.get(0).setSelected(true);
                        setSize(0);

                        sizeId = details.getAttributeOptions().getLabelsKey().getSizeList().get(0).getSizeId();

                        // The label's size entry decides whether the row reads as size or power
                        // and which label value goes to the order.
                        if (details.getAttributeOptions().getLabel().getSize() != null) {
                            sizeOrPower = "Size:";
                            sizeDialogTitle = getString(R.string.choose_size_new);
                            labelValue = getString(R.string.sizeLabelValue);
                        } else {
                            sizeOrPower = "Power:";
                            sizeDialogTitle = getString(R.string.choose_power);
                            labelValue = getString(R.string.powerLabelValue);
                        }

                        sizePowerTitle.setText(sizeOrPower);
                    } else {
                        sizeContainer.setVisibility(View.GONE);
                    }
                }
            }

            // The seller block appears only for a non-empty shop title.
            if (details.getSellerInfoDao() != null && details.getSellerInfoDao().getShoptitle().length() > 0) {
                vLLProductDetailsSellerInfo.setVisibility(View.VISIBLE);
                vTVProductDetailSellerName.setText(details.getSellerInfoDao().getShoptitle());
            } else {
                vLLProductDetailsSellerInfo.setVisibility(View.GONE);
            }

            tv_product_name.setText(details.getProductName());
            tv_product_description.setText(Html.fromHtml(details.getShortDesc()));

            longDescription = details.getLongDesc();
            // Read more is offered only when the long text is non-empty and differs from the short
            // text, ignoring case.
            if (!(longDescription == null || longDescription.length() <= 0 || details.getShortDesc().toLowerCase().equalsIgnoreCase(longDescription.toLowerCase()))) {
                tv_product_read_more.setVisibility(View.VISIBLE);
            } else {
                tv_product_read_more.setVisibility(View.GONE);
            }

            shortDescription = details.getShortDesc();
            cartItemId = details.getCartItemId();

            // Only a simple product with stock exactly 0 is shown as out of stock; every other
            // product is shown as in stock.
            if (details.getProductType().equalsIgnoreCase("simple") && inStock == 0) {
                tv_product_availability.setTextColor(getResources().getColor(R.color.colorRed));
                tv_product_availability.setText(getString(R.string.product_out_of_stock));
            } else {
                tv_product_availability.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_product_availability.setText(getString(R.string.product_in_stock));
            }

            // Cleared every time, but the pager is rebuilt only for a non-empty gallery, so an
            // empty gallery leaves the earlier adapter in place.
            productImages.clear();
            if (details.getImageGallery() != null && details.getImageGallery().size() > 0) {
                productImages.addAll(details.getImageGallery());
                setProductImagePager();
            }

            if (details.getReviewsCount() != null) {
                // The count must be an integer string; otherwise NumberFormatException ends the
                // rendering in the catch.
                totalReviews = Integer.parseInt(details.getReviewsCount());
                tvCustomerReview.setText(details.getReviewsCount() + " customer reviews");
            }

            if (details.getRatingSummary() != null && details.getRatingSummary().length() > 0) {
                // The summary is divided by 20, so 80 shows as 4.0 on the rating bar.
                vRating.setRating((float) (Double.parseDouble(details.getRatingSummary()) / 20));
            }

            inWishlist = details.isInWishList();
            updateWishlistUI(inWishlist);
            // The main view is shown only after every step above has succeeded; any exception is
            // swallowed and the view keeps its layout visibility.
            rl_product_detail_main_view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Parses the base prices into the fields and draws price, old price and savings. Example:
     * regular 12.000, final 9.000 shows 9.000, old price 12.000 and a saving of 3.000 (25%).
     */
    private void calculateProductPrice(ProductDetails details) {
        try {
            regularPrice = Double.parseDouble(details.getRegularPriceWithTax());
        } catch (Exception ex) {
            AppLogger.e("Regular Price", ex.getMessage());
        }

        try {
            // A deal uses its deal price as the final price instead of the final price with tax.
            if (details.isDeal()) {
                finalPrice = Double.parseDouble(details.getDealPrice());
            } else {
                finalPrice = Double.parseDouble(details.getFinalPriceWithTax());
            }
        } catch (Exception ex) {
            AppLogger.e("Final Price", ex.getMessage());
        }

        // A final price of 0 or less falls back to regular: both lines are hidden, because
        // mGetDiscount returns 0 when the final price is 0.
        if (finalPrice <= 0) {
            tv_product_price.setText(getString(R.string.kwd) + " " + String.format("%.3f", regularPrice));
            totalProductPrice = regularPrice;
        } else {
            tv_product_price.setText(getString(R.string.kwd) + " " + String.format("%.3f", finalPrice));
            totalProductPrice = finalPrice;
        }
        double youSave = regularPrice - finalPrice;
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        tv_youSave.setText("You save " + String.format("%.3f", youSave) + " KWD");

        String discount = mGetDiscount("" + regularPrice, "" + finalPrice);
        if (discount.equals("0")) {
            vTVProductDetailOldPrice.setVisibility(View.INVISIBLE);
            tv_youSave.setVisibility(View.INVISIBLE);
        } else {
            vTVProductDetailOldPrice.setVisibility(View.VISIBLE);
            tv_youSave.setVisibility(View.VISIBLE);
        }
        vTVProductDetailOldPrice.setText(getString(R.string.kwd) + " " + String.format("%.3f", regularPrice));
    }

    /**
     * Same drawing as the other overload, but it takes prices computed elsewhere (setPower's base
     * plus option sums) and leaves the price fields unchanged.
     */
    private void calculateProductPrice(double regular, double fin) {
        if (fin <= 0) {
            tv_product_price.setText(getString(R.string.kwd) + " " + String.format("%.3f", regular));
        } else {
            tv_product_price.setText(getString(R.string.kwd) + " " + String.format("%.3f", fin));
        }
        double youSave = regular - fin;
        tv_youSave.setText("You save " + String.format("%.3f", youSave) + " KWD");

        String discount = mGetDiscount("" + regular, "" + fin);
        if (discount.equals("0")) {
            vTVProductDetailOldPrice.setVisibility(View.INVISIBLE);
            tv_youSave.setVisibility(View.INVISIBLE);
        } else {
            vTVProductDetailOldPrice.setVisibility(View.VISIBLE);
            tv_youSave.setVisibility(View.VISIBLE);
        }
        vTVProductDetailOldPrice.setText(getString(R.string.kwd) + " " + String.format("%.3f", regular));
    }

    private void setProductImagePager() {
        // The adapter reads the productImages field; a tap on any page opens the zoom screen with
        // the whole list.
        final ProductImagesAdapter adapter = new ProductImagesAdapter(context, productImages);
        imagePager.setAdapter(adapter);
        pagerIndicator.setViewPager(imagePager);

        adapter.mSetClickListener(new ProductImagesAdapter.OnItemClickListener() {
            @Override
            public void onClick() {

                if (productImages.size() > 0) {
                    Intent intent2 = new Intent(context, ZoomImageActivity.class);
                    intent2.putStringArrayListExtra("imageList", productImages);
                    startActivity(intent2);
                }
            }
        });
    }

    /**
     * Returns 0 for a zero final price or no difference; otherwise the percentage off, truncated.
     * Example: 12.0 and 9.0 give 3×100/12 = 25%. A final price above the regular one gives a
     * negative percentage, which still shows the old price.
     */
    private String mGetDiscount(String regular, String finalPrice) {
        double fP = Double.parseDouble(finalPrice);
        double rP = Double.parseDouble(regular);
        if (fP == 0) {
            return "0";
        }

        double value = rP - fP;
        if (value == 0) {
            return "0";
        }

        int dis = (int) ((value * 100) / rP);
        return dis + "%";
    }

    private void getProductDetails() {
        // Returns before any request when onCreate found no activity.
        if (context == null)
            return;

        AppUtils.showProgressBar(vPBActivityProductDetails);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressBar(vPBActivityProductDetails);
                AppLogger.e(TAG, "Product Details Options " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.getInt("code");
                    // A reply without msg throws here, so even a code of 0 is then ignored.
                    obj.getString("msg");
                    if (code == 0) {
                        // The fresh model replaces details before rendering, so later clicks use
                        // the server data.
                        details = VolleyApiRequest.parseProductDetails(obj.getJSONObject("model"));
                        mSetProductDetails(details);
                        inShoppingBag = dbHelper.isInCart(details.getProductId());
                        updateBagListUI(inShoppingBag);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppLogger.e(TAG, "Product Details  Error JsonException" + ex.getMessage());
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Product Details  Error Listener" + error.getMessage());
                // On a network error only the progress bar is hidden, and the screen keeps
                // whatever the arguments rendered.
                AppUtils.hideProgressBar(vPBActivityProductDetails);
            }
        };

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("product_id", currentId);
        postParam.put("user_id", AppPrefs.getUserId(context));

        VolleyApiRequest request = new VolleyApiRequest("https://api.shop.example/mobileapi/products/getproductdetail", postParam, responseListener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);
    }

    /**
     * The colour layout reuses the sizeRecycler id for its list; the adapter is kept in a field
     * because setSelectedColor refreshes it.
     */
    public void showColorDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View subView = LayoutInflater.from(context).inflate(R.layout.color_dialog, null);
        dialog.setContentView(subView);
        dialog.setCancelable(false);

        RecyclerView recycler = subView.findViewById(R.id.sizeRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(context, productColors);
        recycler.setAdapter(colorAdapter);

        colorAdapter.setItemClickListener(new ColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectedColor(position);
            }
        });

        subView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        subView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View view = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Single selection, then stock and swatch through setColor, then imageUrl becomes the first
     * image listed for this colour, which addToBag later stores.
     */
    private void setSelectedColor(int position) {
        for (int i = 0; i < productColors.size(); i++) {
            productColors.get(i).setSelected(false);
        }
        productColors.get(position).setSelected(true);

        colorAdapter.notifyDataSetChanged();

        setColor(position);

        String colorId = productColors.get(position).getColorId();

        // Only the page currently shown in the pager gets the color image; its view is taken from
        // the adapter's static list at the pager's current index.
        // No page exists while the product has no gallery; the colour's image is then only kept.
        View itemView = ProductImagesAdapter.allItemView.get(imagePager.getCurrentItem());
        for (int i = 0; i < productColorImages.size(); i++) {
            if (colorId.equalsIgnoreCase(productColorImages.get(i).getColorId())) {
                imageUrl = productColorImages.get(i).getImageUrl();
                if (itemView != null)
                    Glide.with(context).load(productColorImages.get(i).getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate()).into((ImageView) itemView.findViewById(R.id.imageView));
                break;
            }
        }
    }

    private void setBuyNowValues(ProductDetails details) {
        // Runs on each render with that render's details; a null product type throws
        // NullPointerException here, which ends the rendering in mSetProductDetails's catch.
        cartItemId = details.getCartItemId();
        itemSku = "";
        itemCurrency = getString(R.string.kwd);

        // Simple maps to 1 and any other type to 2, the same codes addToBag stores.
        if (details.getProductType().equalsIgnoreCase("simple")) {
            productType = "1";
        } else {
            productType = "2";
        }

        itemId = details.getProductId();
        itemTitle = details.getProductName();
        // Copies the quantity at render time only; buyNow reads quantity itself.
        itemQty = quantity;
        itemImage = details.getImageUrl();
        // itemPrice is the regular price with tax; buyNow passes the live unit price instead.
        itemPrice = details.getRegularPriceWithTax();
    }

    /**
     * Shows or hides the progress bar around the wishlist requests.
     */
    private void showProgress(boolean progress) {
        if (progress) {
            AppUtils.showProgressBar(vPBActivityProductDetails);
        } else {
            AppUtils.hideProgressBar(vPBActivityProductDetails);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set outside this fragment; it is reset here so the jump to the home screen
        // happens once, after the back stack is cleared.
        if (ActivityHolder.isOrderPlaced) {
            mHomeActivity.clearBackStack();
            AppLogger.e(TAG, "Change to Home Page");
            ActivityHolder.isOrderPlaced = false;
            mHomeActivity.setFragment(new HomeFragment(), false, true, false, "Home Fragment");
        }
    }

    private void shareText(String title, String message) {

        // Plain-text share through the system chooser; the subject is empty when called from the
        // share button.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message);

        startActivity(Intent.createChooser(intent, "Share Product"));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in the activity; getCurrentFocus returns null otherwise.
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
