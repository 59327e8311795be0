/*
 * Drives the launcher list and the two paper lists under Robolectric. Rows are rendered through
 * each list's adapter and clicked. Options menus are filled into a PopupMenu's Menu and their
 * items selected. Each expected intent is read from the activity's queue of started activities.
 * The tests also check the info text, Advert's store intent, and the toast shown when no store app
 * can take an intent.
 */
package com.dev.mox.lbiopaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

    @Test
    public void launcherRowsOpenTheirScreens() {
        Activity start = Robolectric.buildActivity(TaskListOneActivity.class).setup().get();
        // Parallel to screens: the row at index i must show titles[i] and start screens[i]. The
        // last two rows open the other two lists.
        String[] titles = {"TASK 1", "TASK 2", "TASK 10", "TASK 11", "TASK 12", "TASK 13", "TASK 14", "TASK 15", "TASK 16",
                "PAPER TWO", "PAPER THREE"};
        Class<?>[] screens = {PdfPaper1Activity.class, PdfPaper2Activity.class, b10.class, b11.class, b12.class, b13.class,
                b14.class, b15.class, b16.class, TaskListTwoActivity.class, TaskListThreeActivity.class};
        ListView list = start.findViewById(R.id.listView);
        // The adapter must hold exactly 11 rows, so adding or removing a row fails here before any
        // row is clicked.
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], rowText(list, i, R.id.rowTitle));
            // openedByRow removes the intent it reads, so each pass sees only the intent started
            // by its own click.
            assertEquals(screens[i].getName(), openedByRow(start, list, i).getComponent().getClassName());
        }
        // Only row 0's subtitle is checked on this list.
        assertEquals("paper one", rowText(list, 0, R.id.rowSubtitle));
    }

    @Test
    public void listTwoRowsAndMenu() {
        // Row i of this list must start rowScreens[i], and menu item action_j(i+1) must start
        // menuScreens[i].
        checkRowsAndMenu(TaskListTwoActivity.class, "paper two",
                new Class<?>[] {PdfReaderD1.class, PdfReaderNetworkD2.class, PdfReaderD3.class, d4.class, d5.class, d6.class,
                        d7.class, d8.class, d9.class, d10.class, d11.class, d12.class, d13.class, d14.class, d15.class, d16.class},
                new Class<?>[] {PdfReaderNetworkE1.class, PdfReaderE2.class, PdfReaderE3.class, e4.class, e5.class, e6.class,
                        e7.class, e8.class, e9.class, e10.class, e11.class, e12.class, e13.class, e14.class, e15.class, e16.class});
    }

    @Test
    public void listThreeRowsAndMenu() {
        checkRowsAndMenu(TaskListThreeActivity.class, "paper three",
                new Class<?>[] {PdfViewerF1.class, PdfViewerF2.class, PdfViewerF3.class, f4.class, f5.class, f6.class,
                        f7.class, f8.class, f9.class, f10.class, f11.class, f12.class, f13.class, f14.class, f15.class, f16.class},
                new Class<?>[] {PdfViewerG1.class, PdfViewerG2.class, PdfViewerG3.class, g4.class, g5.class, g6.class,
                        g7.class, g8.class, g9.class, g10.class, g11.class, g12.class, g13.class, g14.class, g15.class, g16.class});
    }

    @Test
    public void infoShowsPrivacyPolicy() {
        Activity info = Robolectric.buildActivity(info.class).setup().get();
        String text = ((TextView) info.findViewById(R.id.privacyText)).getText().toString();
        assertTrue(text, text.startsWith("Privacy policy") && text.contains("advertising id"));
    }

    @Test
    public void advertOpensStoreSearchAndCloses() {
        Activity advert = Robolectric.buildActivity(Advert.class).setup().get();
        Intent store = shadowOf(advert).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=com.dev.mox", store.getDataString());
        assertTrue(advert.isFinishing());
    }

    @Test
    public void withNoStoreAppRateAndMoreAppsSaySoInsteadOfCrashing() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed activity resolves, which is how a device without a store app behaves. With
        // it off, Robolectric records any intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> listScreen : List.of(TaskListTwoActivity.class, TaskListThreeActivity.class)) {
            Activity activity = Robolectric.buildActivity(listScreen).setup().get();
            // The PopupMenu serves only to supply a real Menu for onCreateOptionsMenu to fill.
            Menu menu = new PopupMenu(activity, activity.findViewById(R.id.listView)).getMenu();
            activity.onCreateOptionsMenu(menu);
            activity.onOptionsItemSelected(menu.findItem(R.id.action_rate));
            assertEquals("NO APP STORE FOUND ON THIS DEVICE", ShadowToast.getTextOfLatestToast());
        }
        // The reset keeps the toast left by the list screens from satisfying the check on Advert.
        ShadowToast.reset();
        assertTrue(Robolectric.buildActivity(Advert.class).setup().get().isFinishing());
        assertEquals("NO APP STORE FOUND ON THIS DEVICE", ShadowToast.getTextOfLatestToast());
    }

    private static void checkRowsAndMenu(Class<? extends Activity> listScreen, String paper,
                                         Class<?>[] rowScreens, Class<?>[] menuScreens) {
        Activity activity = Robolectric.buildActivity(listScreen).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // 17 rows: TASK 1 to TASK 16, then the more-apps row at index 16.
        assertEquals(17, list.getAdapter().getCount());
        for (int i = 0; i < 16; i++) {
            assertEquals("TASK " + (i + 1), rowText(list, i, R.id.rowTitle));
            assertEquals(paper, rowText(list, i, R.id.rowSubtitle));
            assertEquals(R.mipmap.ict, rowIcon(list, i));
            assertEquals(rowScreens[i].getName(), openedByRow(activity, list, i).getComponent().getClassName());
        }
        assertEquals("DOWNLOAD MORE ACADEMIC APPS FROM US", rowText(list, 16, R.id.rowTitle));
        assertEquals("More apps", rowText(list, 16, R.id.rowSubtitle));
        assertEquals(R.mipmap.mo, rowIcon(list, 16));
        assertEquals(Advert.class.getName(), openedByRow(activity, list, 16).getComponent().getClassName());

        Menu menu = new PopupMenu(activity, list).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        for (int i = 0; i < 16; i++) {
            // The ids are found by name, for example i = 0 gives "action_j1". A missing name
            // yields 0, findItem then returns null, and openedByMenu fails on getTitle.
            int id = activity.getResources().getIdentifier("action_j" + (i + 1), "id", activity.getPackageName());
            assertEquals(menuScreens[i].getName(), openedByMenu(activity, menu, id).getComponent().getClassName());
        }
        assertEquals(info.class.getName(), openedByMenu(activity, menu, R.id.action_pri).getComponent().getClassName());
        assertEquals(Advert.class.getName(), openedByMenu(activity, menu, R.id.action_mo).getComponent().getClassName());
        // Both action_mo and action_moo must lead to Advert.
        assertEquals(Advert.class.getName(), openedByMenu(activity, menu, R.id.action_moo).getComponent().getClassName());
        assertEquals("market://details?id=com.dev.mox.lbiopaps", openedByMenu(activity, menu, R.id.action_rate).getDataString());
        Intent chooser = openedByMenu(activity, menu, R.id.action_share);
        // The chooser carries the actual share intent in EXTRA_INTENT, so the text is read from
        // that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dev.mox.lbiopaps"));
    }

    private static String rowText(ListView list, int position, int viewId) {
        // A null convertView makes the adapter inflate a fresh row, so the result does not depend
        // on what the ListView has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    private static int rowIcon(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // getCreatedFromResId gives back the resource id the drawable was made from, which is the
        // id passed to setImageResource.
        return shadowOf(((ImageView) row.findViewById(R.id.rowIcon)).getDrawable()).getCreatedFromResId();
    }

    private static Intent openedByRow(Activity activity, ListView list, int position) {
        // Clicks with no view, using the position as the id as well.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent openedByMenu(Activity activity, Menu menu, int id) {
        MenuItem item = menu.findItem(id);
        assertTrue(item.getTitle().length() > 0);
        // getNextStartedActivity removes and returns the oldest queued intent, or null when the
        // item started nothing, in which case callers fail on getComponent().
        activity.onOptionsItemSelected(item);
        return shadowOf(activity).getNextStartedActivity();
    }
}
