/*
 * Sends the notification broadcast to GenerateNotificationReceiver and checks what it posts
 * through the shadow of NotificationManager. It checks the message as the notification's text, an
 * existing channel, a content intent that opens the home screen with the message in a dialog, and
 * ids counted in preferences that wrap after 99.
 */
package com.tordarix.hindi_current_affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tordarix.hindi_current_affairs.Utility.AppConstants;
import com.tordarix.hindi_current_affairs.preference.PreferenceConnector;
import com.tordarix.hindi_current_affairs.receiver.GenerateNotificationReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void broadcast(String message) {
        // setPackage makes the broadcast explicit to this app; idle then delivers it on the main
        // looper before the test reads the notifications.
        app.sendBroadcast(new Intent(AppConstants.BROADCAST_NOTIFICATION_ACTION)
                .setPackage(app.getPackageName()).putExtra("Message", message));
        AppLauncher.idle();
    }

    @Test
    public void theBroadcastPostsTheMessageWhoseTapOpensTheHomeScreenWithIt() throws Exception {
        // The receiver is exported, so the action can also be delivered from outside the app.
        assertTrue(app.getPackageManager().getReceiverInfo(
                new ComponentName(app, GenerateNotificationReceiver.class), 0).exported);
        broadcast("आज की खबर");
        Notification notification = notifications.getNotification(0);
        assertEquals("आज की खबर", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(notification.getChannelId()));
        // Opens exactly the intent the notification would fire, without going through the
        // launcher.
        open(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("आज की खबर", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void notificationIdsWrapFrom99To0AndTheReusedIdOpensItsOwnMessage() {
        broadcast("first");
        // Forces the stored counter to 99 after the first message took id 0.
        PreferenceConnector.writeInteger(app, "NOTIFICATION_ID", 99);
        broadcast("99");
        broadcast("0");
        // Traced: with the counter at 99 the post goes to id 99, the next post wraps to id 0 and
        // replaces "first", and the counter is left at 1.
        assertEquals("99", notifications.getNotification(99).extras.getString(Notification.EXTRA_TEXT));
        Notification wrapped = notifications.getNotification(0);
        assertEquals("0", wrapped.extras.getString(Notification.EXTRA_TEXT));
        // The reused id carries the new message, not the one first posted at id 0.
        assertEquals("0", shadowOf(wrapped.contentIntent).getSavedIntent().getStringExtra("Message"));
        assertEquals(1, PreferenceConnector.readInteger(app, "NOTIFICATION_ID", 0));
    }

    @Test
    public void anotherActionPostsNothing() {
        // Called directly, so the receiver's own action check is what is exercised, not
        // intent-filter matching.
        new GenerateNotificationReceiver().onReceive(app, new Intent("another.ACTION").putExtra("Message", "x"));
        assertEquals(0, notifications.size());
    }
}
