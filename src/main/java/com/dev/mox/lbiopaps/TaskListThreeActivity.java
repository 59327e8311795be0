/*
 * Lists sixteen paper three tasks and one last row under a banner ad, and opens one screen for
 * each row tapped or menu item chosen. onCreate sets up the rating prompt, the banner, a
 * connectivity toast and then the list with its click listener, in that order, after the layout
 * exists. The options menu is inflated from menu_three. onOptionsItemSelected walks a fixed chain
 * of id checks that open the store listing, a share chooser or a mapped screen, and passes any
 * other id to the superclass.
 */
package com.dev.mox.lbiopaps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.AdRequestFactory;
import helpers.TaskListAdapter;
import hotchemi.android.rate.AppRate;

/**
 * All fields are public; listView and adView stay null until onCreate has set the layout and
 * looked them up.
 */
public class TaskListThreeActivity extends AppCompatActivity {
    public ListView listView;
    /**
     * tasks, subtitles and icons each hold 17 entries that line up by index: 0 to 15 are the task
     * rows and 16 is the last row. A row added here must also be added to the other two arrays and
     * to the click switch.
     */
    public String tasks[] = {"TASK 1", "TASK 2", "TASK 3", "TASK 4", "TASK 5", "TASK 6", "TASK 7", "TASK 8", "TASK 9", "TASK 10", "TASK 11", "TASK 12", "TASK 13", "TASK 14", "TASK 15", "TASK 16","DOWNLOAD MORE ACADEMIC APPS FROM US"};

    public String subtitles[] = {"paper three", "paper three", "paper three", "paper three", "paper three", "paper three", "paper three", "paper three", "paper three", "paper three",
            "paper three", "paper three", "paper three", "paper three", "paper three", "paper three","More apps"};

    /**
     * Every task row uses the same icon resource, and only the last row uses a different one.
     */
    public Integer[] icons = {R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict,
            R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.mo};
    
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; looked up earlier, adView
        // and listView would be null and the calls on them would throw.
        setContentView(R.layout.activity_a3);

        // Configure and show the rating prompt
        AppRate appRate = AppRate.with(this);
        // These three settings are made on the instance before monitor() and the condition
        // check that follow.
        appRate.setInstallDays(0);
        appRate.setLaunchTimes(3);
        appRate.setRemindInterval(3);
        // monitor() runs on every creation of this screen, and the condition check comes right
        // after it, so the library sees the current launch before it decides.
        appRate.monitor();
        // Whether a prompt actually appears depends on AppRate's own conditions, so this call
        // may show nothing.
        AppRate.showRateDialogIfMeetsConditions(this);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        // AdRequestFactory builds the request, and the banner loads it in the background, so the
        // list below is set up without waiting for the ad.
        adView.loadAd(adRequest);


