/*
 * Shows the signed-in user's saved addresses in a vertical list and lets the user add, edit,
 * delete or pick one as the shipping address. Every onResume fetches the full list from the server
 * into the static addressList, which the adapter is given and which all instances of this fragment
 * share. Row taps are routed by the tapped view's id to selectAddress, gotoEditAddress or
 * deleteAddress. Select and delete change the list locally and also call the server. After a load
 * or a successful delete, one entry is marked selected: the first one flagged as shipping, or else
 * the first entry.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.Address;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.AddEditAddress;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressBookFragment extends Fragment {


    /**
     * Used both as the log tag and as the tag each Volley request is queued under.
     */
    private static final String TAG = AddressBookFragment.class.getSimpleName();
    /**
     * Keys of the argument bundle, written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.addressRecycler)
    RecyclerView addressRecycler;
    @BindView(R.id.vPBSelectAddressActivity)
    ProgressBar vPBSelectAddressActivity;
    /**
     * Set by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets the bound view
     * fields back to null.
     */
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    /**
     * context, mBaseActivity and mHomeActivity all refer to the host activity, captured once in
     * onCreate.
     */
    private Context context = null;
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;
    private AddressAdapter addressAdapter;
    /**
     * Static, so the list outlives any one fragment instance. A newly created fragment finds it
     * already filled, and onResume then refreshes it without showing the progress bar. Every
     * change made to it here is followed by notifyDataSetChanged on the adapter.
     */
    private static List<Address> addressList = new ArrayList<>();


    public AddressBookFragment() {
        // Required empty public constructor
    }

    /**
     * Keeping the values in the arguments bundle lets the framework rebuild the fragment through
     * the empty constructor and still hand them to onCreate.
     */
    public static AddressBookFragment newInstance(String param1, String param2) {
        AddressBookFragment fragment = new AddressBookFragment();
        Bundle args = new Bundle();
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
        context =  getActivity();
        // Both casts throw ClassCastException unless the host is a BaseActivity and a
        // HomeActivity. onCreateView later relies on mHomeActivity to set the toolbar title.
        mBaseActivity =(BaseActivity)  getActivity();
        mHomeActivity =(HomeActivity)  getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_addressbook, container, false);
        // Binding has to come before setAddressRecycler, which uses the bound addressRecycler.
        unbinder = ButterKnife.bind(this, v);
        mHomeActivity.getSupportActionBar().setTitle(getString(R.string.addressbook_title));
        setAddressRecycler();
        // Without this, onCreateOptionsMenu below is not called and the search item stays visible.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.addNewAddress)
    public void addNewAddress() {
        // Mode 0 with no "address" extra opens the screen for a new entry; gotoEditAddress sends
        // mode 1 together with the entry. Changes made there appear here through the reload in
        // onResume.
        Intent addEditAddress = new Intent(context, AddEditAddress.class);
        addEditAddress.putExtra("title", getString(R.string.address_title));
        addEditAddress.putExtra("mode", 0);
        startActivity(addEditAddress);
    }


    private void setAddressRecycler() {

        addressRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        addressAdapter = new AddressAdapter(context, addressList);
        addressRecycler.setAdapter(addressAdapter);
        // The click is dispatched on the id of the tapped view inside the row: the whole row
        // selects, the edit button edits and the delete button deletes. Taps on any other view id
        // do nothing.
        addressAdapter.setItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.allView:

                        selectAddress(position);

                        break;
                    case R.id.editAddress:

                        gotoEditAddress(position);


                        break;

                    case R.id.deleteAddress:

                        deleteAddress(position);

                        break;


                }
            }
        });

    }


    /**
     * Clears both the selected and shipping flags on every entry, so only the tapped one shows as
     * chosen; it becomes the shipping one, as the server is told, so a later delete keeps it
     * chosen. The UI changes before the server request is sent, and neither a failure nor an error
     * response reverts it.
     */
    private void selectAddress(int position) {
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setSelected(false);
            addressList.get(i).setShipping(false);
        }

        // Example: with three entries and position 2 tapped, entries 0 and 1 lose both flags and
        // entry 2 gets both. The list redraws, and only then is entry 2 sent to the server as the
        // shipping address.
        addressList.get(position).setSelected(true);
        addressList.get(position).setShipping(true);
        addressAdapter.notifyDataSetChanged();
        setDefaultAddress(position);

    }

    private void gotoEditAddress(int position) {

        Intent addEditAddress = new Intent(context, AddEditAddress.class);
        addEditAddress.putExtra("title", getString(R.string.address_edit));
        addEditAddress.putExtra("mode", 1);
        // putExtra accepts the Address object only because Address is Serializable or Parcelable.
        // Edits made on the other screen show up here only after the reload in onResume.
        addEditAddress.putExtra("address", (addressList.get(position)));
        startActivity(addEditAddress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list means nothing has been shown yet, so the progress bar appears; otherwise
        // the old entries stay on screen while a silent refresh runs.
        if(addressList.size()<=0)
        {
            getAllAddress(true);
        }else
        {
            getAllAddress(false);
        }

    }

    /**
     * On response code 0, replaces the whole list with the server's copy and then marks one entry
     * selected. A non-zero code or a network error leaves the list as it was, and exceptions while
     * reading the JSON are only printed.
     */
    private void getAllAddress(final boolean isProgress) {

        if (isProgress) {
            AppUtils.showProgressBar(vPBSelectAddressActivity);
        }

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The bar is hidden on every response, whether or not this call showed it.
                AppUtils.hideProgressBar(vPBSelectAddressActivity);

                AppLogger.e(TAG, "ALl Address Options " + response);

                try {
                    JSONObject mainObject = new JSONObject(response);

                    int code = mainObject.getInt("code");
                    String msg = mainObject.getString("msg");

                    if (code == 0) {


                        addressList.clear();
                        addressList.addAll(VolleyApiRequest.parseAddressList(mainObject.getJSONArray("model")));

                        // Example: [A, B shipping, C shipping] selects only B, because the loop
                        // stops at the first shipping entry. [A, B, C] with none shipping selects
                        // A. A single entry is selected whatever its flag, and an empty list
                        // selects nothing.
                        if (addressList.size() > 1) {

                            boolean isShipping = false;

                            for (int i = 0; i < addressList.size(); i++) {
                                if (addressList.get(i).isShipping()) {
                                    isShipping = true;
                                    addressList.get(i).setSelected(true);
                                    break;

                                }

                            }

                            if (!isShipping) {
                                addressList.get(0).setSelected(true);
                            }

                        } else if (!addressList.isEmpty()) {
                            addressList.get(0).setSelected(true);
                        }


                        addressAdapter.notifyDataSetChanged();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                AppLogger.e(TAG, "All Address Error " + error.getMessage());

                // On failure only the bar is hidden; the list keeps its previous entries.
                AppUtils.hideProgressBar(vPBSelectAddressActivity);

            }
        };


        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getUserId(context));

        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://store.example/mobileapi/checkout/getAddressList", param, responseListener, responseErrorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);

    }


    /**
     * The id sent is read from the entry at pos now, but the success path removes whatever sits at
     * pos when the response arrives. The list order must therefore not change in between.
     */
    private void deleteAddress(final int pos) {

        // The progress dialog is hidden in both the success and the error callback.
        AppUtils.showProgressDialog(context);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                AppUtils.hideProgressDialog();

                AppLogger.e(TAG, "Delete Address Options " + response);

                try {
                    JSONObject mainObject = new JSONObject(response);

                    int code = mainObject.getInt("code");


                    // Only code 0 removes the entry locally; any other code leaves it in the list
                    // and on screen.
                    if (code == 0) {


                        addressList.remove(pos);

                        addressAdapter.notifyDataSetChanged();


                        // Example: with [A, B selected and shipping, C], deleting A leaves [B, C]
                        // and B stays selected. Deleting B instead leaves [A, C] with no shipping
                        // entry, so A is selected.
                        selectAddressAfterDelete();


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                AppLogger.e(TAG, "Delete Address Error " + error.getMessage());

                AppUtils.hideProgressDialog();

            }
        };


        Map<String, String> param = new HashMap<>();
        param.put("address_id", addressList.get(pos).getEntityId());

        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://store.example/mobileapi/address/delete", param, responseListener, responseErrorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);

    }



    /**
     * Sends the chosen entry to the create endpoint with its own address_book_id and address_type
     * "shipping". The reply is only logged and parsed, and nothing local changes on a failure or a
     * non-zero code.
     */
    private void setDefaultAddress(final int position) {

        AppUtils.showProgressDialog(context);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                AppUtils.hideProgressDialog();

                AppLogger.e(TAG, "Address Update Options " + response);

                try {
                    JSONObject mainObject = new JSONObject(response);

                    int code = mainObject.getInt("code");
                    String msg = mainObject.getString("msg");


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                AppLogger.e(TAG, "Address Update Error " + error.getMessage());

                AppUtils.hideProgressDialog();

            }
        };

        Address address = addressList.get(position);

        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getUserId(context));
        param.put("address_book_id", address.getEntityId());
        param.put("address_type", "shipping");
        param.put("lastname", address.getLastName());
        param.put("firstname", address.getFirstName());
        param.put("telephone", address.getTelephone());
        // Company, fax and state always go as empty strings, and the postcode and country come
        // from string resources rather than from the address.
        param.put("company", "");
        param.put("fax", "");
        param.put("postcode", getString(R.string.salmiapin));
        param.put("city", address.getCity());

        // Only the first two street lines are sent, as address1 and address2. An empty street list
        // sends neither key, and getStreet must not return null.
        if (address.getStreet().size() > 0) {
            param.put("address1", address.getStreet().get(0));
        }

        if (address.getStreet().size() > 1) {
            param.put("address2", address.getStreet().get(1));
        }

        param.put("country_id", getString(R.string.kuwait));
        param.put("state", "");


        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://store.example/mobileapi/address/create", param, responseListener, responseErrorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);

    }


    /**
     * Applies the same selection rule as a successful load to the entries left after a delete. It
     * only sets flags and never clears any, so entries keep a selected flag they already had.
     */
    private void selectAddressAfterDelete() {
        if (addressList.size() > 1) {

            boolean isShipping = false;

            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).isShipping()) {
                    isShipping = true;
                    addressList.get(i).setSelected(true);
                    break;

                }

            }

            if (!isShipping) {
                addressList.get(0).setSelected(true);
            }

        } else if (!addressList.isEmpty()) {
            addressList.get(0).setSelected(true);
        }


        addressAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu must already hold an action_search item, or findItem returns null and
        // setVisible throws; the item is hidden on this screen.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);

    }

}
