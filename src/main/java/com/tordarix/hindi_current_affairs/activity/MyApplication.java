/*
 * Creates one AppOpenManager when the process starts, before any activity, and keeps it for the
 * application's lifetime.
 */
package com.tordarix.hindi_current_affairs.activity;

import android.app.Application;

import com.tordarix.hindi_current_affairs.appopenadpkg.AppOpenManager;

public class MyApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
