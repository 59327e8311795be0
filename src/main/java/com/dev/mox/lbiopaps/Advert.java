/*
 * Sends a view intent for a market search URI and finishes in the same onCreate, so the activity
 * shows nothing of its own whether the launch succeeds or not.
 */
package com.dev.mox.lbiopaps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

/**
 * Opens the store's search for this developer's apps, the way the rate item opens the store (or
 * says that no store app is there), and closes itself.
 */
public class Advert extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.dev.mox")));
        } catch (ActivityNotFoundException e) {
            // Runs when no installed app handles the market scheme, instead of letting the launch
            // crash the app.
            Toast.makeText(this, "NO APP STORE FOUND ON THIS DEVICE", Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
