package com.dev.mox.lbiopaps;

import android.os.Bundle;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import util.AdRequestFactory;

/**
 * Shows the a16.pdf asset under a banner, after a full-screen ad when one loads.
 */
public class b16 extends AppCompatActivity {
    public AdView adView;
    public InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b16);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);
        Toast.makeText(this,
                "TURN ON INTERNET CONNECTION FOR BETTER EXPERIENCE",
                Toast.LENGTH_LONG).show();
        // The full-screen ad reuses the banner's request. Its unit id comes from the string
        // resource inte.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.inte));
        interstitial.loadAd(adRequest);
        adView.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // show() runs only when the ad reports ready.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                // The PDF is loaded here once the full-screen ad has loaded, and in onAdFailedToLoad
                // when it cannot load.
                PDFView pdfView = findViewById(R.id.pdfView);
                pdfView.fromAsset("a16.pdf").load();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Offline or with no ad to show, the document opens without the full-screen ad.
                PDFView pdfView = findViewById(R.id.pdfView);
                pdfView.fromAsset("a16.pdf").load();
            }
        });
    }
}
