/*
 * Drives the app through a list of taps and reports each screen. main passes the taps to the
 * Robolectric method launch. launch keeps the open activities as a stack, replays each tap against
 * the top one, then mirrors Android's stack change: a started intent pushes a new screen, and a
 * finishing one pops back to the screen below. The static helpers for building activities, running
 * the main looper and finding and tapping views are also used by AppTestBase.
 */
package com.tordarix.hindi_current_affairs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android's launcher does (MyApplication, then the MAIN/LAUNCHER
 * activity), prints the texts on the screen and saves it as target/screen-N.png. Each argument is a
 * tap, by a view's text, a menu item's title, or "back"; each new screen is printed and saved too.
 * It is no test (surefire does not pick it up) and asserts nothing:
 *   mvn -q test-compile exec:java -Dexec.args="'करेंट अफेयर्स 2019' 'मार्च 2019'"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppLauncher {
    /**
     * The head is the top screen; push, peek and pop all work at the head, so screens.peek() is
     * always the activity being shown.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The test runs in Robolectric's own class loader: hand the taps over as a property.
        System.setProperty("app.taps", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit status is 0 only when launch ran without failure, so a calling script can tell a
        // crash apart.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The launch intent names the MAIN/LAUNCHER activity with its component set, which setup
        // needs.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launcher);
        show(0);
        String taps = System.getProperty("app.taps", "");
        int step = 0;
        // Splitting an empty string yields one empty element, which would count as a tap on "", so
        // no arguments must mean no taps.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\n")) {
            Activity activity = screens.peek().get();
            System.out.println("\n>> tap: " + tap);
            // "back" goes to onBackPressed. Any other tap is tried as text first, and as a toolbar
            // menu title only when the text tap found nothing.
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (!tapText(activity, tap) && !tapMenuItem(activity.getWindow().getDecorView(), tap)) {
                System.out.println("(nothing on the screen reads \"" + tap + "\")");
            }
            idle();
            // Checked only after idle, so that work the tap posted to the main looper has run
            // before the started intent is read.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The old screen stays created beneath the new one, as on a device, so a later
                // back can restart and resume it.
                screens.peek().pause().stop();
                open(next);
            } else if (activity.isFinishing() && screens.size() > 1) {
                // Reached only when the activity is finishing and another screen lies below it; a
                // finishing last screen is never popped and is shown again.
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
                idle();
            }
            // Tap steps count from 1, so screen-0.png is always the first screen and screen-N.png
            // is the screen after tap N.
            show(++step);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        screens.push(setup(intent));
        idle();
    }

    /** Creates, starts and resumes the activity that the intent names, as Android does. */
    public static ActivityController<? extends Activity> setup(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly; an implicit intent has none, and
        // getComponent() then returns null.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static void idle() {
        // Runs every task already queued on the main looper, so posted layout passes, clicks and
        // broadcasts take effect before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A dialog on top takes the tap; else the activity's view with that text, tapped at its centre. */
    public static boolean tapText(Activity activity, String text) {
        // Only the latest dialog is checked. While it is showing it takes the tap alone, and the
        // activity beneath is not searched even if it has the text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View view = find(dialog.getWindow().getDecorView(), text);
            if (view != null) {
                // Dialog views are clicked directly rather than by touch, since the dialog has its
                // own window outside the activity's touch dispatch.
                view.performClick();
            }
            return view != null;
        }
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        // Scrolls the view's own bounds into sight first, then idles so the scroll's layout
        // settles before the view's position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window coordinates of the centre: a row at (0, 200) that is 411 by 48 px is
        // tapped at (205.5, 224).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent as real touch events through the activity, not performClick, so RecyclerView item
        // touch listeners such as the home screen's see the tap. The up event comes 50 ms after
        // the down so it reads as a short tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    public static View find(View view, String text) {
        // Depth first, and the first match wins. isShown needs the view and all its ancestors
        // visible, and the whole text must be equal, so a row reading "X 2019" is not found by
        // "2019".
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches every Toolbar in the tree depth first and runs the first item whose title is equal;
     * a null title compares as "null".
     */
    public static boolean tapMenuItem(View view, String title) {
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                MenuItem item = toolbar.getMenu().getItem(i);
                if (title.equals(String.valueOf(item.getTitle()))) {
                    toolbar.getMenu().performIdentifierAction(item.getItemId(), 0);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapMenuItem(group.getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void show(int step) throws Exception {
        Activity activity = screens.peek().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            printTexts(dialog.getWindow().getDecorView());
        }
        // Each screen must have a toolbar with this id, or findViewById returns null and the menu
        // loop throws.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            System.out.println("[menu] " + item.getTitle() + (item.isChecked() ? " (checked)" : ""));
        }
        // The decor view must already be laid out, because a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, whose target folder must exist or the
        // FileOutputStream throws.
        String file = "target/screen-" + step + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    private static void printTexts(View view) {
        // Stops at the first hidden view, so nothing under a GONE or INVISIBLE parent is printed;
        // empty TextViews are skipped as well.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
