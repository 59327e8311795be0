/*
 * Builds every PDF screen under Robolectric and checks the result. Each screen's viewer must hold
 * a one-page asset whose title is listed beside its class, and its banner must have been given a
 * request. Screens that also use a full-screen ad must show nothing until the ad's callback has
 * run. They must still load their document when no network is present.
 */
package com.dev.mox.lbiopaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PdfScreensTest {
    /**
     * Pairs each screen class with the title expected in its asset's metadata. A title may appear
     * on more than one row, as b11 does for d11 and PdfReaderNetworkE1; each row is checked on its
     * own.
     */
    private static final Object[][] SCREENS = {
            {PdfPaper1Activity.class, "a1"}, {PdfPaper2Activity.class, "a2"}, {b10.class, "a10"}, {b11.class, "a11"},
            {b12.class, "a12"}, {b13.class, "a13"}, {b14.class, "a14"}, {b15.class, "a15"}, {b16.class, "a16"},
            {PdfReaderD1.class, "b1"}, {PdfReaderNetworkD2.class, "b2"}, {PdfReaderD3.class, "b3"}, {d4.class, "b4"},
            {d5.class, "b5"}, {d6.class, "b6"}, {d7.class, "b7"}, {d8.class, "b8"}, {d9.class, "b9"}, {d10.class, "b10"},
            {d11.class, "b11"}, {d12.class, "b12"}, {d13.class, "b13"}, {d14.class, "b14"}, {d15.class, "b15"},
            {d16.class, "b16"},
            {PdfReaderNetworkE1.class, "b11"}, {PdfReaderE2.class, "b22"}, {PdfReaderE3.class, "b33"}, {e4.class, "b44"},
            {e5.class, "b55"}, {e6.class, "b66"}, {e7.class, "b77"}, {e8.class, "b88"}, {e9.class, "b99"},
            {e10.class, "b1010"}, {e11.class, "b1111"}, {e12.class, "b1212"}, {e13.class, "b1313"}, {e14.class, "b1414"},
            {e15.class, "b1515"}, {e16.class, "b1616"},
            {PdfViewerF1.class, "c1"}, {PdfViewerF2.class, "c2"}, {PdfViewerF3.class, "c3"}, {f4.class, "c4"},
            {f5.class, "c5"}, {f6.class, "c6"}, {f7.class, "c7"}, {f8.class, "c8"}, {f9.class, "c9"}, {f10.class, "c10"},
            {f11.class, "c11"}, {f12.class, "c12"}, {f13.class, "c13"}, {f14.class, "c14"}, {f15.class, "c15"},
            {f16.class, "c16"},
            {PdfViewerG1.class, "c11"}, {PdfViewerG2.class, "c22"}, {PdfViewerG3.class, "c33"}, {g4.class, "c44"},
            {g5.class, "c55"}, {g6.class, "c66"}, {g7.class, "c77"}, {g8.class, "c88"}, {g9.class, "c99"},
            {g10.class, "c1010"}, {g11.class, "c1111"}, {g12.class, "c1212"}, {g13.class, "c1313"}, {g14.class, "c1414"},
            {g15.class, "c1515"}, {g16.class, "c1616"},
    };

    /**
     * The screens whose document waits for InterstitialAd's callback. That callback is posted to
     * the main looper, so it runs only once the looper is idled.
     */
    private static final Class<?>[] FULL_SCREEN_AD_SCREENS = {PdfPaper1Activity.class, b10.class, b13.class, b16.class,
            PdfReaderNetworkD2.class, d5.class, d8.class, PdfReaderNetworkE1.class, e4.class, e7.class, e10.class, e13.class,
            e16.class, f10.class};

    @Test
    public void everyPdfScreenShowsItsOwnDocumentUnderItsBanner() {
        for (Object[] screen : SCREENS) {
            // setup() carries the activity through creation to resumed, and the idle that follows
            // runs the posted ad callbacks, so screens with a full-screen ad have loaded as well.
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            PDFView pdfView = activity.findViewById(R.id.pdfView);
            // The class name is the assertion message, so a failure names its screen. The title
            // comes from the PDF's document information and is null when the file sets none.
            assertEquals(screen[0].toString(), screen[1], pdfView.getDocumentTitle());
            assertEquals(1, pdfView.getPageCount());
            // The banner keeps whatever request loadAd was given, so a non-null result shows that
            // loadAd was called.
            assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
        }
    }

    @Test
    public void fullScreenAdScreensShowTheirDocumentOnlyOnceTheAdHasLoaded() {
        for (Class<?> screen : FULL_SCREEN_AD_SCREENS) {
            // Only create(), with no idle, so the posted ad callback has not run yet. A null title
            // then shows that nothing was loaded before the ad answered.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).create().get();
            PDFView pdfView = activity.findViewById(R.id.pdfView);
            assertNull(screen.toString(), pdfView.getDocumentTitle());
            // Idling runs the callback, which reports a loaded ad while Robolectric's default
            // connected network is in place; after that the one-page document must be there.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, pdfView.getPageCount());
        }
    }

    @Test
    public void fullScreenAdScreensShowTheirDocumentOfflineToo() {
        // With no active network, InterstitialAd reports onAdFailedToLoad(2) instead. The loop
        // then requires each screen to load its document anyway.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<?> screen : FULL_SCREEN_AD_SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.toString(), 1, ((PDFView) activity.findViewById(R.id.pdfView)).getPageCount());
        }
    }
}
