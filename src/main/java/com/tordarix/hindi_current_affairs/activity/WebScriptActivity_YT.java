/*
 * Reads a title and a video ID from the starting intent's extras, shows the title in the toolbar
 * and loads the ID's embed page into the WebView.
 */
package com.tordarix.hindi_current_affairs.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordarix.hindi_current_affairs.R;

/**
 * Plays one video, through its embed page, under the video's title.
 */
public class WebScriptActivity_YT extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_yt);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getIntent().getStringExtra("YOUTUBE_VIDEO_TITLE"));

        WebView webView = findViewById(R.id.webview);
        // The embed page's player runs on JavaScript, which WebView leaves off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("YOUTUBE_VIDEO_ID"));
    }
}
