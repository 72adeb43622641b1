/*
 * Static helpers used across screens: a shared blocking progress dialog, toasts and a one-button
 * message dialog, keyboard and screen-size lookups, date and time text handling, and asynchronous
 * calls to cart, product and payment endpoints. The only shared state is the progress dialog
 * field, which both show methods overwrite and hideProgressDialog dismisses, so each show should
 * be paired with one hide. The network helpers return at once, and their results arrive later on
 * callbacks that mostly just log them. addProductToCart instead hands a parsed product to the rest
 * of the app through a local broadcast with action "addToCart".
 */
package com.telnovio.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.productdetails.AttributeOptions;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.ApiInterface;
import com.telnovio.retrofit.models.paymentMethods.ModelItem;
import com.telnovio.retrofit.models.paymentMethods.PaymentMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AppUtils {
    /**
     * Holds only the most recently shown progress dialog; a second show before a hide replaces the
     * reference, and hide then reaches only the newer dialog.
     */
    private static ProgressDialog progressDialog;

    public static void toast(Activity context, String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds and shows a non-cancelable indeterminate dialog whose content is the custom progress
     * layout, with its spinner tinted in the primary color; it stays up until hideProgressDialog
     * is called. The context must be one that can host a dialog window, such as an Activity.
     */
    public static void showProgressDialog(Context context)
    {
        progressDialog = new ProgressDialog(context,R.style.TransparentProgressDialog);
        progressDialog.setMessage("");
        progressDialog.setTitle(null);
        progressDialog.show();
        progressDialog.setProgressStyle(R.style.TransparentProgressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        // SRC_IN keeps the drawable's shape and replaces its color with the tint.
        progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color
                .colorPrimaryNew), PorterDuff.Mode.SRC_IN);
        progressDialog.setContentView(view);
        // Not cancelable, so the back key and outside touches leave it up; only hideProgressDialog
        // removes it.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
    }

    /**
     * Same steps as showProgressDialog except for the white spinner tint, and it also replaces the
     * shared field.
     */
    public static void showWhiteProgressDialog(Context context)
    {
        progressDialog = new ProgressDialog(context,R.style.TransparentProgressDialog);
        progressDialog.setMessage("");
        progressDialog.setTitle(null);
        progressDialog.show();
        progressDialog.setProgressStyle(R.style.TransparentProgressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color
                .colorWhite), PorterDuff.Mode.SRC_IN);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
    }

    public static void hideProgressDialog()
    {
        // The null check covers a hide before any show; the isShowing check makes repeated hides
        // harmless.
        if( progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Null-tolerant, like hideProgressBar, so callers may pass a bar that a layout lacks.
     */
    public static void showProgressBar(ProgressBar progressBar)
    {
        if( progressBar != null)
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns a tint list that has one fixed color for every state.
     */
    public static ColorStateList getProgressTint()
    {
        return ColorStateList.valueOf(Color.parseColor("#F44336"));
    }
    public static void hideProgressBar(ProgressBar progressBar)
    {
        if( progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The view must be attached to a window, since its window token identifies the input session
     * to close; flag 0 hides the keyboard even if it was opened explicitly.
     */
    public static void hideKeyboard(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }


    public static Typeface getHeaderTypeFace(Context context)
    {
        // Loads the font from the app's assets on every call, creating a new Typeface each time.
        return Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf");
    }

    /**
     * Inserts a two-digit hex alpha after the '#': Math.round(25.5) is 26, which is hex "1a", so
     * "#FF0000" becomes "#1aFF0000". Expects a six-digit "#RRGGBB" value to give a valid
     * eight-digit color; every '#' in the string is replaced.
     */
    public static String getAlphaColor(String colorForAlpha) {
        String alpha = Long.toHexString(Math.round(25.5));
        // Pads a one-digit hex value so the alpha is always two characters; with the fixed input
        // here it already has two.
        alpha = alpha.length() == 1 ? ("0"+alpha) : alpha;
        return colorForAlpha.replace("#", "#" + alpha);
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" text to day, full month name and year in the default locale,
     * dropping the time. Returns an empty string when parsing fails.
     */
    public static String formatDate(String dateFormate) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormatNew=new SimpleDateFormat("dd MMMM yyyy");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateFormate);
            return simpleDateFormatNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks the server to empty the current user's cart by sending the stored user id. The request
     * is queued under tag "Cart Clear", and its response or error is only logged, so callers get
     * no completion signal.
     */
    public static void deleteCartItem(Context context)
    {
        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e("Cart Clear","Cart Clear Options "+response);
                JSONObject jobj;
                try {
                    // A non-JSON body, or a body missing the code or msg key, lands in the catch
                    // and is printed, not rethrown.
                    jobj = new JSONObject(response);
                    int code= jobj.getInt("code");
                    String msg= jobj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e("Cart Clear","Cart Clear  Error "+error.getMessage());
            }
        };

        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppPrefs.getUserId(context));
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(
                "https://store.example/mobileapi/order/removeCartOrder",
                hashMap,
                stringListener,
                errorListener
        );

        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest,"Cart Clear");
    }

    /**
     * Works like deleteCartItem but removes only the given product from the user's cart, queued
     * under tag "Buy Now Clear".
     */
    public static void deleteParticularOrderItem(Context context,String product_id)
    {
        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e("Buy Now Clear"," Options "+response);
                JSONObject jobj;
                try {
                    jobj = new JSONObject(response);
                    int code= jobj.getInt("code");
                    String msg= jobj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e("Buy Now Clear"," Error "+error.getMessage());
            }
        };

        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppPrefs.getUserId(context));
        hashMap.put("product_id",product_id);
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(
                "https://store.example/mobileapi/order/removeCartByProduct",
                hashMap,
                stringListener,
                errorListener
        );

        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest,"Buy Now Clear");
    }

    /**
     * Registers a listener on the shared queue that removes the cache entry keyed by Tag after
     * every finished request, whatever that request's tag. Each call adds another listener, so the
     * removal repeats on every later request.
     */
    public static void clearVolleyCachedRequest(final Context context, final String Tag)
    {
        AppVolleySingleton.getInstance(context).getRequestQueue().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                AppVolleySingleton.getInstance(context).getRequestQueue().getCache().remove(Tag);
            }
        });
    }

    /**
     * Display.getSize fills the point with the display size in pixels; integer division truncates,
     * so a width of 1081 gives 540.
     */
    public static int getHalfScreenWidth(Activity context)
    {
         Display display = context.getWindowManager().getDefaultDisplay();
         Point point = new Point();
         display.getSize(point);
         return point.x / 2;
    }
    /**
     * Returns the full width in pixels from the same Display.getSize call.
     */
    public static int getScreenWidth(Activity context){
        Display display = context.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    /**
     * Applies the same truncating halving as getHalfScreenWidth, to the height.
     */
    public static int getHalfScreenHeight(Activity context)
    {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y / 2;
    }

    /**
     * Shows a centered, title-less dialog with the message and an OK button; it cannot be
     * canceled, so OK is the only way to close it. The context must be an Activity, because it is
     * cast to set the keyboard mode.
     */
    public static void showMessageDialog(final Context context,String message)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_layout, null, false);
        TextView dialogMessage = view.findViewById(R.id.dialogMessage);
        dialogMessage.setText(message);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // WRAP_CONTENT on both axes sizes the window to the inflated layout instead of the default
        // dialog width.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.colorNone);
        window.setGravity(Gravity.CENTER);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void setSwipeRefreshColorScheme(SwipeRefreshLayout swipeRefreshLayout)
    {
    }

    /**
     * Fetches details for productId and the stored user as raw text. When the reply's code is 0,
     * parses its model object and broadcasts it locally as "addToCart" with extra
     * "productDetails", leaving the cart work to whichever receiver listens. Any other code, a
     * missing body, a parse error or a failed call sends nothing.
     */
    public static void addProductToCart(final Context context,String productId, String SellerId){
        ApiInterface mApiService = ApiClient.getStringClient().create(ApiInterface.class);
        Call<String> stringCall = mApiService.getProductDetails(productId,AppPrefs.getUserId(context));
        stringCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                AppLogger.e("Product Details ","Product Details Options "+response.body());
                JSONObject jobj;
                try {
                    jobj = new JSONObject(response.body());
                    int code = jobj.getInt("code");
                    String msg = jobj.getString("msg");
                    // Only code 0 counts as success.
                    if (code == 0) {
                        JSONObject model = jobj.getJSONObject("model");
                        ProductDetails productDetails = VolleyApiRequest.parseProductDetails(model);
                        Intent intent = new Intent("addToCart");
                        intent.putExtra("productDetails",productDetails);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.e("Product Details ","Product Details  Error "+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
    /**
     * Parses timer as 12-hour "hh:mm a" in English and compares it with the current time of day.
     * The current time is formatted and reparsed with the same pattern, so both values fall on the
     * same default date and seconds are dropped. Returns true when timer is at or after now, so
     * "09:00 PM" against 6:15 PM gives true. Unparseable or null input returns false.
     */
    public static boolean isSellerOpen(String timer)
    {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date sellerOpeningTime = sdf.parse(timer);
            Date currentTime = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            return sellerOpeningTime.compareTo(currentTime) >= 0;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Reads the stock of the first image entry only; null options, a null list or an empty list
     * give 0.
     */
    public static int getConfigurableStockLevel(AttributeOptions attributeOptions)
    {
        int stockLevel ;
        if(attributeOptions != null && attributeOptions.getImageUrl() != null && attributeOptions.getImageUrl().size() > 0)
            stockLevel = attributeOptions.getImageUrl().get(0).getItemStock();
        else
            stockLevel = 0;
        AppLogger.e("Stock> ", "Product Stock: "+stockLevel);
        return stockLevel;
    }

    /**
     * Loads the user's payment methods and marks as selected the first one whose code equals
     * "knet", ignoring case. A null body returns early, and a failed call is ignored.
     */
    public static void getPaymentMethods(Context mContext)
    {
        ApiInterface mApiService = ApiClient.getApiInterface();
        Call<PaymentMethods> model = mApiService.getPaymentMethods(AppPrefs.getUserId(mContext));
        model.enqueue(new Callback<PaymentMethods>() {
            @Override
            public void onResponse(Call<PaymentMethods> call, retrofit2.Response<PaymentMethods> response) {
                if (response.body() == null) {
                    return;
                }
                AppLogger.e("PayMethods","Payment Methods "+ response.body().getModel().size());
                // The copy is a new list that holds the same item objects, so setSelected changes
                // the items from the response.
                List<ModelItem> modelItems = new ArrayList<>();
                modelItems.addAll(response.body().getModel());
                for(int indexCount = 0; indexCount < modelItems.size(); indexCount++){
                    if(modelItems.get(indexCount).getCode().equalsIgnoreCase("knet")){
                        modelItems.get(indexCount).setSelected(true);
                        // The break limits the marking to the first match when several items share
                        // the code.
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentMethods> call, Throwable t) {

            }
        });
    }
}
