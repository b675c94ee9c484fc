/*
 * Turns a broadcast carrying the notification action into a status-bar notification that shows the
 * broadcast's "Message" text and opens Main_Activity when tapped. onReceive checks the action and
 * passes the text to displayRevertNotification, which builds and posts the notification. A counter
 * kept in preferences under "NOTIFICATION_ID" picks each notification's ID and is advanced after
 * every post, so IDs cycle from 0 to 99.
 */
package com.tordarix.hindi_current_affairs.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.Utility.AppConstants;
import com.tordarix.hindi_current_affairs.activity.Main_Activity;
import com.tordarix.hindi_current_affairs.preference.PreferenceConnector;

public class GenerateNotificationReceiver extends BroadcastReceiver {
    /**
     * The builder and the Android 8+ channel use this same ID, so the two must stay equal for the
     * notification to reach its channel.
     */
    private static final String CHANNEL_ID = "notification";

    private void displayRevertNotification(String notificationText, Context context) {
        // Estimating what notification ID to use, for current display
        int notificationIdCurrent = PreferenceConnector.readInteger(context, "NOTIFICATION_ID", 0);
        int notificationID;
        // Worked case: if the stored value is 99, this uses ID 99 and stores 100. The next call
        // reads 100, uses ID 0 and stores 1. At most 100 IDs are in use, and a later notification
        // replaces an older one with the same ID.
        if (notificationIdCurrent >= 100) {
            notificationID = 0;
        } else {
            notificationID = notificationIdCurrent;
        }

        Uri alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String notificationTitle = context.getString(R.string.app_name);
        Intent notiIntent = new Intent(context, Main_Activity.class);
        notiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tapped notification hands its own text to the activity under this key.
        notiIntent.putExtra("Message", notificationText);

        // The notification ID doubles as request code, so each notification keeps its own
        // PendingIntent carrying its own Message extra; FLAG_UPDATE_CURRENT puts the new Message
        // into the one that a reused ID still holds. From API 31 a mutability flag must be given
        // too or creation throws.
        PendingIntent intent = PendingIntent.getActivity(context, notificationID, notiIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder
                .setSmallIcon(getNotificationIcon(notificationBuilder, context))
                .setVibrate(new long[]{1, 1, 1})
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setWhen(System.currentTimeMillis())
                .setSound(alertSound)
                .setContentIntent(intent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification shows only on a channel, so the channel is made first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    notificationTitle, NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(notificationID, notificationBuilder.build());
        // The counter moves on only after a successful notify, so the next broadcast gets the
        // following ID.
        PreferenceConnector.writeInteger(context, "NOTIFICATION_ID", notificationID + 1);
    }

    // Get proper notification icon
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder, Context context) {
        // From API 21 the small white icon is paired with a large bitmap. Older versions use
        // app_icon alone.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (useWhiteIcon) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.noti));
        }
        return useWhiteIcon ? R.drawable.noti_small : R.drawable.app_icon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This toast appears for every broadcast received, before the action is checked.
        Toast.makeText(context, "Intent Detected.",
                Toast.LENGTH_LONG).show();
        // Only the notification action posts anything. Any other action just shows the toast.
        if (intent.getAction().equals(AppConstants.BROADCAST_NOTIFICATION_ACTION)) {
            Bundle extras = intent.getExtras();
            displayRevertNotification(extras.getString("Message"), context);
        }
    }
}
