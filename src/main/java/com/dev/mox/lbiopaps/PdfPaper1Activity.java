package com.dev.mox.lbiopaps;

import android.os.Bundle;
import android.widget.Toast;

import base.BaseActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import ads.AdEventListener;
import ads.AdLoadRequest;
import ads.FullScreenAd;
import util.AdRequestFactory;

/**
 * Shows the a1.pdf asset under a banner, after a full-screen ad when one loads.
 */
public class PdfPaper1Activity extends BaseActivity {
    public AdView adView;
    public FullScreenAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b1);
        adView = (AdView) findViewById(R.id.adView);
        AdLoadRequest adRequest = AdRequestFactory.create();
        adView.a(adRequest);
        Toast.makeText(this,
                "TURN ON INTERNET CONNECTION FOR BETTER EXPERIENCE",
                Toast.LENGTH_LONG).show();
        // The full-screen ad reuses the banner's request. Its unit id comes from the string
        // resource inte.
        interstitial = new FullScreenAd(this);
        String ite =getString(R.string.inte);
        interstitial.setUnitId(ite);
        interstitial.load(adRequest);
        adView.a(adRequest);
        interstitial.setListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // show() runs only when the ad reports ready.
                if (interstitial.isReady()) {
                    interstitial.show();
                }
                // The PDF is loaded here once the full-screen ad has loaded, and in onAdFailedToLoad
                // when it cannot load.
                PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
                pdfView.fromAsset("a1.pdf").load();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Offline or with no ad to show, the document opens without the full-screen ad.
                PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
                pdfView.fromAsset("a1.pdf").load();
            }
        });
    }
}
