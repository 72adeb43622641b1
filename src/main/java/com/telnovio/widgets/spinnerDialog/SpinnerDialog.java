package com.telnovio.widgets.spinnerDialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.telnovio.R;

import java.util.ArrayList;

/**
 * Dialog listing items with a search box above them. Typing narrows the list to items with a word
 * starting with the text. A tap reports the item through the bound listener and closes the
 * dialog.
 */
public class SpinnerDialog {
    private Activity context;
    private ArrayList<String> items;
    private OnSpinnerItemClick onSpinnerItemClick;

    public SpinnerDialog(Activity context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    public void bindOnSpinnerListener(OnSpinnerItemClick onSpinnerItemClick) {
        this.onSpinnerItemClick = onSpinnerItemClick;
    }

    public void showSpinnerDialog() {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_spinner, null);
        EditText searchBox = view.findViewById(R.id.spinnerSearch);
        ListView listView = view.findViewById(R.id.spinnerList);
        // The adapter filters a copy, so items keeps its order and indexes.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_spinner, items);
        listView.setAdapter(adapter);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String item = adapter.getItem(position);
                if (onSpinnerItemClick != null)
                    onSpinnerItemClick.onClick(item, items.indexOf(item));
                alertDialog.dismiss();
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s);
            }
        });
        alertDialog.show();
    }
}
