package com.dev.mox.lbiopaps;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The lists ask for a rating from their third creation on (0 days, 3 launches, 3 days' reminder). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "rating")
public class RatePromptTest {

    @Test
    public void promptShowsAtThirdListCreationAndNotBefore() {
        assertNull(promptAfterCreating(TaskListTwoActivity.class));
        assertNull(promptAfterCreating(TaskListThreeActivity.class));
        assertTrue(promptAfterCreating(TaskListTwoActivity.class).isShowing());
    }

    @Test
    public void laterHoldsThePromptBackForThreeDays() {
        promptAfterCreating(TaskListTwoActivity.class);
        promptAfterCreating(TaskListTwoActivity.class);
        promptAfterCreating(TaskListTwoActivity.class).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3).minusMinutes(1));
        assertNull(promptAfterCreating(TaskListThreeActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(promptAfterCreating(TaskListThreeActivity.class).isShowing());
    }

    private static AlertDialog promptAfterCreating(Class<? extends Activity> listScreen) {
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(listScreen).setup();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }
}
