/*
 * Shows a list of Address objects as RecyclerView rows with a full name, the street lines plus
 * city and country id, the telephone, and a check or empty-radio icon. Taps on the whole row, the
 * edit view or the delete view all go to one OnItemClickListener with the row's adapter position,
 * and the receiver tells them apart by the clicked view's id. The list is held by reference, so a
 * caller that changes it must notify the adapter itself. setItemClickListener must be called
 * before the first tap, because onClick calls the listener without a null check.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.model.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Items> {
    private List<Address> addressList;



    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public AddressAdapter(Context context, List<Address> addressList) {
        mContext = context;
        this.addressList = addressList;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list, parent, false);
        return new Items(v);
    }

    @Override
    public void onBindViewHolder(AddressAdapter.Items holder, int position) {
        holder.txtname.setText(addressList.get(position).getFirstName() + " " + addressList.get(position).getLastName());

        // Street lines are joined with ", " and the city and country id go on a second line, e.g.
        // streets "Block 1" and "Road 2", city "Town" and country "XX" give "Block 1, Road
        // 2\nTown, XX".
        holder.completeAddress.setText(TextUtils.join(", ", addressList.get(position).getStreet())
                + "\n" + addressList.get(position).getCity() + ", " + addressList.get(position).getCountryId());

        holder.telephone.setText(addressList.get(position).getTelephone());

        // The check icon shows when the address is either selected or marked as shipping. Both
        // branches set an image, so a recycled row never keeps the icon of the address it showed
        // before.
        if (addressList.get(position).isSelected() || addressList.get(position).isShipping()) {
            holder.slectImage.setImageResource(R.drawable.ic_check_circle_new_24dp);
        } else {
            holder.slectImage.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);

        }
    }

    @Override
    public int getItemCount() {

        return addressList.size();
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtName)
        TextView txtname;
        @BindView(R.id.editAddress)
        TextView editAddress;
        @BindView(R.id.deleteAddress)
        TextView deleteAddress;
        @BindView(R.id.allView)
        LinearLayout allView;

        @BindView(R.id.completeAddress)
        TextView completeAddress;
        @BindView(R.id.telephone)
        TextView telephone;

        @BindView(R.id.slectImage)
        ImageView slectImage;


        public Items(View itemView) {
            super(itemView);
            // Binding must come first, because it fills allView, editAddress and deleteAddress,
            // which the next lines dereference.
            ButterKnife.bind(this, itemView);
            allView.setOnClickListener(this);
            editAddress.setOnClickListener(this);
            deleteAddress.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or not yet laid out, and that value is passed on unchanged.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
