/*
 * Builds a menu from four parallel arrays: labels, subtitles and icons go to TaskListAdapter, and
 * the click listener uses the tapped position to pick a class from screens and start it. The last
 * two rows lead to the other list activities instead of single screens.
 */
package com.dev.mox.lbiopaps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.AdRequestFactory;
import helpers.TaskListAdapter;

/**
 * The start: paper one's task screens, then the lists of the two other papers. Row i opens
 * screens[i].
 */
public class TaskListOneActivity extends AppCompatActivity {
    public ListView listView;
    /**
     * Index ties the arrays together: entry k of tasks, subtitles, icons and screens describes one
     * row, so all four must keep 11 entries in the same order. Example: position 9 is "PAPER TWO"
     * with subtitle "sixteen tasks" and opens TaskListTwoActivity.
     */
    public String tasks[] = {"TASK 1", "TASK 2", "TASK 10", "TASK 11", "TASK 12", "TASK 13", "TASK 14", "TASK 15", "TASK 16", "PAPER TWO", "PAPER THREE"};

    public String subtitles[] = {"paper one", "paper one", "paper one", "paper one", "paper one", "paper one", "paper one", "paper one", "paper one",
            "sixteen tasks", "sixteen tasks"};

    public Integer[] icons = {R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict, R.mipmap.ict,
            R.mipmap.ict, R.mipmap.ict};

    public Class<?>[] screens = {PdfPaper1Activity.class, PdfPaper2Activity.class, b10.class, b11.class, b12.class, b13.class, b14.class, b15.class, b16.class,
            TaskListTwoActivity.class, TaskListThreeActivity.class};

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a1);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);

        listView = findViewById(R.id.listView);
        listView.setAdapter(new TaskListAdapter(this, tasks, subtitles, icons));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position comes straight from the list and indexes screens directly, so a row
                // with no matching screens entry would throw ArrayIndexOutOfBoundsException here.
                startActivity(new Intent(TaskListOneActivity.this, screens[position]));
            }
        });
    }
}
