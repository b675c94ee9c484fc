/*
 * Static helpers used across screens: applying one typeface to a whole view tree, checking the
 * active network for a connection or a VPN, showing a no-connection alert, and loading SQLCipher's
 * native libraries.
 */
package com.tordarix.hindi_current_affairs.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

public class CommonFunction {

    /**
     * Walks the tree depth first. Buttons and edit texts are TextView subclasses, so they get the
     * typeface too. Only the children present at the time of the call are changed.
     */
    public static void setFont(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                setFont((ViewGroup) child, typeface);
            }
        }
    }

    /**
     * False whenever no capabilities are reported for the active network; true only when that
     * network carries the VPN transport.
     */
    public static boolean isVPNConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * True only when there is an active network and it reports itself connected; with no active
     * network the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void networkAlert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Only the native libraries are loaded here; SQLCipher needs them loaded before any of its
     * databases is opened.
     */
    public static void InitializeSQLCipher(Activity activity, SQLiteDatabase database, String key) {
        SQLiteDatabase.loadLibs(activity);
    }
}