        // Nothing checks the connection first, so this toast appears on every creation of this
        // screen, online or not.
        Toast.makeText(this,
                "TURN ON INTERNET CONNECTION FOR BETTER EXPERIENCE",
                Toast.LENGTH_LONG).show();
        listView = findViewById(R.id.listView);
        // The adapter is built from this activity and the three fixed arrays, so the list shows
        // the 17 rows they define.
        listView.setAdapter(new TaskListAdapter(TaskListThreeActivity.this, tasks, subtitles, icons));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is the array index. 0 to 15 open PdfViewerF1 to PdfViewerF3 and then
                // f4 to f16, and 16 opens Advert. Any other position does nothing, so a new row
                // needs its own case.
                switch (position){
                    case 0:
                        // The application context only names the package for the target class;
                        // startActivity is still called on this activity.
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), PdfViewerF1.class));
                        break;
                    case 1:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), PdfViewerF2.class));
                        break;
                    case 2:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), PdfViewerF3.class));
                        break;
                    // From position 3 on, the class number is the position plus one: tapping the
                    // fourth row gives position 3 and opens f4.
                    case 3:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f4.class));
                        break;
                    case 4:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f5.class));
                        break;
                    case 5:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f6.class));
                        break;
                    case 6:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f7.class));
                        break;
                    case 7:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f8.class));
                        break;
                    case 8:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f9.class));
                        break;
                    case 9:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f10.class));
                        break;
                    case 10:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f11.class));
                        break;
                    case 11:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f12.class));
                        break;
                    case 12:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f13.class));
                        break;
                    case 13:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f14.class));
                        break;
                    case 14:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f15.class));
                        break;
                    case 15:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), f16.class));
                        break;
                    case 16:
                        startActivity(new Intent(TaskListThreeActivity.this.getApplicationContext(), Advert.class));
                        break;
                }
            }

        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_three, menu);
        // Returning true lets the inflated menu be shown; returning false would keep it hidden.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks below are separate ifs, not else-ifs, so only a branch that returns ends the
        // chain early.
        int id = item.getItemId();
        // This branch has no return, so the remaining checks still run after it; none match this
        // id, and the method ends at the superclass call.
        if (id == R.id.action_rate ) {
            // The market: scheme opens the store listing for this package. If no installed app
            // handles it, a toast says so.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dev.mox.lbiopaps"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Catching the exception keeps the screen open instead of crashing when no
                // installed app can handle the market link.
                Toast.makeText(this, "NO APP STORE FOUND ON THIS DEVICE", Toast.LENGTH_LONG).show();
            }

        }
        // Like the rate branch, this one has no return and reaches the superclass call after the
        // chooser starts.
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "I SUGGEST THIS APP FOR YOU .check it at https://play.google.com/store/apps/details?id=com.dev.mox.lbiopaps");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            // The chooser asks which app to use each time, and the text extra carries the store
            // link that gets shared.
            startActivity(Intent.createChooser(shareIntent, "Share The application to a friend  Using"));

        }
        if (id == R.id.action_pri) {
            // From here on, each branch starts one screen and returns true, marking the item as
            // handled so the superclass is not asked.
            startActivity(new Intent(this, info.class));
            return true;
        }
        if (id == R.id.action_j1) {
            // Items j1 to j3 open PdfViewerG1 to PdfViewerG3, and j4 to j16 open g4 to g16 with
            // the same number, so action_j7 opens g7.
            startActivity(new Intent(this, PdfViewerG1.class));
            return true;
        }
        if (id == R.id.action_j2) {
            startActivity(new Intent(this, PdfViewerG2.class));
            return true;
        }
        if (id == R.id.action_j3) {
            startActivity(new Intent(this, PdfViewerG3.class));
            return true;
        }
        if (id == R.id.action_j4) {
            startActivity(new Intent(this, g4.class));
            return true;
        }
        if (id == R.id.action_j5) {
            startActivity(new Intent(this, g5.class));
            return true;
        }
        if (id == R.id.action_j6) {
            startActivity(new Intent(this, g6.class));
            return true;
        }
        if (id == R.id.action_j7) {
            startActivity(new Intent(this, g7.class));
            return true;
        }
        if (id == R.id.action_j8) {
            startActivity(new Intent(this, g8.class));
            return true;
        }
        if (id == R.id.action_j9) {
            startActivity(new Intent(this, g9.class));
            return true;
        }
        if (id == R.id.action_j10) {
            startActivity(new Intent(this, g10.class));
            return true;
        }
        if (id == R.id.action_j11) {
            startActivity(new Intent(this, g11.class));
            return true;
        }
        if (id == R.id.action_j12) {
            startActivity(new Intent(this, g12.class));
            return true;
        }
        if (id == R.id.action_j13) {
            startActivity(new Intent(this, g13.class));
            return true;
        }
        if (id == R.id.action_j14) {
            startActivity(new Intent(this, g14.class));
            return true;
        }
        if (id == R.id.action_j15) {
            startActivity(new Intent(this, g15.class));
            return true;
        }
        if (id == R.id.action_j16) {
            startActivity(new Intent(this, g16.class));
            return true;
        }
        if (id == R.id.action_mo) {
            // action_mo and action_moo both open Advert, so either menu item leads to the same
            // screen.
            startActivity(new Intent(this, Advert.class));
            return true;
        }
        if (id == R.id.action_moo) {
            startActivity(new Intent(this, Advert.class));
            return true;
        }
        // Ids that match no branch reach here, as do the rate and share items once their branches
        // have run.
        return super.onOptionsItemSelected(item);
    }
}
