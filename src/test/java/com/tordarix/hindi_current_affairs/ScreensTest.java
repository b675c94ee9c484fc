/*
 * Drives the app's screens under Robolectric, from the home list through a year's months to one
 * month's questions, and from a video year to its player. The helpers chain: months taps a year
 * row on a fresh home screen and opens the intent that comes back, and questions taps a month row
 * on that screen, so each call builds a new chain of activities. Tests check row counts, intent
 * extras, toolbar titles, answer visibility and closing animations against fixed expected values.
 * The last test rewrites the encrypted video record in the app's database to check how a gap in
 * the months is handled.
 */
package com.tordarix.hindi_current_affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.hindi_current_affairs.Utility.AppConstants;
import com.tordarix.hindi_current_affairs.activity.Main_Activity;
import com.tordarix.hindi_current_affairs.activity.SingleQuestion_Activity;
import com.tordarix.hindi_current_affairs.activity.Video_Activity;
import com.tordarix.hindi_current_affairs.activity.WebScriptActivity_YT;
import com.tordarix.hindi_current_affairs.cryptography.AESEnDecryption;
import com.tordarix.hindi_current_affairs.db.SqlLiteDbHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScreensTest extends AppTestBase {

    /**
     * Every list screen here (home, months, questions) uses the same recycler_view id, so one
     * lookup serves them all.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * The row label is the Hindi current-affairs prefix, a space and the year, e.g. "करेंट अफेयर्स
     * 2023" for "2023"; tap returns the intent that open then starts.
     */
    private static Activity months(String year) throws Exception {
        return open(tap(home(), "करेंट अफेयर्स " + year));
    }

    /**
     * The month label is the Hindi month name, a space and the year, e.g. "मार्च" and "2019" give
     * "मार्च 2019".
     */
    private static Activity questions(String year, String month) throws Exception {
        return open(tap(months(year), month + " " + year));
    }

    @Test
    public void startOffersTheYearsAndVideoYears() throws Exception {
        Activity home = home();
        assertTrue(home instanceof Main_Activity);
        // The count covers every row of the home adapter, both kinds of year together.
        assertEquals(14, list(home).getAdapter().getItemCount());
        Intent videos = tap(home, "वीडियो 2017");
        assertEquals(Video_Activity.class.getName(), videos.getComponent().getClassName());
        // A video row is told apart by the VIDEO_REQUEST action, and its year travels as a string:
        // "2017" for the row "वीडियो 2017".
        assertEquals(AppConstants.VIDEO_REQUEST, videos.getStringExtra(AppConstants.ACTION_FOR));
        assertEquals("2017", videos.getStringExtra(AppConstants.VIDEO_YEAR));
    }

    @Test
    public void monthsOfAYearAreListedAndOpenTheirQuestions() throws Exception {
        Activity months = months("2023");
        assertEquals("करेंट अफेयर्स 2023", title(months));
        // 2023 expects 11 rows, one fewer than a full year.
        assertEquals(11, list(months).getAdapter().getItemCount());
        Intent march = tap(months, "मार्च 2023");
        assertEquals(SingleQuestion_Activity.class.getName(), march.getComponent().getClassName());
        // The path is the CurrentGK base, the year and the English month name, so "मार्च 2023"
        // gives "CurrentGK/2023/March". MONTH carries the English name, not the Hindi one.
        assertEquals("CurrentGK/2023/March", march.getStringExtra(AppConstants.SINGLE_FILE_PATH));
        assertEquals("March", march.getStringExtra(AppConstants.MONTH));
    }

    @Test
    public void aTapOfflineOnlyShowsTheAlert() throws Exception {
        Activity months = months("2019");
        ConnectivityManager cm = (ConnectivityManager) months.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the row must start nothing (tap gives null) and show an alert
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(tap(months, "मार्च 2019"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backAndUpCloseWithTheAnimation() throws Exception {
        Activity months = months("2019");
        // Back must finish the screen and queue pull_in_right as the enter animation of its
        // transition.
        months.onBackPressed();
        assertTrue(months.isFinishing());
        assertEquals(R.anim.pull_in_right, shadowOf(months).getPendingTransitionEnterAnimationResourceId());
        Activity questions = questions("2019", "मार्च");
        // The toolbar's Up button arrives as android.R.id.home and must close the screen as Back
        // does, with push_out_left as the exit animation.
        shadowOf(questions).clickMenuItem(android.R.id.home);
        assertTrue(questions.isFinishing());
        assertEquals(R.anim.push_out_left, shadowOf(questions).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void questionsAreNumberedWithABannerBeforeThe1stAnd7th() throws Exception {
        Activity questions = questions("2019", "मार्च");
        assertEquals("मार्च 2019", title(questions));
        RecyclerView.Adapter<?> adapter = list(questions).getAdapter();
        // 8 questions plus 2 banners make 10 rows: banner at 0, questions 1–6 at 1–6, banner at 7,
        // questions 7–8 at 8–9.
        assertEquals(10, adapter.getItemCount());
        for (int position : new int[]{0, 7}) {
            assertEquals(2, adapter.getItemViewType(position));
        }
        // Only questions are numbered, so the item after the second banner still reads "7." at
        // list position 8.
        assertNotNull(AppLauncher.find(questions.getWindow().getDecorView(), "1. नमूना प्रश्न 1: मार्च 2019 की प्रमुख घटना क्या थी?"));
        assertNotNull(AppLauncher.find(questions.getWindow().getDecorView(), "7. नमूना प्रश्न 7: मार्च 2019 की प्रमुख घटना क्या थी?"));
    }

    @Test
    public void theMenuItemShowsAndHidesEveryAnswer() throws Exception {
        Activity questions = questions("2019", "मार्च");
        View screen = questions.getWindow().getDecorView();
        // Answers start hidden: no answer text can be found before the menu item is tapped.
        assertNull(AppLauncher.find(screen, "नमूना उत्तर 1 (मार्च 2019)"));
        AppLauncher.tapMenuItem(screen, "उत्तर दिखाएँ");
        AppLauncher.idle();
        for (int n = 1; n <= 8; n++) {
            // All 8 answers must appear, so the toggle reaches every question, not only the first.
            assertNotNull(AppLauncher.find(screen, "नमूना उत्तर " + n + " (मार्च 2019)"));
        }
        // A second tap of the same item hides the answers again.
        AppLauncher.tapMenuItem(screen, "उत्तर दिखाएँ");
        AppLauncher.idle();
        // Only the child views now bound are checked; a child with no answer view, such as a
        // banner row, passes.
        for (int i = 0; i < list(questions).getChildCount(); i++) {
            View answer = list(questions).getChildAt(i).findViewById(R.id.answer);
            assertTrue(answer == null || answer.getVisibility() == View.GONE);
        }
    }

    @Test
    public void aMonthMissingFromTheRecordLeavesTheListEmptyAndTheAnswerMenuItemHarmless() throws Exception {
        // Opened straight from an intent with the extras a month row carries, so the screen reads
        // a month that has no record.
        Intent december = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SingleQuestion_Activity.class)
                .putExtra(AppConstants.SINGLE_FILE_PATH, AppConstants.CURRENTGK_BASE_PATH + "2023/December")
                .putExtra(AppConstants.ACTION_FOR, AppConstants.CURRENT_AFFAIRS_QUIZ)
                .putExtra(AppConstants.YEAR, "2023").putExtra(AppConstants.MONTH, "December");
        Activity questions = open(december);
        // With no record, the screen sets no adapter at all, so the adapter is null rather than
        // empty.
        assertNull(list(questions).getAdapter());
        // The answer toggle must run with no adapter behind it and still report the menu item as
        // tapped.
        assertTrue(AppLauncher.tapMenuItem(questions.getWindow().getDecorView(), "उत्तर दिखाएँ"));
    }

    @Test
    public void videosOfAYearListEveryMonthAndOpenThePlayer() throws Exception {
        Activity videos = open(tap(home(), "वीडियो 2019"));
        ViewGroup container = videos.findViewById(R.id.VideoDynamic_Lout);
        // Each of the 12 months adds 3 children, 36 in all. December's group starts at 11 × 3 =
        // 33, and its first child holds the month name.
        assertEquals(12 * 3, container.getChildCount());
        assertEquals("दिसम्बर", ((TextView) container.getChildAt(33).findViewById(R.id.video_month_name)).getText());
        Intent player = tap(videos, "करेंट अफेयर्स भाग 2");
        assertEquals(WebScriptActivity_YT.class.getName(), player.getComponent().getClassName());
        // The expected extras are those of January's part 2, the first row with this label.
        assertEquals("जनवरी भाग 2", player.getStringExtra("YOUTUBE_VIDEO_TITLE"));
        assertEquals("ca201901p2", player.getStringExtra("YOUTUBE_VIDEO_ID"));
    }

    @Test
    public void thePlayerShowsTheTitleAndPlaysTheVideo() throws Exception {
        Activity player = open(tap(open(tap(home(), "वीडियो 2018")), "करेंट अफेयर्स भाग 1"));
        assertEquals("जनवरी भाग 1", title(player));
        WebView web = player.findViewById(R.id.webview);
        // The player loads the YouTube embed URL built from the video id that the row sent.
        assertEquals("https://www.youtube.com/embed/ca201801p1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aMissingVideoMonthDropsItAndTheMonthsAfterIt() throws Exception {
        Activity home = home();
        SqlLiteDbHelper db = new SqlLiteDbHelper(home);
        // Get_IvrKey gives the two values the cipher needs. They are passed in the order 1, then
        // 0.
        ArrayList<String> key = db.Get_IvrKey(home);
        String link = "[{\"Url\":\"भाग 1 https://youtu.be/x\"}]";
        // Only January, February and April of 2019, each with one link; March is left out on
        // purpose.
        String json = "{\"2019\":{\"January\":" + link + ",\"February\":" + link + ",\"April\":" + link + "}}";
        // Opened with Android's own SQLite and flags 0 (read-write), bypassing SqlLiteDbHelper to
        // overwrite the stored record.
        android.database.sqlite.SQLiteDatabase file = android.database.sqlite.SQLiteDatabase.openDatabase(
                home.getDatabasePath(SqlLiteDbHelper.DATABASE_NAME).getPath(), null, 0);
        file.execSQL("UPDATE DataTable SET data = ? WHERE datalabel = ?",
                new Object[]{"12345" + AESEnDecryption.encryptStrAndToBase64(key.get(1), key.get(0), json) + "1234567890", "VideosLink"});
        file.close();
        ViewGroup container = open(tap(home, "वीडियो 2019")).findViewById(R.id.VideoDynamic_Lout);
        // March is missing, so April goes too. Only January and February remain, each with its
        // single link, and these two months give the 4 children.
        assertEquals(4, container.getChildCount());
    }
}
