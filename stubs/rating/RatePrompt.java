// Small working replacement for the rating library the lists were written against, which cannot be
// had here: it counts launches, remembers the install time and the user's answer in
// SharedPreferences, and asks for a rating when the lists' settings are met.
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RatePrompt {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final long NEVER = -1;
    private static final String PREFS = "rate_prompt";
    private static final String INSTALL_TIME = "install_time";
    private static final String LAUNCHES = "launches";
    private static final String REMIND_TIME = "remind_time";
    private static final String OPTED_OUT = "opted_out";
    private static final RatePrompt INSTANCE = new RatePrompt();

    public int installDays;
    public int launchTimes;
    public int remindInterval;

    private Context context;
    private long installTime;
    private int launches;
    private long remindTime;
    private boolean optedOut;

    public static RatePrompt with(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public void monitor() {
        refresh();
        SharedPreferences.Editor editor = prefs().edit();
        if (!prefs().contains(INSTALL_TIME)) {
            installTime = System.currentTimeMillis();
            editor.putLong(INSTALL_TIME, installTime);
        }
        launches++;
        editor.putInt(LAUNCHES, launches).apply();
    }

    public void refresh() {
        SharedPreferences prefs = prefs();
        installTime = prefs.getLong(INSTALL_TIME, 0);
        launches = prefs.getInt(LAUNCHES, 0);
        remindTime = prefs.getLong(REMIND_TIME, NEVER);
        optedOut = prefs.getBoolean(OPTED_OUT, false);
    }

    public static boolean showIfMeetsConditions(final Activity activity) {
        final RatePrompt prompt = with(activity);
        prompt.refresh();
        long now = System.currentTimeMillis();
        if (prompt.optedOut
                || prompt.launches < prompt.launchTimes
                || now - prompt.installTime < prompt.installDays * DAY_MILLIS
                || (prompt.remindTime != NEVER && now - prompt.remindTime < prompt.remindInterval * DAY_MILLIS)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you find this app useful, please take a moment to rate it.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    prompt.prefs().edit().putBoolean(OPTED_OUT, true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNeutralButton("Later", (dialog, which) ->
                        prompt.prefs().edit().putLong(REMIND_TIME, System.currentTimeMillis()).apply())
                .setNegativeButton("No, thanks", (dialog, which) ->
                        prompt.prefs().edit().putBoolean(OPTED_OUT, true).apply())
                .show();
        return true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
