/*
 * Lazily created singleton that passes a chosen Address to the one registered listener.
 * Registering again replaces the earlier listener.
 */
package com.telnovio.util;

import com.telnovio.model.Address;

public class AddressListener {


    private static AddressListener mInstance;
    private OnAddressSelectedListener mListener;


    public static AddressListener getInstance() {

        if (mInstance == null) {
            mInstance = new AddressListener();
        }
        return mInstance;
    }

    public void setAddressListener(OnAddressSelectedListener listener) {
        mListener = listener;

    }
    public void setAddress(Address addressModel){
        // With no listener registered, the address is dropped silently.
        if(mListener!=null){
            mListener.onSelect(addressModel);
        }
    }

    public interface OnAddressSelectedListener{
        public void onSelect(Address address);
    }
}
