/*
 * Creates list screens one after another within a single test and reads the latest AlertDialog
 * after each. It expects nothing after the first two creations and a showing dialog after the
 * third. Mixing the two list classes shows that the count is shared between them rather than kept
 * per screen.
 */
package com.dev.mox.lbiopaps;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.reflect.Field;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The lists ask for a rating from their third creation on (0 days, 3 launches). */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    @Before
    public void forgetTheApplicationOfEarlierTests() throws Exception {
        // AppRate keeps the first context it is given, and each test has an application of its own.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        // setAccessible allows the write even if the field is not public. Passing null as the
        // target in set only works because the field is static.
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @Test
    public void promptShowsAtThirdListCreationAndNotBefore() {
        assertNull(promptAfterCreating(TaskListTwoActivity.class));
        assertNull(promptAfterCreating(TaskListThreeActivity.class));
        assertTrue(promptAfterCreating(TaskListTwoActivity.class).isShowing());
    }

    private static AlertDialog promptAfterCreating(Class<? extends Activity> listScreen) {
        // Without this reset, a dialog recorded by an earlier creation would be returned as if
        // this one had shown it; getLatestAlertDialog gives null when none was recorded.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(listScreen).setup();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }
}
