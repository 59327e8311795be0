package com.dev.mox.lbiopaps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import base.BaseActivity;

/**
 * Opens the store's search for this developer's apps, the way the rate item opens the store, and
 * closes itself.
 */
public class Advert extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.dev.mox")));
        finish();
    }
}
