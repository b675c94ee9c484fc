/*
 * Only changes the startup order; everything else comes from MyApplication.
 */
package com.tordarix.hindi_current_affairs.activity;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/**
 * Picked up by Robolectric in place of MyApplication ("Test" + the manifest's application class).
 * Robolectric creates no manifest provider before Application.onCreate, so start androidx.startup's
 * provider first, as Android does: it runs ProcessLifecycleInitializer, which AppOpenManager needs.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // The authority is the one androidx.startup registers: the package name plus
        // ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        super.onCreate();
    }
}
