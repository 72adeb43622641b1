/*
 * Fills search suggestion rows from a Cursor. Column 1 becomes the product name text, and column 2
 * is loaded with Glide into the logo image view. newView inflates a row, and bindView fills
 * whichever row CursorAdapter hands it for the current cursor position.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnovio.R;

public class SuggestionAdapter extends CursorAdapter {
    private Cursor cursor;
    private TextView text;
    private ImageView vendorLogo;

    public SuggestionAdapter(Context context, Cursor c) {
        super(context, c, FLAG_REGISTER_CONTENT_OBSERVER);
        cursor = c;

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate((R.layout.customer_search_view), parent,
                false);
        text = view.findViewById(R.id.txt_serch_product_name);
        vendorLogo = view.findViewById(R.id.img_serach_product_logo);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The views are looked up again here rather than taken from the fields set in newView,
        // because a recycled row may not be the one newView created last.
        text = view.findViewById(R.id.txt_serch_product_name);
        vendorLogo = view.findViewById(R.id.img_serach_product_logo);
        // set text
        text.setText(cursor.getString(1));
        //set image
        Glide.with(context).load(cursor.getString(2)).into(vendorLogo);

    }

}
