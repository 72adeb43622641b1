package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.Address;
import com.telnovio.model.CartList;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AddressListener;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.view.adapter.DeliveryListAdapter;

import java.util.ArrayList;

/**
 * First step of checkout, opened from the cart and from buy now with the lines in "cartList". It
 * shows those lines and the delivery address picked in SelectAddress, which publishes it through
 * AddressListener, then goes on to CheckoutActivity with the same lines. With "showDeleteIcon"
 * (the cart) the rows keep their delete and quantity controls, which change the local cart too.
 */
public class DeliveryActivity extends BaseActivity implements View.OnClickListener, AddressListener.OnAddressSelectedListener {

    private Toolbar toolbar;
    private RecyclerView itemList;
    private TextView name;
    private TextView completeAddress;
    private TextView telephone;

    private Context context;
    private DbHelper dbHelper;
    private ArrayList<CartList> cartLists = new ArrayList<>();
    private boolean showDeleteIcon;
    private DeliveryListAdapter deliveryListAdapter;
    /**
     * Null until SelectAddress publishes one, so Continue opens SelectAddress first.
     */
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        context = this;
        dbHelper = DbHelper.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        itemList = findViewById(R.id.itemList);
        name = findViewById(R.id.name);
        completeAddress = findViewById(R.id.completeAddress);
        telephone = findViewById(R.id.telephone);
        findViewById(R.id.shippingAddress).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        Bundle arguments = getIntent().getExtras();
        cartLists = arguments.getParcelableArrayList("cartList");
        showDeleteIcon = arguments.getBoolean("showDeleteIcon");

        // Kept so PlaceOrderActivity can close this screen once the order is placed.
        ActivityHolder.deliveryActivity = this;
        AddressListener.getInstance().setAddressListener(this);

        initToolBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.view_need_offset));
        setDeliveryRecycler();
        showAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AddressListener.getInstance().setAddressListener(null);
    }

    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.cart_delivery);
        TextView titleTV = (TextView) toolbar.getChildAt(0);
        titleTV.setTypeface(AppUtils.getHeaderTypeFace(this));
        titleTV.setTextSize(20);
        titleTV.setAllCaps(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return true;
    }

    private void setDeliveryRecycler() {
        itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter hides the delete and quantity controls when its last argument is this screen.
        deliveryListAdapter = new DeliveryListAdapter(this, cartLists, showDeleteIcon ? null : this);
        itemList.setAdapter(deliveryListAdapter);
        deliveryListAdapter.setItemClickListener(new DeliveryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.delete:
                        removeLine(position);
                        break;
                    case R.id.tv_item_quantity_increase:
                        // Capped at the stock level the cart's stock check just set.
                        if (cartLists.get(position).getItemQty() < cartLists.get(position).getStockLevel()) {
                            updateQuantity(position, cartLists.get(position).getItemQty() + 1);
                        } else {
                            AppUtils.showMessageDialog(context, getString(R.string.stock_not_available));
                        }
                        break;
                    case R.id.tv_item_quantity_decrease:
                        // As in the cart, going down from 1 removes the line.
                        if (cartLists.get(position).getItemQty() < 2) {
                            removeLine(position);
                        } else {
                            updateQuantity(position, cartLists.get(position).getItemQty() - 1);
                        }
                        break;
                }
            }

            @Override
            public void onPagination() {
                // All lines arrive in the intent; there is no next page to load.
            }
        });
    }

    private void updateQuantity(int position, int qty) {
        dbHelper.updateCartQty(qty, cartLists.get(position).getItemId());
        cartLists.get(position).setItemQty(qty);
        deliveryListAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the line from this order and from the local cart. With no line left there is nothing
     * to deliver, so the screen closes.
     */
    private void removeLine(int position) {
        dbHelper.removeFromCart(cartLists.get(position).getItemId());
        cartLists.remove(position);
        deliveryListAdapter.notifyDataSetChanged();
        if (cartLists.isEmpty()) {
            finish();
        }
    }

    @Override
    public void onSelect(Address address) {
        this.address = address;
        showAddress();
    }

    private void showAddress() {
        if (address == null) {
            name.setText(R.string.cart_select_delivery_address);
            completeAddress.setText("");
            telephone.setText("");
        } else {
            name.setText(address.getFirstName() + " " + address.getLastName());
            completeAddress.setText(TextUtils.join(", ", address.getStreet()) + "\n" + address.getCity() + ", " + address.getCountryId());
            telephone.setText(address.getTelephone());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shippingAddress:
                startActivity(new Intent(context, SelectAddress.class));
                break;
            case R.id.confirm:
                if (address == null) {
                    startActivity(new Intent(context, SelectAddress.class));
                } else {
                    Intent intent = new Intent(context, CheckoutActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("cartList", cartLists);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }
}
