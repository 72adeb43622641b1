/*
 * Hosts the main screen: a navigation drawer with a menu list, a toolbar, and one fragment
 * container whose contents change only through setFragment. onCreate binds views, builds the cart
 * receiver, stores itself in ActivityHolder, sets up the toolbar and drawer, adds HomeFragment,
 * then builds the menu. Menu taps, toolbar actions and the drawer's user name each pick a fragment
 * and pass it to setFragment with back-stack and replace choices. Between onResume and onPause a
 * local receiver handles "addToCart" broadcasts by writing the product to the local cart. Logout
 * posts to the server, then clears preferences and cart and opens the login screen.
 */
package com.telnovio.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.view.adapter.HomeMenuAdapter;
import com.telnovio.view.fragment.AddressBookFragment;
import com.telnovio.view.fragment.DealsFragment;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.MyCartFragment;
import com.telnovio.view.fragment.MyWishlistFragment;
import com.telnovio.view.fragment.OrdersFragment;
import com.telnovio.view.fragment.ProfileFragment;
import com.telnovio.view.fragment.SearchProductsFragment;
import com.telnovio.view.fragment.ShopCategoryFragment;
import com.telnovio.view.fragment.VendorListFragment;
import com.telnovio.view.fragment.WebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    private static final String TAG = "HomeActivity";

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    @BindView(R.id.menuList)
    RecyclerView menuList;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.profileContainer)
    View profileContainer;

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    @BindView(R.id.nav_view)
    public NavigationView navigationView;


    /**
     * setHome and removeHome switch this toggle between the drawer icon and a back arrow.
     */
    public ActionBarDrawerToggle toggle;

    private HomeMenuAdapter menuAdapter;

    private Context context;

    private FragmentManager fragmentManager;

    /**
     * Starts the menu highlight on row 0, the Home row, matching the fragment onCreate shows.
     */
    private int selectedPosition = 0;

    private DbHelper dbHelper;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        dbHelper = DbHelper.getInstance(HomeActivity.this);
        // Only creates the receiver object; it is registered in onResume.
        createCartAddReceiver();
        context = this;
        // Stores this instance in ActivityHolder's static field, where code outside this class can
        // read it.
        ActivityHolder.homeActivity = this;
        // Must be set before the setFragment call below, which begins its transaction on it.
        fragmentManager = getSupportFragmentManager();
        initToolbar();
        setDrawerNavigation();
        // Added rather than replaced and kept off the back stack. With nothing left to pop, back
        // from here leaves the activity instead of emptying the container.
        setFragment(new HomeFragment(), false, false, true, "Home Fragment");
        // Built after the first fragment is shown; the adapter takes selectedPosition as its
        // starting highlight.
        setMenuRecyclerView();
        hideKeyboard();


    }

    private void setMenuRecyclerView() {
        menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        menuAdapter = new HomeMenuAdapter(context, selectedPosition);
        menuList.setAdapter(menuAdapter);
        menuAdapter.setItemClickListener(new HomeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Fragment fragment = null;
                // Rows 1 to 6 push their fragment onto the back stack, so back returns to the
                // previous screen. Home and the web pages (rows 7 to 10) replace the container
                // without a back entry.
                switch (position) {

                    case 0:
                        // Replaces whatever is showing and adds no back step.
                        fragment = new HomeFragment();
                        setFragment(fragment, false, true, false, "Home Fragment");
                        break;
                    case 1:
                        setFragment(ShopCategoryFragment.newInstance("", "1"), true, true, false, "ShopCategoryFragment");
                        break;
                    case 2:
                        VendorListFragment.clearOldData();
                        setFragment(VendorListFragment.newInstance("", "", 1, 1), true, true, true, "VendorListFragment");
                        break;

                    case 3:
                        setFragment(DealsFragment.newInstance("", ""), true, true, false, "DealsFragment");
                        break;

                    case 4:
                        // orderList is static, so it is emptied here before a new OrdersFragment
                        // is created.
                        OrdersFragment.orderList.clear();
                        setFragment(OrdersFragment.newInstance("", ""), true, true, false, "OrdersFragment");
                        break;
                    case 5:
                        setFragment(MyWishlistFragment.newInstance("", ""), true, true, false, "MyWishlistFragment");
                        break;

                    case 6:
                        setFragment(AddressBookFragment.newInstance("", ""), true, true, false, "AddressBook");
                        break;
                    case 7:
                        // All four web pages share one tag and skip the back stack, so moving
                        // between them leaves no back steps.
                        setFragment(WebViewFragment.newInstance(getString(R.string.term_condition), "https://store.example/terms_condition_mobile"), false, true, false, "WebView Fragment");
                        break;
                    case 8:
                        setFragment(WebViewFragment.newInstance(getString(R.string.about_us), "https://store.example/about-us-mobile"), false, true, false, "WebView Fragment");
                        break;

                    case 9:
                        setFragment(WebViewFragment.newInstance("Help & Support", "https://store.example/faq-mobile"), false, true, false, "WebView Fragment");
                        break;

                    case 10:
                        setFragment(WebViewFragment.newInstance(getString(R.string.contact_us), "https://store.example/contact-us-mobile"), false, true, false, "WebView Fragment");
                        break;

                    // An unknown position changes no fragment, yet the drawer still closes and the
                    // highlight still moves below.
                    default:

                        break;


                }


                drawer.closeDrawer(GravityCompat.START);
                // Moves the highlight to the tapped row; redrawing all rows also clears the old
                // highlight.
                menuAdapter.selectedPosition = position;
                menuAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.logout)
    public void logout() {

        requestLogout();

    }

    public void setDrawerNavigation() {
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle, as a drawer listener, keeps its icon in step with the drawer; syncState then
        // matches the icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Set once here from preferences; setMenuHeaderName sets it again later.
        userName.setText(AppPrefs.getFullName(this));
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is pushed onto the back stack, and every drawer is closed afterward.
                setFragment(ProfileFragment.newInstance("", ""), true, true, false, "ProfileFragment");
                drawer.closeDrawers();
            }
        });
        setNavigationOpenCloseListener();
    }

    private void initToolbar() {
        initToolbar(toolbar);
        // Takes the toolbar's first child as its title; the cast fails if that child is not a
        // TextView.
        TextView title = (TextView) toolbar.getChildAt(0);
        title.setAllCaps(true);
        title.setTypeface(AppUtils.getHeaderTypeFace(this));
        // Size is in scaled pixels, the default unit of setTextSize.
        title.setTextSize(20);
        StatusBarUtil.setTranslucentForDrawerLayout(this, drawer, 0);
    }

    public void setHome(String title) {
        // Hides the drawer icon so an up arrow shows. Taps on the arrow go to onBackPressed
        // instead of opening the drawer. removeHome reverses each of these steps.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void removeHome() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        toggle.setDrawerIndicatorEnabled(true);
        toggle.setToolbarNavigationClickListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to super, through which the support library forwards them to fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Looks up the same drawer by id, rather than using the bound field of the same name.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // With the drawer open, back only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Each handled action pushes its fragment onto the back stack. Every item, handled or not,
        // is then passed to super, and super's result is returned.
        switch (id) {
            case R.id.action_search:
                setFragment(SearchProductsFragment.newInstance("", ""), true, true, false, "SearchProductsFragment");
                break;

            case R.id.action_category:
                setFragment(ShopCategoryFragment.newInstance("", "1"), true, true, false, "ShopCategoryFragment");
                break;

            case R.id.action_cart:
                setFragment(MyCartFragment.newInstance("", ""), true, true, false, "MyCartFragment");
                break;

            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Every screen change goes through here. replace removes the container's current fragments
     * first, while add places the new one over them. When addtoBackStack is true, the tag names
     * the back entry, and back undoes the whole transaction.
     */
    public void setFragment(Fragment fragment, boolean addtoBackStack, Boolean replace, Boolean animate, String tag) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (replace) {

            fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment, tag);
        }

        if (addtoBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }

        // commit schedules the transaction rather than applying it at once.
        fragmentTransaction.commit();
    }

    private void hideKeyboard() {

        // Any failure is ignored, including getCurrentFocus returning null when no view has focus,
        // so callers never see an exception.
        try {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    private void setNavigationOpenCloseListener() {
        // Added alongside the toggle's listener, not in place of it.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                /*Clear search focus while the drawer slides*/
                if (SearchProductsFragment.searchView != null) {
                    SearchProductsFragment.searchView.clearFocus();
                }
                if (ShopCategoryFragment.searchView != null) {
                    ShopCategoryFragment.searchView.clearFocus();
                }
                // Runs on every slide step, so the keyboard goes away as soon as the drawer starts
                // moving.
                hideKeyboard();
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {


            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {


            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    public void clearBackStack() {

        // A null name with INCLUSIVE pops every back entry. What remains are fragments added
        // without one, such as the first HomeFragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }

    private void requestLogout() {
        final String url = "https://store.example/mobileapi/customer/logout";

        // Hidden again in both the success and the error listener.
        AppUtils.showProgressDialog(context);
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "LogOut Options " + response);
                try {
                    // A reply without an integer "code" or a string "msg" throws here and skips
                    // the local logout below; the values themselves are not compared.
                    JSONObject jsonObject = new JSONObject(response);

                    jsonObject.getInt("code");

                    jsonObject.getString("msg");

                    // Local state is cleared only after a parseable reply: preferences, then the
                    // cart, then login opens. This activity finishes so back does not return to
                    // it.
                    AppPrefs.clear(getApplication());
                    dbHelper.clearCart();
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure only the dialog is hidden; preferences and cart stay as they were.
                AppLogger.e(TAG, "LogOut Error " + error.getMessage());
                AppUtils.hideProgressDialog();

            }
        };

        Map<String, String> stringMap = new HashMap<>();
        // The stored user id is the request's only parameter.
        stringMap.put("user_id", AppPrefs.getUserId(this));
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, stringMap, responseListener, errorListener);
        AppVolleySingleton.getInstance(HomeActivity.this).addToRequestQueue(volleyApiRequest, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so "addToCart" broadcasts sent while this screen is
        // paused are not received here.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("addToCart"));
        hideKeyboard();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered again on the next onResume, so the receiver is never listed twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private void createCartAddReceiver() {

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Compares case-insensitively, though the filter registered in onResume passes
                // only the exact "addToCart" action.
                if (intent.getAction().equalsIgnoreCase("addToCart")) {
                    ProductDetails details = intent.getParcelableExtra("productDetails");
                    // Each matching broadcast adds the parceled product with a quantity of 1 to
                    // the local cart database, and setCount is called only after that write.
                    dbHelper.addToCart(details, 1);
                    setCount();
                }

            }
        };
    }
    /**
     * Re-reads the full name from preferences for callers that change it after setDrawerNavigation
     * first set it.
     */
    public void setMenuHeaderName()
    {
        userName.setText(AppPrefs.getFullName(this));

    }

}
