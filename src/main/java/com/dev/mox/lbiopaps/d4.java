/*
 * Shows the bundled asset b4.pdf in activity_d4's PDFView, with a banner ad request started just
 * before the document is loaded.
 */
package com.dev.mox.lbiopaps;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.AdRequestFactory;

public class d4 extends AppCompatActivity {

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d4);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);

        // The view exists only after setContentView has inflated activity_d4, which is why the
        // lookups follow it.
        final PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromAsset("b4.pdf")
                .load();
    }
}
