/*
 * Only sets the static layout activity_info, whose privacy text TaskListsTest checks; there is no
 * banner and no other logic.
 */
package com.dev.mox.lbiopaps;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

/**
 * Shows the privacy policy.
 */
public class info extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
