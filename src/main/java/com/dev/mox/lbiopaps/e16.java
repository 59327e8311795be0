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
 * Shows bundled asset b1616.pdf in activity_e16's pdfView, loading it from
 * interstitial's onAdLoaded or onAdFailedToLoad callback rather than directly in onCreate.
 */
public class e16 extends AppCompatActivity {

    public AdView adView;

    public InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e16);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);

        // Shown on every create, without checking the connection.
        Toast.makeText(this, "TURN ON INTERNET CONNECTION FOR BETTER EXPERIENCE", Toast.LENGTH_LONG).show();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.inte));
        interstitial.loadAd(adRequest);
        adView.loadAd(adRequest);

        // The PDF is opened once the full-screen ad has loaded or has failed to load
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The ready check gates only show; the document below still loads whenever this
                // callback runs.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }

                PDFView pdfView = findViewById(R.id.pdfView);
                pdfView.fromAsset("b1616.pdf")
                        .load();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Offline or with no ad to show, the document opens without the full-screen ad.
                PDFView pdfView = findViewById(R.id.pdfView);
                pdfView.fromAsset("b1616.pdf").load();
            }
        });
    }
}
