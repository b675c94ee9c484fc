/*
 * Gives tests a short vocabulary for walking the app. home starts the launcher activity, tap
 * presses a text through AppLauncher and hands back the intent it caused, and open turns that
 * intent into the next running activity.
 */
package com.tordarix.hindi_current_affairs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Walks the app as a person does: from the launcher's intent, tapping texts on the screen, and
 * opening each screen with the intent that the app itself sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTestBase {

    protected static Activity open(Intent intent) throws ClassNotFoundException {
        return AppLauncher.setup(intent).get();
    }

    protected static Activity home() throws ClassNotFoundException {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Taps the text and returns the intent of the screen that the tap opened, or null. */
    protected static Intent tap(Activity activity, String text) {
        // A missing text fails the test at once, instead of letting a later assertion fail with an
        // unrelated message.
        if (!AppLauncher.tapText(activity, text)) {
            throw new AssertionError("nothing on the screen reads " + text);
        }
        AppLauncher.idle();
        // Null when the tap started no activity, for instance when it only showed a dialog.
        return shadowOf(activity).getNextStartedActivity();
    }
}
