/*
 * Shows activity_test and binds its one image view through ButterKnife; nothing is loaded into the
 * image.
 */
package com.telnovio.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;

/**
 * Developer scratch screen holding a single image view.
 */
public class Test extends AppCompatActivity {

    /**
     * Bound in onCreate; no code in this class sets an image on it.
     */
    @BindView(R.id.imgView)
    ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }
}
