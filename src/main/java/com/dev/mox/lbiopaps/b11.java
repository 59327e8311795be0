/*
 * Loads a banner ad and, without waiting for it, opens the a11.pdf asset in the pdfView of the
 * activity_b11 layout. The document comes from the app's assets, so it does not need the ad to
 * load.
 */
package com.dev.mox.lbiopaps;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.AdRequestFactory;

public class b11 extends AppCompatActivity {
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b11);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromAsset("a11.pdf").load();
    }
}
