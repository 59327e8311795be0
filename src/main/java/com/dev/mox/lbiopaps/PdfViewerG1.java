/*
 * Everything happens in one onCreate pass: inflate the layout, start the ad request, then begin
 * the PDF render; no later lifecycle step is overridden.
 */
package com.dev.mox.lbiopaps;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.AdRequestFactory;

/**
 * Shows bundled asset c11.pdf in activity_g1's pdfView, with that layout's adView.
 */
public class PdfViewerG1 extends AppCompatActivity {

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g1);

        // Must follow setContentView, or findViewById returns null for both views.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);

        PDFView pdfView = findViewById(R.id.pdfView);
        // Nothing renders until load() runs; c11.pdf must match a file name in assets exactly, as
        // the string is only looked up at run time.
        pdfView.fromAsset("c11.pdf")
                .load();
    }
}
