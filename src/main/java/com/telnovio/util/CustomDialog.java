package com.telnovio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnovio.R;

/**
 * One-button message dialog, the single-button form of TwoButtonDialog. Message and listener are
 * read once in onCreate, so set them before the first show().
 */
public class CustomDialog extends Dialog {
    private View.OnClickListener okListener = null;
    private Context context;
    private String message = "";

    public CustomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.dialog_layout);
        final TextView dialogMessage = findViewById(R.id.dialogMessage);
        dialogMessage.setText(message);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.colorNone);
        window.setGravity(Gravity.CENTER);
        // The button never dismisses the dialog itself, so the listener must call dismiss().
        findViewById(R.id.ok).setOnClickListener(okListener);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOkButton(View.OnClickListener listener) {
        okListener = listener;
    }
}
