/*
 * Holds the string keys that screens pass each other in Intent extras, the action values that say
 * which list a screen shows, and the year labels. It also has two helpers: getTitle turns an
 * action into a localized screen title, and GetDialog builds a message dialog that blocks the
 * screen.
 */
package com.tordarix.hindi_current_affairs.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.tordarix.hindi_current_affairs.R;

public class AppConstants {
    // Intent extras
    public static final String ACTION_FOR = "ACTION_FOR";
    public static final String NUMBER_OF_ITEM = "NUMBER_OF_ITEM";
    public static final String SINGLE_FILE_PATH = "SINGLE_FILE_PATH";
    public static final String TITLE = "TITLE";
    public static final String YEAR = "YEAR";
    public static final String MONTH = "MONTH";
    public static final String CURRENT_AFFAIRS_QUIZ_YEAR = "CURRENT_AFFAIRS_QUIZ_YEAR";
    public static final String VIDEO_YEAR = "VIDEO_YEAR";

    // Actions
    public static final String CURRENT_AFFAIRS_QUIZ = "CURRENT_AFFAIRS_QUIZ";
    public static final String GK_QUIZ = "GK_QUIZ";
    public static final String REASONING_QUIZ = "REASONING_QUIZ";
    public static final String MATHS_QUIZ = "MATHS_QUIZ";
    public static final String IMPORTANT_TOPICS_QUIZ = "IMPORTANT_TOPICS_QUIZ";
    public static final String HINDI_QUIZ = "HINDI_QUIZ";
    public static final String VIDEO_REQUEST = "VIDEO_REQUEST";

    // Current-affairs years; each is also the label of that year's record in the database
    public static final String CURRENT_AFFAIRS_QUIZ_2017 = "2017";
    public static final String CURRENT_AFFAIRS_QUIZ_2018 = "2018";
    public static final String CURRENT_AFFAIRS_QUIZ_2019 = "2019";
    public static final String CURRENT_AFFAIRS_QUIZ_2020 = "2020";
    public static final String CURRENT_AFFAIRS_QUIZ_2021 = "2021";
    public static final String CURRENT_AFFAIRS_QUIZ_2022 = "2022";
    public static final String CURRENT_AFFAIRS_QUIZ_2023 = "2023";

    public static final String CURRENTGK_BASE_PATH = "CurrentGK/";
    /**
     * The receiver posts a notification only for broadcasts with this action. The tests send it
     * with the app's package set and a "Message" extra; any other action posts nothing.
     */
    public static final String BROADCAST_NOTIFICATION_ACTION = "com.tordarix.hindi_current_affairs.GENERATE_NOTIFICATION";

    /**
     * Only CURRENT_AFFAIRS_QUIZ and VIDEO_REQUEST have titles; every other action, GK_QUIZ
     * included, yields an empty string. actionFor must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    public static String getTitle(String actionFor, Context context) {
        int title;
        switch (actionFor) {
            case CURRENT_AFFAIRS_QUIZ:
                title = R.string.current_affairs_title;
                break;
            case VIDEO_REQUEST:
                title = R.string.video_title;
                break;
            default:
                return "";
        }
        return context.getString(title);
    }

    /**
     * The dialog cannot be closed with Back or an outside touch and has no buttons, so the caller
     * must dismiss it. It is only created here, not shown.
     */
    public static Dialog GetDialog(String message, Activity activity) {
        return new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).create();
    }
}
