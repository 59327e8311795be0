package com.dev.mox.lbiopaps;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Shows the privacy policy.
 */
public class info extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
