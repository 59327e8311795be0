/*
 * Shows the a2.pdf asset below a banner ad as soon as the screen is created, with no full-screen
 * ad or toast first. The activity_b2 layout must supply the adView and pdfView ids used here.
 */
package com.dev.mox.lbiopaps;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.AdRequestFactory;

public class PdfPaper2Activity extends AppCompatActivity {
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromAsset("a2.pdf").load();
    }
}
