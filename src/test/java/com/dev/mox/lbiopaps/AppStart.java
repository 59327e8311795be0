/*
 * Runs the app headlessly under Robolectric. start finds the launcher activity through the package
 * manager. show builds each screen, idles the main looper, and prints its list rows, document,
 * toast, dialog and any activity it starts. Each entry in taps then clicks that list row and
 * follows the activity the click starts.
 */
package com.dev.mox.lbiopaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, left out of the test suite: starts the manifest's launcher activity
 * and prints what it shows. -Dtaps=9,0 then taps those rows in turn and prints each screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Limiting the query to this package means queryIntentActivities returns only this app's
        // launcher activities. get(0) takes the first and throws if there is none.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The component must be set explicitly, because show loads the activity class named by
        // getComponent(), and an implicit intent has no component.
        intent.setClassName(intent.getPackage(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        Activity screen = show(intent);
        // With no property, the default "" splits into one empty string, which the blank check
        // skips, so only the launcher screen prints. With "9, 0", the pieces are "9" and " 0", and
        // trim makes both parse.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isBlank()) {
                continue;
            }
            System.out.println("tap row " + tap.trim());
            ListView list = screen.findViewById(R.id.listView);
            int row = Integer.parseInt(tap.trim());
            // The row number serves as both position and id. If the click starts nothing,
            // getNextStartedActivity gives null, and show then fails on getComponent().
            list.performItemClick(null, row, row);
            screen = show(shadowOf(screen).getNextStartedActivity());
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // Clears the records kept from earlier screens, so the toast and dialog printed below
        // belong to this screen.
        ShadowToast.reset();
        ShadowAlertDialog.reset();
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Runs work posted to the main looper during setup, such as InterstitialAd's load
        // callback, before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen " + screen.getLocalClassName() + " (" + screen.getTitle() + ")");
        ListView list = screen.findViewById(R.id.listView);
        // The null check lets screens without a listView skip this loop. getView with a null
        // convertView inflates a fresh row for each index.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  row " + i + ": " + ((TextView) row.findViewById(R.id.rowTitle)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.rowSubtitle)).getText());
        }
        PDFView pdfView = screen.findViewById(R.id.pdfView);
        if (pdfView != null) {
            System.out.println("  document \"" + pdfView.getDocumentTitle() + "\", " + pdfView.getPageCount() + " page(s)");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (ShadowAlertDialog.getLatestDialog() != null) {
            System.out.println("  dialog: " + shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
        }
        // peek leaves the intent queued, so a later getNextStartedActivity on this screen returns
        // it before any intent started by a tap.
        Intent sent = shadowOf(screen).peekNextStartedActivity();
        if (sent != null) {
            System.out.println("  asks the system to open " + sent.getAction() + " " + sent.getDataString()
                    + (screen.isFinishing() ? ", and closes" : ""));
        }
        return screen;
    }
}
