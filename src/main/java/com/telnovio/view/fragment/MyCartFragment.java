/*
 * Shows the cart stored in the local database as a list, keeps each line's quantity and the
 * subtotal in step with that database, and checks stock with the server before handing the cart to
 * DeliveryActivity. One list, cartLists, is loaded in onCreateView, shared with CartListAdapter,
 * edited in place by deletes, quantity changes and stock checks, and finally passed on. Row taps
 * reported by the adapter lead to deletion, a Volley wishlist request followed by a local delete,
 * a quantity change or the product details screen. The host must be a HomeActivity that is also a
 * BaseActivity.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.CartList;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.models.orderStock.OrderStock;
import com.telnovio.retrofit.models.orderStock.ProductDetailsItem;
import com.telnovio.retrofit.models.orderStock.ProductStockList;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.DeliveryActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.CartListAdapter;
import com.telnovio.widgets.AdvanceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyCartFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyCartFragment extends Fragment implements View.OnClickListener {
    /**
     * Bound views become null after unbind in onDestroyView, and the stock reply tests this field
     * to tell whether the view still exists.
     */
    @BindView(R.id.rv_cart_list)
    RecyclerView rvCartList;

    @BindView(R.id.btn_cart_checkout)
    AdvanceTextView btnCartCheckout;

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    @BindView(R.id.mainView)
    RelativeLayout mainView;

    @BindView(R.id.subTotal)
    TextView tvSubTotal;

    @BindView(R.id.buttomView)
    LinearLayout buttomView;

    @BindView(R.id.error_view)
    TextView errorView;

    @BindView(R.id.vPBCartActivity)
    ProgressBar vPBCartActivity;

    /**
     * These three are set in onCreate from the host activity and used by every later step, so none
     * of the helpers may run before onCreate.
     */
    private Context context;
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;

    private CartListAdapter cartListAdapter;

    /**
     * The adapter receives this same list, so it is only changed in place and followed by
     * notifyDataSetChanged; a new list assigned here would leave the adapter showing the old one.
     */
    private List<CartList> cartLists = new ArrayList<>();
    private boolean isPause = false;
    /**
     * Also the Volley request tag, so onDestroyView can cancel the wishlist request by it.
     */
    private static final String TAG = "MyCartFragment";

    public boolean isPaginationEnabled;
    /**
     * Starts at 1 and rises by one on each pagination callback while isPaginationEnabled is true.
     */
    private int start = 1;
    /**
     * Rebuilt from zero on every non-empty calculateSubTotal call; an empty cart leaves the last
     * value in place but hides the bar that shows it.
     */
    private double subtotalPrice = 0.0;
    private DbHelper dbHelper;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Unbinder unbinder;
    private String mParam1;
    private String mParam2;

    public MyCartFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyCartFragment.
     */
    public static MyCartFragment newInstance(String param1, String param2) {
        MyCartFragment fragment = new MyCartFragment();
        Bundle args = new Bundle();
        // onCreate reads both strings back into mParam1 and mParam2; with the plain constructor
        // there are no arguments and both stay null.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        context = getActivity();
        // These casts throw ClassCastException when the fragment is attached to any other
        // activity.
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_my_cart, null);
        unbinder = ButterKnife.bind(this, rootView);

        dbHelper = DbHelper.getInstance(context);

        // Clearing first matters because the fragment instance, and this list, can outlive its
        // view; a view rebuilt on return from the back stack would otherwise show every item
        // twice.
        cartLists.clear();
        cartLists.addAll(dbHelper.getCartItems());
        isPaginationEnabled = true;
        mHomeActivity.getSupportActionBar().setTitle("MY CART");
        setCartRecycler();

        // Without this, onCreateOptionsMenu is not called and the search and cart actions stay
        // visible.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The static flag is set elsewhere; resetting it before replacing the screen makes the
        // jump to HomeFragment happen once per placed order.
        if (ActivityHolder.isOrderPlaced) {
            mHomeActivity.clearBackStack();
            AppLogger.e(TAG, "Change to Home Page");
            ActivityHolder.isOrderPlaced = false;
            mHomeActivity.setFragment(new HomeFragment(), false, true, false, "Home Fragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is what the stock callback checks before touching
        // the list.
        unbinder.unbind();
        mHomeActivity.removeHome();
        // Volley does not deliver responses for cancelled requests, so a wishlist reply cannot
        // reach this fragment after its view is gone.
        AppVolleySingleton.getInstance(context).cancelPendingRequests(TAG);
    }

    @Override
    public void onClick(View view) {
        // Only the checkout button is given this listener, in setCartRecycler.
        switch (view.getId()) {
            case R.id.btn_cart_checkout:
                checkStock();
                break;
        }
    }


    private void setCartRecycler() {
        btnCartCheckout.setOnClickListener(this);
        rvCartList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        cartListAdapter = new CartListAdapter(context, cartLists, this);
        rvCartList.setAdapter(cartListAdapter);

        // Sets the subtotal text and chooses between the bottom bar and the empty-cart message for
        // the list just loaded.
        calculateSubTotal(cartLists);


        cartListAdapter.setItemClickListener(new CartListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                switch (v.getId()) {

                    case R.id.remove:
                    case R.id.delete:
                        deleteCartItem(pos, true);
                        break;
                    case R.id.add_to_wishlist:
                        moveToWishList(pos);
                        break;
                    case R.id.tv_item_quantity_increase:
                        updateItemQuantity(pos, true);
                        break;
                    case R.id.tv_item_quantity_decrease:
                        // A line at quantity 1 is removed rather than lowered to 0: quantity 1
                        // deletes the row, while quantity 3 becomes 2.
                        int currentQty = cartLists.get(pos).getItemQty();
                        if (currentQty < 2) {
                            deleteCartItem(pos, true);
                        } else {
                            updateItemQuantity(pos, false);
                        }
                        break;
                    case R.id.cv_main_view:
                        gotoProductDetails(pos);
                        break;
                }
            }

            @Override
            public void onPagination() {
                if (isPaginationEnabled) {
                    // End of the list
                    start = start + 1;
                }
            }
        });

    }

    /**
     * If the server answers code 0, the item is removed from the cart; otherwise its message, or
     * the fetch error, is shown.
     */
    private void moveToWishList(final int position) {
        // Both listeners below hide this dialog again.
        AppUtils.showProgressDialog(context);
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "WishList Add Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing code or msg key throws, which lands in the catch and shows the
                    // fetch error instead.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    if (code == 0) {
                        // The line leaves the local cart only after the server accepts it, so a
                        // failed request leaves the cart unchanged.
                        deleteCartItem(position, false);
                    } else {
                        AppUtils.showMessageDialog(context, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessageDialog(context, context.getString(R.string.fetch_error));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Add Error " + error.getMessage());
                AppUtils.hideProgressDialog();
                AppUtils.showMessageDialog(context, context.getString(R.string.fetch_error));
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("product_id", cartLists.get(position).getItemId());
        params.put("user_id", AppPrefs.getUserId(context));
        // The stored user id is sent twice, as user_id and as entity_id.
        params.put("entity_id", AppPrefs.getUserId(context));


        VolleyApiRequest mVolleyApiRequest = new VolleyApiRequest("https://shop.example/mobileapi/wishlist/add",
                params, successListener, errorListener);

        AppVolleySingleton.getInstance(context).addToRequestQueue(mVolleyApiRequest, TAG);
        AppUtils.clearVolleyCachedRequest(context, TAG);
    }

    /**
     * Prices arrive as strings and are parsed on each call; a final price above zero wins, else
     * the regular price counts. Example: final "0" and regular "5.5" at quantity 2 add 11.0, final
     * "4.25" at quantity 3 adds 12.75, giving 23.750 shown after the kwd string.
     */
    private void calculateSubTotal(List<CartList> cartLists) {
        if (cartLists.size() > 0) {
            subtotalPrice = 0;
            for (int i = 0; i < cartLists.size(); i++) {
                double finalPrice = Double.parseDouble(cartLists.get(i).getFinalPrice());
                double regPrice = Double.parseDouble(cartLists.get(i).getRegularPrice());
                int qty = cartLists.get(i).getItemQty();
                if (finalPrice > 0) {
                    subtotalPrice += finalPrice * qty;
                } else {
                    subtotalPrice += regPrice * qty;
                }
            }
            tvSubTotal.setText(getString(R.string.kwd) + " " + String.format("%.3f", subtotalPrice));

            buttomView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);

        } else {
            buttomView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_item_in_cart));
        }
    }

    /**
     * Increases stop at the line's stock level, which checkProductStock refreshes from the server;
     * at quantity 3 with stock 3 the stock message appears instead. The database is written before
     * the in-memory line, and decreases never go below 1.
     */
    private void updateItemQuantity(int pos, boolean isPlus) {
        int currentQty = cartLists.get(pos).getItemQty();
        if (isPlus) {
            if (currentQty < cartLists.get(pos).getStockLevel()) {
                int toUpdate = currentQty + 1;
                dbHelper.updateCartQty(toUpdate, cartLists.get(pos).getItemId());
                cartLists.get(pos).setItemQty(toUpdate);
            } else {
                AppUtils.showMessageDialog(context, getString(R.string.stock_not_available));
            }

        } else {
            // If current qty is greater than min qty
            if (currentQty > 1) {
                int toUpdate = currentQty - 1;
                dbHelper.updateCartQty(toUpdate, cartLists.get(pos).getItemId());
                cartLists.get(pos).setItemQty(toUpdate);
            }
        }
        // Refreshing and recomputing run even when no quantity changed.
        cartListAdapter.notifyDataSetChanged();
        calculateSubTotal(cartLists);
    }

    /**
     * The database row is found by item id but the list entry by position, so position must still
     * point at that item when this runs. setCount is called only after the row is gone from the
     * database.
     */
    private void deleteCartItem(int position, boolean isDeleted) {
        dbHelper.removeFromCart(cartLists.get(position).getItemId());
        cartLists.remove(position);
        cartListAdapter.notifyDataSetChanged();
        ((BaseActivity) context).setCount();
        calculateSubTotal(cartLists);
        AppUtils.hideProgressDialog();
    }

    /**
     * The cart line itself is turned into the ProductDetails object handed to the details
     * fragment, along with its id and title.
     */
    private void gotoProductDetails(int position) {
        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(cartLists.get(position).getItemId(), cartLists.get(position).getItemTitle(),
                new ProductDetails(cartLists.get(position))), true, true,
                false, "ProductDetailsFragment");
    }

    /**
     * isError is checked last, so with both flags true the main view ends hidden and the fetch
     * error text is shown.
     */
    private void showHideErrorMessage(boolean isFetched, boolean isError) {
        if (isFetched) {
            mainView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            mainView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_item_in_cart));
        }

        if (isError) {
            mainView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.fetch_error));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hide cart and search here
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
    }

    // checks the stock availability before sending it to delivery activity
    private void checkStock() {
        AppUtils.showProgressDialog(context);
        // Ids are joined with commas for a single query, so ids 12, 45 and 7 are sent as
        // "12,45,7".
        ArrayList<String> itemIds = new ArrayList<>();
        for (int i = 0; i < cartLists.size(); i++) {
            itemIds.add(cartLists.get(i).getItemId());
        }
        Call<OrderStock> productStock = ApiClient.getApiInterface().productStock(TextUtils.join(",", itemIds));
        productStock.enqueue(new Callback<OrderStock>() {
            @Override
            public void onResponse(@NonNull Call<OrderStock> call, @NonNull retrofit2.Response<OrderStock> response) {
                AppUtils.hideProgressDialog();
                // A reply that arrives after onDestroyView finds no views and no screen to go on
                // from.
                if (rvCartList == null)
                    return;
                // Retrofit gives a null body for an unsuccessful HTTP reply; then, or when the
                // list is empty, the dialog is closed and nothing else happens.
                OrderStock body = response.body();
                List<ProductStockList> listModel = body != null ? body.getModel() : null;
                if (listModel != null && listModel.size() > 0) {
                    // Got list of stock items
                    checkProductStock(listModel);
                }
            }

            // A network failure only closes the dialog; the user gets no message and stays on the
            // cart.
            @Override
            public void onFailure(@NonNull Call<OrderStock> call, @NonNull Throwable t) {
                AppUtils.hideProgressDialog();
            }
        });
    }


    /**
     * Copies the server's stock figure onto each cart line whose id matches a returned product,
     * then either opens delivery or asks the user to remove lines. Simple lines (type 1) take the
     * product's stock directly, and other lines take the stock of the detail row whose color and
     * size equal the line's ids.
     */
    private void checkProductStock(List<ProductStockList> listModel) {
        int productId;
        int productType;
        boolean isAllInStock = true;

        // A line with no matching product keeps its old stock level and does not block checkout.
        for (int i = 0; i < cartLists.size(); i++) {
            // Item ids and product types are parsed as integers, so a non-numeric value throws
            // NumberFormatException out of the stock callback.
            productId = Integer.parseInt(cartLists.get(i).getItemId());
            productType = Integer.parseInt(cartLists.get(i).getProductType());
            // 1 Simple
            // 2 Configurable
            // 3 Grouped
            // Check here whether our cart product Id is same as stock list item id

            AppLogger.e(TAG, "Stock List Size: " + listModel.size());

            // A server product type of 3 counts as out of stock with level 0 in both branches, and
            // matched stock rows are removed from listModel as they are used.
            for (int j = 0; j < listModel.size(); j++) {

                if (productId == listModel.get(j).getProductId()) {
                    if (productType == 1) {
                        // Simple Product
                        if (listModel.get(j).getProductType() != 3) {
                            // Simple Product
                            if (listModel.get(j).getStock() <= 0) {
                                isAllInStock = false;
                            }
                            cartLists.get(i).setStockLevel(listModel.get(j).getStock());
                            listModel.remove(j);
                        } else {
                            // Grouped Product
                            isAllInStock = false;
                            cartLists.get(i).setStockLevel(0);
                            listModel.remove(j);
                        }
                    } else {
                        // Configurable
                        if (listModel.get(j).getProductType() != 3) {
                            // Color and size ids are parsed only for non-simple items. One stored
                            // empty matches no row, so the line keeps its stock level.
                            int colorId = TextUtils.isEmpty(cartLists.get(i).getColorId()) ? 0 : Integer.parseInt(cartLists.get(i).getColorId());
                            int sizeId = TextUtils.isEmpty(cartLists.get(i).getSizeId()) ? 0 : Integer.parseInt(cartLists.get(i).getSizeId());

                            List<ProductDetailsItem> tempList = new ArrayList<>();
                            tempList.addAll(listModel.get(j).getProductDetails());

                            // Example: a line with color "3" and size "7" against details
                            // (3,7,stock 0) and (3,8,stock 2) gets stock level 0 and blocks
                            // checkout; the (3,8) row is not used for it.
                            for (int k = 0; k < tempList.size(); k++) {
                                int color = tempList.get(k).getColor();
                                int size = tempList.get(k).getSize();
                                if (colorId == color && sizeId == size) {
                                    // Item Matches
                                    if (tempList.get(k).getItemStock() <= 0) {
                                        isAllInStock = false;
                                    }
                                    cartLists.get(i).setStockLevel(tempList.get(k).getItemStock());
                                    listModel.remove(j);
                                }
                            }
                        } else {
                            // Grouped Product
                            isAllInStock = false;
                            cartLists.get(i).setStockLevel(0);
                            listModel.remove(j);
                        }
                    }
                }
            }

        }

        // Refreshes the rows so they show the stock levels just copied, whichever way the check
        // ends.
        cartListAdapter.notifyDataSetChanged();

        // Any matched stock of zero or less, or any server type 3, leads to the message instead of
        // the delivery screen.
        if (isAllInStock) {
            gotoNextStep();
        } else {
            AppUtils.showMessageDialog(context, "Kindly remove out of stock products from your cart");
        }

    }

    private void gotoNextStep() {
        // Set before startActivity so the flag is already in place when DeliveryActivity starts.
        ActivityHolder.isFromCart = true;
        Intent intent = new Intent(context, DeliveryActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because cartLists is the ArrayList created at its declaration and never
        // reassigned; the lines are written as Parcelables, so CartList must implement Parcelable.
        bundle.putParcelableArrayList("cartList", (ArrayList<? extends Parcelable>) cartLists);
        bundle.putBoolean("showDeleteIcon", true);
        intent.putExtras(bundle);
        startActivity(intent);

    }

}
