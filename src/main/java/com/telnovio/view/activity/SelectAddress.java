/*
 * Shows the user's saved addresses in a list, lets them pick, edit, delete or add one, and
 * publishes the picked address through the AddressListener singleton. onResume fetches the list
 * from the server into a static list that the adapter is given, then marks one entry selected: the
 * shipping one, or else the first. Tapping a row clears every row's flags and marks that row; in
 * mode 0 it also posts the choice to the server as the shipping address. Deleting waits for the
 * server, removes the row locally and reruns the selection. Every network call is queued under TAG
 * through the Volley singleton.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.Address;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AddressListener;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.view.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SelectAddress extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SelectAddress";
    /**
     * Public static flag that is cleared only after a list load with code 0; this class never sets
     * it back to true.
     */
    public static boolean isGetAddress = true;
    public static final String ADDRESS_LIST = "addressList";
    public static final String MODE = "mode";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.addressRecycler)
    RecyclerView addressRecycler;
    @BindView(R.id.addNewAddress)
    TextView addNewAddress;
    @BindView(R.id.btnDeliverHere)
    Button btnDeliverHere;
    @BindView(R.id.vPBSelectAddressActivity)
    ProgressBar vPBSelectAddressActivity;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    private Context context;
    /**
     * Read from the MODE extra, defaulting to 0; only mode 0 sends a tapped address to the server
     * as the new shipping address.
     */
    private int mode = 0;


    /**
     * Static, so it outlives this activity and is shared by every instance: a return visit starts
     * with the last loaded list shown at once. The adapter is given this list, and every change
     * made to it here is followed by a notify call.
     */
    private static List<Address> addressList = new ArrayList<>();
    private AddressAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        context = this;


        mode = getIntent().getIntExtra(MODE, 0);
        initToolBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        setAddressRecycler();

    }

    /**
     * Binds the static list to a vertical RecyclerView and routes each row click by the id of the
     * tapped view: the delete icon, the whole row or the edit icon.
     */
    private void setAddressRecycler() {
        addressRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        addressAdapter = new AddressAdapter(context, addressList);
        addressRecycler.setAdapter(addressAdapter);

        addressAdapter.setItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks from any other view id fall through the switch and are ignored.
                switch (view.getId()) {
                    case R.id.deleteAddress:
                        deleteAddress(position);
                        break;
                    case R.id.allView:
                        selectAddress(position);
                        break;
                    case R.id.editAddress:
                        gotoEditAddress(position);
                        break;
                }
            }
        });
    }

    /**
     * Marks only the tapped row selected and publishes it. The shipping flags are cleared on every
     * row and none is set again here, so until the next list load selectAddressAfterDelete finds
     * no shipping row and falls back to the first. Example: with three rows and a tap on row 2,
     * rows 0 and 1 end unselected, row 2 selected, and all three have shipping false.
     */
    private void selectAddress(int position) {
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setSelected(false);
            addressList.get(i).setShipping(false);
        }
        addressList.get(position).setSelected(true);

        addressAdapter.notifyDataSetChanged();
        AddressListener.getInstance().setAddress(addressList.get(position));
        // Mode 0 also saves the choice on the server; the local selection is already made and is
        // not undone if that call fails.
        if (mode == 0) {
            setDefaultAddress(position);
        }
    }

    /**
     * Opens the editor in mode 1 with the row's Address as an extra, so Address must be
     * Serializable or Parcelable for putExtra to accept it. This screen picks up the edits through
     * the reload in onResume.
     */
    private void gotoEditAddress(int position) {
        Intent intent = new Intent(context, AddEditAddress.class);
        intent.putExtra("title", context.getString(R.string.address_edit));
        intent.putExtra("mode", 1);
        intent.putExtra("address", addressList.get(position));
        context.startActivity(intent);
    }

    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.select_address);
        // Assumes the toolbar's first child is the title TextView set just above; any other kind
        // of first child makes this cast throw.
        TextView tvTitle = (TextView) toolbar.getChildAt(0);
        tvTitle.setTypeface(AppUtils.getHeaderTypeFace(this));
        tvTitle.setTextSize(20);
        tvTitle.setAllCaps(true);

        // Both views go to onClick below, which tells them apart by view id.
        addNewAddress.setOnClickListener(this);
        btnDeliverHere.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // The shared home menu is inflated, and its search, cart and category items are hidden on
        // this screen.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addNewAddress:
                // Mode 0 opens the editor for a new address; the new entry appears here once
                // onResume reloads the list.
                Intent intent = new Intent(context, AddEditAddress.class);
                intent.putExtra("title", context.getString(R.string.address_title));
                intent.putExtra("mode", 0);
                context.startActivity(intent);
                break;
            case R.id.btnDeliverHere:
                // Leaves the screen: the chosen address was already published when its row was
                // tapped or when the list loaded, so nothing more is sent here.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner appears only when the static list is empty, as on a first visit; otherwise
        // the list already shown stays while it is refreshed in the background. Either way the
        // list is fetched on every resume, which is how returns from the editor are picked up.
        if (addressList.size() <= 0) {
            getAllAddress(true);
        } else {
            getAllAddress(false);
        }
    }

    /**
     * Fetches the user's addresses and, on code 0, replaces the static list and picks the selected
     * row. A non-zero code or a parse error leaves the list as it was, with the spinner hidden.
     */
    private void getAllAddress(boolean isProgressShow) {

        if (isProgressShow) {
            AppUtils.showProgressBar(vPBSelectAddressActivity);
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                // Hidden on every reply, even when it was never shown.
                AppUtils.hideProgressBar(vPBSelectAddressActivity);
                AppLogger.e(TAG, "ALl Address Options " + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        // Cleared and refilled in place rather than replaced, since the adapter
                        // was given this list object.
                        addressList.clear();
                        addressList.addAll(VolleyApiRequest.parseAddressList(jsonObject.getJSONArray("model")));

                        // Prefer the shipping address, otherwise fall back to the first one
                        if (addressList.size() > 1) {
                            boolean isAddressSelected = false;
                            // Example: with rows A, B and C and only C shipping, C is selected and
                            // published; with none shipping, A is. Only the first shipping row
                            // found is taken.
                            for (int i = 0; i < addressList.size(); i++) {
                                if (addressList.get(i).isShipping()) {
                                    addressList.get(i).setSelected(true);
                                    isAddressSelected = true;
                                    AddressListener.getInstance().setAddress(addressList.get(i));
                                    break;
                                }
                            }
                            if (!isAddressSelected) {
                                addressList.get(0).setSelected(true);
                                AddressListener.getInstance().setAddress(addressList.get(0));
                            }
                        } else if (addressList.size() > 0) {
                            addressList.get(0).setSelected(true);
                            AddressListener.getInstance().setAddress(addressList.get(0));
                        } else {
                            AddressListener.getInstance().setAddress(null);
                        }


                        addressAdapter.notifyDataSetChanged();
                        isGetAddress = false;


                    }


                } catch (Exception e) {
                    // Any parse failure, including a missing code, msg or model key, is only
                    // printed.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error leaves the list and the selection unchanged.
                AppLogger.e(TAG, "All Address Error " + volleyError.getMessage());
                AppUtils.hideProgressBar(vPBSelectAddressActivity);

            }
        };

        Map<String, String> map = new HashMap<>();
        // The user id comes from the stored preferences.
        map.put("user_id", AppPrefs.getUserId(this));

        VolleyApiRequest volleyApiRequest =
                new VolleyApiRequest("https://shop.example/mobileapi/checkout/getAddressList",
                        map,
                        listener,
                        errorListener);
        AppVolleySingleton.getInstance(this)
                .addToRequestQueue(volleyApiRequest, TAG);
    }


    /**
     * Asks the server to delete the row at pos and removes it locally only when the reply has code
     * 0. pos is captured when delete is tapped, and the removal uses that same index when the
     * reply arrives.
     */
    private void deleteAddress(final int pos) {
        AppUtils.showProgressDialog(this);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Delete Address Options " + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // remove(int) drops by index; the selection is then rebuilt because the
                        // removed row may have been the selected or the shipping one.
                        addressList.remove(pos);
                        addressAdapter.notifyDataSetChanged();
                        selectAddressAfterDelete();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLogger.e(TAG, "Delete Address Error " + volleyError.getMessage());
                AppUtils.hideProgressDialog();
            }
        };

        Map<String, String> map = new HashMap<>();
        // The id is read now, before the request is sent, from the row at pos.
        map.put("address_id", addressList.get(pos).getEntityId());

        VolleyApiRequest volleyApiRequest =
                new VolleyApiRequest("https://shop.example/mobileapi/address/delete",
                        map,
                        listener,
                        errorListener);
        AppVolleySingleton.getInstance(this)
                .addToRequestQueue(volleyApiRequest, TAG);

    }


    /**
     * Saves the address at pos on the server with address_type shipping, sending its names, phone,
     * city and street lines along with fixed company, fax, postcode and country values. The reply
     * is only logged: its code and msg are read but change nothing, and a failure only hides the
     * dialog.
     */
    private void setDefaultAddress(int pos) {
        AppUtils.showProgressDialog(context);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Address Update Options " + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLogger.e(TAG, "Address Update Error " + volleyError.getMessage());
                AppUtils.hideProgressDialog();
            }
        };
        Address address = addressList.get(pos);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPrefs.getUserId(context));
        map.put("address_book_id", address.getEntityId());
        map.put("address_type", "shipping");
        map.put("lastname", address.getLastName());
        map.put("firstname", address.getFirstName());
        map.put("telephone", address.getTelephone());
        map.put("company", "Company");
        map.put("fax", "123456");
        // Postcode and country come from string resources, not from the Address.
        map.put("postcode", getString(R.string.salmiapin));
        map.put("city", address.getCity());
        // At most two street lines are sent: a street list of A, B, C gives address1 A and
        // address2 B, and an empty list sends neither key.
        if (address.getStreet().size() > 0) {
            map.put("address1", address.getStreet().get(0));
        }
        if (address.getStreet().size() > 1) {
            map.put("address2", address.getStreet().get(1));
        }
        map.put("country_id", getString(R.string.kuwait));
        map.put("state", "");

        VolleyApiRequest volleyApiRequest =
                new VolleyApiRequest("https://shop.example/mobileapi/address/create",
                        map,
                        listener,
                        errorListener);
        AppVolleySingleton.getInstance(context)
                .addToRequestQueue(volleyApiRequest, TAG);

    }

    /**
     * Unlike selectAddress, this keeps the shipping flags, so the shipping address wins again. The
     * address it selects is published, or none when no address is left.
     */
    private void selectAddressAfterDelete() {
        // Selection flags are cleared first, because the previously selected row may still be in
        // the list.
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setSelected(false);
        }
        // Example: with rows A and B left and B shipping, B is selected; with one row left, that
        // row is selected.
        if (addressList.size() > 1) {
            boolean isAddressSelected = false;
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).isShipping()) {
                    addressList.get(i).setSelected(true);
                    isAddressSelected = true;
                    AddressListener.getInstance().setAddress(addressList.get(i));
                    break;
                }
            }
            if (!isAddressSelected) {
                addressList.get(0).setSelected(true);
                AddressListener.getInstance().setAddress(addressList.get(0));
            }
        } else if (addressList.size() > 0) {
            addressList.get(0).setSelected(true);
            AddressListener.getInstance().setAddress(addressList.get(0));
        } else {
            AddressListener.getInstance().setAddress(null);
        }


        addressAdapter.notifyDataSetChanged();

    }

}
