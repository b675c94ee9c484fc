/*
 * Builds the home list from one years array: seven current-affairs rows followed by seven video
 * rows, in the same year order. A tap maps its row position back onto that array and opens
 * Chapter_List or Video_Activity, with the action and the year in extras. When the screen is
 * launched from a notification, the intent's "Message" extra is shown in a dialog.
 */
package com.tordarix.hindi_current_affairs.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.Utility.AppConstants;
import com.tordarix.hindi_current_affairs.Utility.CommonFunction;
import com.tordarix.hindi_current_affairs.adapter.ChapterList_Adapter;
import com.tordarix.hindi_current_affairs.model.Chapter_DTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a row for each current-affairs year, then a row for each video year.
 */
public class Main_Activity extends AppCompatActivity {
    /**
     * Shared by both halves of the list and by the click handler, so its order fixes both the row
     * order and which year each tap opens.
     */
    String[] years = {AppConstants.CURRENT_AFFAIRS_QUIZ_2017, AppConstants.CURRENT_AFFAIRS_QUIZ_2018,
            AppConstants.CURRENT_AFFAIRS_QUIZ_2019, AppConstants.CURRENT_AFFAIRS_QUIZ_2020,
            AppConstants.CURRENT_AFFAIRS_QUIZ_2021, AppConstants.CURRENT_AFFAIRS_QUIZ_2022,
            AppConstants.CURRENT_AFFAIRS_QUIZ_2023};
    private List<Chapter_DTO> serviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_list);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        CommonFunction.setFont(findViewById(R.id.chapter_root), typeface);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String currentAffairsTitle = AppConstants.getTitle(AppConstants.CURRENT_AFFAIRS_QUIZ, this);
        String videoTitle = AppConstants.getTitle(AppConstants.VIDEO_REQUEST, this);
        for (String year : years) {
            // Row text is the title, a space and the year; a tap by text must match this whole
            // string.
            serviceList.add(new Chapter_DTO(currentAffairsTitle + " " + year, false, ""));
        }
        for (String year : years) {
            serviceList.add(new Chapter_DTO(videoTitle + " " + year, false, ""));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChapterList_Adapter(this, serviceList));
        recyclerView.addOnItemTouchListener(new Chapter_List.RecyclerTouchListener(this, recyclerView, new Chapter_List.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent;
                // Positions 0 to 6 are current-affairs rows and 7 to 13 are video rows, so the
                // remainder gives the year for both halves. For example, position 9 gives 9 % 7 =
                // 2, which is "2019", and because 9 is 7 or more it opens the video screen.
                String year = years[position % years.length];
                if (position < years.length) {
                    intent = new Intent(Main_Activity.this, Chapter_List.class);
                    intent.putExtra(AppConstants.ACTION_FOR, AppConstants.CURRENT_AFFAIRS_QUIZ);
                    intent.putExtra(AppConstants.CURRENT_AFFAIRS_QUIZ_YEAR, year);
                } else {
                    intent = new Intent(Main_Activity.this, Video_Activity.class);
                    intent.putExtra(AppConstants.ACTION_FOR, AppConstants.VIDEO_REQUEST);
                    intent.putExtra(AppConstants.VIDEO_YEAR, year);
                }
                startActivity(intent);
                // Must follow startActivity so the slide animations apply to this transition.
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Opened from a notification: show its message.
        String message = getIntent().getStringExtra("Message");
        // Null on a normal launch, so the dialog appears only when the notification's intent
        // carried a message.
        if (message != null) {
            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton("OK", null).show();
        }
    }
}
