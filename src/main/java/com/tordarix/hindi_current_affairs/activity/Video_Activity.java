/*
 * Shows a year's list of video links, grouped by month, read from an encrypted JSON entry in a
 * local SQLCipher database, with optional banner ads at the top and bottom. onCreate opens the
 * database, sets up the toolbar and fonts, loads ads unless a VPN is detected, reads the action
 * and year from the launching intent, and then calls setdata. setdata decrypts the stored JSON,
 * adds a coloured header for each month from January to December, and adds one row per video under
 * each header. setClickAction makes each row clickable; a click extracts the video id from the
 * link and opens WebScriptActivity_YT with that id and a title.
 */
package com.tordarix.hindi_current_affairs.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.Utility.AppConstants;
import com.tordarix.hindi_current_affairs.Utility.CommonFunction;
import com.tordarix.hindi_current_affairs.cryptography.AESEnDecryption;
import com.tordarix.hindi_current_affairs.db.SqlLiteDbHelper;
import com.tordarix.hindi_current_affairs.preference.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Everything runs on the UI thread in onCreate: the database is read, decrypted and parsed, and
 * all rows are inflated, before the first frame is drawn.
 */
public class Video_Activity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the Context for database calls, inflation and the click
     * Intents; it is null until onCreate runs.
     */
    Activity activity;
    Dialog loadingDialog = null;
    Typeface typeface;
    /**
     * year stays empty unless the intent's action equals AppConstants.VIDEO_REQUEST, and setdata
     * uses it as the top-level JSON key, so an empty year leaves the list blank.
     */
    String action = "", dbKey = "", year = "";
    SqlLiteDbHelper dbHelper;
    LinearLayout videoContainer;
    LayoutInflater inflater;
    Toolbar toolbar;
    /**
     * Colour ints loaded from R.array.androidcolors; each month header picks one of them at
     * random.
     */
    int[] headerColors;
    /**
     * Both banners are created together in LoadAdd or not at all, so either both are null or
     * neither is; onDestroy depends on this.
     */
    private AdView Top_Ad;
    private AdView Bottom_Ad;
    FrameLayout topAdContainer;
    FrameLayout bottomAdContainer;
    private String TAG = Video_Activity.class.getSimpleName();
    /**
     * Static and shared with every instance of this activity; onCreate passes it to
     * CommonFunction.InitializeSQLCipher together with the stored key.
     */
    public static SQLiteDatabase database = null;

    /**
     * Must run after topAdContainer and bottomAdContainer are found in onCreate, because it adds
     * the new AdViews to them directly.
     */
    private void LoadAdd() {
        // Sets the global Mobile Ads request configuration (under-age-of-consent tag, MA content
        // rating cap) before any request is built, so both banner requests carry it.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA).build();
        MobileAds.setRequestConfiguration(configuration);
        // Both banners use the same ad unit id from resources; they differ only in the container
        // each one is added to.
        Top_Ad = new AdView(this);
        Bottom_Ad = new AdView(this);
        Top_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // Add to the top and bottom ad containers
        topAdContainer.addView(Top_Ad);
        // loadBanner needs the views in their containers and needs the unit ids set before the
        // size and load calls, so it is called last.
        bottomAdContainer.addView(Bottom_Ad);
        loadBanner();
    }

    /**
     * Converts the screen width from pixels to density-independent units, because the adaptive
     * banner API takes a width in dp.
     */
    private AdSize getAdSize() {
        // We determine the actual screen width and calculate the width of the ad
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Worked case: 1080 px wide at density 2.75 gives 392.7, which the int cast truncates to
        // 392 dp for the banner width.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The top and bottom banners get separate AdRequest objects but one shared AdSize; the size
     * has to be set before loadAd.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest2 = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        Top_Ad.setAdSize(adSize);
        Bottom_Ad.setAdSize(adSize);
        Top_Ad.loadAd(adRequest);
        Bottom_Ad.loadAd(adRequest2);
    }


    /**
     * The row's TextView carries its own data in its tag, so one listener works for every row
     * without holding references to loop variables.
     */
    private void setClickAction(TextView view, String title, String url, String month) {
        List<String> reqData = new ArrayList<>();
        // The month label goes in front of the part title, so the title sent to the player
        // includes the month; for month M and title "Part 1" the tag is [M + " Part 1", url].
        String actionTitle = month + " " + title;
        reqData.add(actionTitle);
        reqData.add(url);
        // Replaces any text already on the view; the visible link becomes a fixed prefix followed
        // by the title, and the URL lives only in the tag.
        view.setText("करेंट अफेयर्स " + title);
        view.setTag(reqData);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read from the clicked view, so changing the order of reqData above
                // means changing the index reads here as well.
                List<String> reqData = (List<String>) view.getTag();
                String title = reqData.get(0);
                String url = reqData.get(1);
                // Takes whatever follows the last slash as the video id: for "a/b/XYZ" the id is
                // "XYZ". When the link has no slash, lastIndexOf returns -1 and the whole string
                // is used.
                String videoId = url.substring(url.lastIndexOf("/") + 1);
                Intent intent = new Intent(activity, WebScriptActivity_YT.class);
                intent.putExtra("YOUTUBE_VIDEO_TITLE", title);
                intent.putExtra("YOUTUBE_VIDEO_ID", videoId);
                startActivity(intent);

            }
        });
    }

    /**
     * Builds the entire list by appending views to videoContainer in month order; calling it twice
     * would append a second copy, because nothing is cleared first.
     */
    private void setdata() {
        String finalJson = "";
        try {
            // The helper returns a list of strings, and elements 1 and 0 are passed to the
            // decryption call in that order.
            ArrayList<String> keyList = dbHelper.Get_IvrKey(activity);
            // The encrypted payload is the stored entry named "VideosLink"; decryption then yields
            // the JSON text from that entry.
            String encryptedJson = dbHelper.Get_ChapterDeatil(activity, "VideosLink");
            finalJson = AESEnDecryption.decryptStrAndFromBase64(keyList.get(1), keyList.get(0), encryptedJson);
            // An empty decryption result skips all rendering, so the container stays empty and no
            // exception is raised.
            if (!finalJson.equals("")) {
                JSONObject jsonObject = new JSONObject(finalJson);
                // The top-level JSON object is keyed by year, and each year maps month names in
                // English to arrays of video objects.
                JSONObject yearVideos = jsonObject.getJSONObject(year);
                String frag_month_name = "";
                // getJSONArray throws JSONException if a month key is missing; the catch at the
                // end then stops rendering, so earlier months stay on screen and that month and
                // all later ones are not added.
                JSONArray jan_articles = yearVideos.getJSONArray("January");
                frag_month_name = "जनवरी";
                // A fresh Random for each month means header colours are chosen independently and
                // can repeat; if the colour array is empty, nextInt(0) throws and nothing from
                // this point on is added.
                Random rnd = new Random();
                int color = headerColors[rnd.nextInt(headerColors.length)];
                // Inflated with no parent, so the layout's own root layout params are not applied
                // until addView attaches the header to the container.
                View month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout main_header_lout = month_header.findViewById(R.id.main_header_lout);
                main_header_lout.setBackgroundColor(color);
                TextView month_name = month_header.findViewById(R.id.video_month_name);
                month_name.setText(frag_month_name);
                videoContainer.addView(month_header);
                // Rows are added in array order, straight after this month's header, which keeps
                // each month's videos grouped under its own heading.
                for (int index = 0; index < jan_articles.length(); index++) {
                    JSONObject jsonvideo_article = jan_articles.getJSONObject(index);
                    View video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView video_part_name = video_content_row.findViewById(R.id.partname);
                    TextView video_link_view = video_content_row.findViewById(R.id.videolinkview);
                    // Each "Url" value holds a title and a link separated by the last space, for
                    // example "Part 1 x/y/ID" gives title "Part 1" and link "x/y/ID".
                    String url_title = jsonvideo_article.getString("Url");
                    // A value with no space makes lastIndexOf return -1, so substring(0, -1)
                    // throws; the catch below then stops all further rendering.
                    String videoPartTitle = url_title.substring(0, url_title.lastIndexOf(" "));
                    String videoLinkUrl = url_title.substring(url_title.lastIndexOf(" ") + 1);
                    video_part_name.setText(videoPartTitle);
                    video_link_view.setText(videoLinkUrl);

                    // Called after the two setText calls, so the link text set just above is
                    // overwritten with the prefixed title.
                    setClickAction(video_link_view, videoPartTitle, videoLinkUrl, frag_month_name);

                    videoContainer.addView(video_content_row);
                }

                // February repeats the January steps exactly: a random header colour, a month
                // label, then one row per array entry.
                JSONArray feb_articles = yearVideos.getJSONArray("February");
                // Holds the February header label as a literal string, and setClickAction also
                // puts it in front of each February title.
                frag_month_name = "\u095e\u0930\u0935\u0930\u0940";
                Random feb_rnd = new Random();
                int feb_color = headerColors[feb_rnd.nextInt(headerColors.length)];
                View feb_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout feb_main_header_lout = feb_month_header.findViewById(R.id.main_header_lout);
                feb_main_header_lout.setBackgroundColor(feb_color);
                TextView feb_month_name = feb_month_header.findViewById(R.id.video_month_name);
                feb_month_name.setText(frag_month_name);
                videoContainer.addView(feb_month_header);
                for (int index = 0; index < feb_articles.length(); index++) {
                    JSONObject feb_video_article = feb_articles.getJSONObject(index);
                    View feb_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView feb_video_part_name = feb_video_content_row.findViewById(R.id.partname);
                    TextView feb_video_link_view = feb_video_content_row.findViewById(R.id.videolinkview);
                    String feb_url_title = feb_video_article.getString("Url");
                    String feb_videoPartTitle = feb_url_title.substring(0, feb_url_title.lastIndexOf(" "));
                    String feb_videoLinkUrl = feb_url_title.substring(feb_url_title.lastIndexOf(" ") + 1);
                    feb_video_part_name.setText(feb_videoPartTitle);
                    feb_video_link_view.setText(feb_videoLinkUrl);

                    // The month label passed here is frag_month_name as it stands at this point,
                    // which is the February label set above.
                    setClickAction(feb_video_link_view, feb_videoPartTitle, feb_videoLinkUrl, frag_month_name);

                    videoContainer.addView(feb_video_content_row);
                }

                // March follows the same header-then-rows pattern; a missing "March" key stops
                // rendering from here on.
                JSONArray mar_articles = yearVideos.getJSONArray("March");
                frag_month_name = "मार्च";
                Random mar_rnd = new Random();
                int mar_color = headerColors[mar_rnd.nextInt(headerColors.length)];
                View mar_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout mar_main_header_lout = mar_month_header.findViewById(R.id.main_header_lout);
                mar_main_header_lout.setBackgroundColor(mar_color);
                TextView mar_month_name = mar_month_header.findViewById(R.id.video_month_name);
                mar_month_name.setText(frag_month_name);
                videoContainer.addView(mar_month_header);
                for (int index = 0; index < mar_articles.length(); index++) {
                    JSONObject mar_video_article = mar_articles.getJSONObject(index);
                    View mar_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView mar_video_part_name = mar_video_content_row.findViewById(R.id.partname);
                    TextView mar_video_link_view = mar_video_content_row.findViewById(R.id.videolinkview);
                    String mar_url_title = mar_video_article.getString("Url");
                    String mar_videoPartTitle = mar_url_title.substring(0, mar_url_title.lastIndexOf(" "));
                    String mar_videoLinkUrl = mar_url_title.substring(mar_url_title.lastIndexOf(" ") + 1);
                    mar_video_part_name.setText(mar_videoPartTitle);
                    mar_video_link_view.setText(mar_videoLinkUrl);

                    setClickAction(mar_video_link_view, mar_videoPartTitle, mar_videoLinkUrl, frag_month_name);

                    videoContainer.addView(mar_video_content_row);
                }

                // April block; as in every month block, the month label is reassigned before the
                // header is inflated so rows carry the right month.
                JSONArray apr_articles = yearVideos.getJSONArray("April");
                frag_month_name = "अप्रैल";
                Random apr_rnd = new Random();
                int apr_color = headerColors[apr_rnd.nextInt(headerColors.length)];
                View apr_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout apr_main_header_lout = apr_month_header.findViewById(R.id.main_header_lout);
                apr_main_header_lout.setBackgroundColor(apr_color);
                TextView apr_month_name = apr_month_header.findViewById(R.id.video_month_name);
                apr_month_name.setText(frag_month_name);
                videoContainer.addView(apr_month_header);
                for (int index = 0; index < apr_articles.length(); index++) {
                    JSONObject apr_video_article = apr_articles.getJSONObject(index);
                    View apr_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView apr_video_part_name = apr_video_content_row.findViewById(R.id.partname);
                    TextView apr_video_link_view = apr_video_content_row.findViewById(R.id.videolinkview);
                    String apr_url_title = apr_video_article.getString("Url");
                    String apr_videoPartTitle = apr_url_title.substring(0, apr_url_title.lastIndexOf(" "));
                    String apr_videoLinkUrl = apr_url_title.substring(apr_url_title.lastIndexOf(" ") + 1);
                    apr_video_part_name.setText(apr_videoPartTitle);
                    apr_video_link_view.setText(apr_videoLinkUrl);

                    setClickAction(apr_video_link_view, apr_videoPartTitle, apr_videoLinkUrl, frag_month_name);

                    videoContainer.addView(apr_video_content_row);
                }

                // May block, using the same parsing of each "Url" value into title and link at its
                // last space.
                JSONArray may_articles = yearVideos.getJSONArray("May");
                frag_month_name = "मई";
                Random may_rnd = new Random();
                int may_color = headerColors[may_rnd.nextInt(headerColors.length)];
                View may_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout may_main_header_lout = may_month_header.findViewById(R.id.main_header_lout);
                may_main_header_lout.setBackgroundColor(may_color);
                TextView may_month_name = may_month_header.findViewById(R.id.video_month_name);
                may_month_name.setText(frag_month_name);
                videoContainer.addView(may_month_header);
                for (int index = 0; index < may_articles.length(); index++) {
                    JSONObject may_video_article = may_articles.getJSONObject(index);
                    View may_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView may_video_part_name = may_video_content_row.findViewById(R.id.partname);
                    TextView may_video_link_view = may_video_content_row.findViewById(R.id.videolinkview);
                    String may_url_title = may_video_article.getString("Url");
                    String may_videoPartTitle = may_url_title.substring(0, may_url_title.lastIndexOf(" "));
                    String may_videoLinkUrl = may_url_title.substring(may_url_title.lastIndexOf(" ") + 1);
                    may_video_part_name.setText(may_videoPartTitle);
                    may_video_link_view.setText(may_videoLinkUrl);

                    setClickAction(may_video_link_view, may_videoPartTitle, may_videoLinkUrl, frag_month_name);

                    videoContainer.addView(may_video_content_row);
                }

                // June block; the header colour again comes from a new Random over headerColors.
                JSONArray june_articles = yearVideos.getJSONArray("June");
                frag_month_name = "जून";
                Random june_rnd = new Random();
                int june_color = headerColors[june_rnd.nextInt(headerColors.length)];
                View june_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout june_main_header_lout = june_month_header.findViewById(R.id.main_header_lout);
                june_main_header_lout.setBackgroundColor(june_color);
                TextView june_month_name = june_month_header.findViewById(R.id.video_month_name);
                june_month_name.setText(frag_month_name);
                videoContainer.addView(june_month_header);
                for (int index = 0; index < june_articles.length(); index++) {
                    JSONObject june_video_article = june_articles.getJSONObject(index);
                    View june_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView june_video_part_name = june_video_content_row.findViewById(R.id.partname);
                    TextView june_video_link_view = june_video_content_row.findViewById(R.id.videolinkview);
                    String june_url_title = june_video_article.getString("Url");
                    String june_videoPartTitle = june_url_title.substring(0, june_url_title.lastIndexOf(" "));
                    String june_videoLinkUrl = june_url_title.substring(june_url_title.lastIndexOf(" ") + 1);
                    june_video_part_name.setText(june_videoPartTitle);
                    june_video_link_view.setText(june_videoLinkUrl);

                    setClickAction(june_video_link_view, june_videoPartTitle, june_videoLinkUrl, frag_month_name);

                    videoContainer.addView(june_video_content_row);
                }

                // July block; any malformed entry here leaves January through June intact and
                // drops the rest.
                JSONArray july_articles = yearVideos.getJSONArray("July");
                frag_month_name = "जुलाई";
                Random july_rnd = new Random();
                int july_color = headerColors[july_rnd.nextInt(headerColors.length)];
                View july_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout july_main_header_lout = july_month_header.findViewById(R.id.main_header_lout);
                july_main_header_lout.setBackgroundColor(july_color);
                TextView july_month_name = july_month_header.findViewById(R.id.video_month_name);
                july_month_name.setText(frag_month_name);
                videoContainer.addView(july_month_header);
                for (int index = 0; index < july_articles.length(); index++) {
                    JSONObject july_video_article = july_articles.getJSONObject(index);
                    View july_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView july_video_part_name = july_video_content_row.findViewById(R.id.partname);
                    TextView july_video_link_view = july_video_content_row.findViewById(R.id.videolinkview);
                    String july_url_title = july_video_article.getString("Url");
                    String july_videoPartTitle = july_url_title.substring(0, july_url_title.lastIndexOf(" "));
                    String july_videoLinkUrl = july_url_title.substring(july_url_title.lastIndexOf(" ") + 1);
                    july_video_part_name.setText(july_videoPartTitle);
                    july_video_link_view.setText(july_videoLinkUrl);

                    setClickAction(july_video_link_view, july_videoPartTitle, july_videoLinkUrl, frag_month_name);

                    videoContainer.addView(july_video_content_row);
                }

                // August block, appended after July's rows in the same vertical container.
                JSONArray aug_articles = yearVideos.getJSONArray("August");
                frag_month_name = "अगस्त";
                Random aug_rnd = new Random();
                int aug_color = headerColors[aug_rnd.nextInt(headerColors.length)];
                View aug_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout aug_main_header_lout = aug_month_header.findViewById(R.id.main_header_lout);
                aug_main_header_lout.setBackgroundColor(aug_color);
                TextView aug_month_name = aug_month_header.findViewById(R.id.video_month_name);
                aug_month_name.setText(frag_month_name);
                videoContainer.addView(aug_month_header);
                for (int index = 0; index < aug_articles.length(); index++) {
                    JSONObject aug_video_article = aug_articles.getJSONObject(index);
                    View aug_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView aug_video_part_name = aug_video_content_row.findViewById(R.id.partname);
                    TextView aug_video_link_view = aug_video_content_row.findViewById(R.id.videolinkview);
                    String aug_url_title = aug_video_article.getString("Url");
                    String aug_videoPartTitle = aug_url_title.substring(0, aug_url_title.lastIndexOf(" "));
                    String aug_videoLinkUrl = aug_url_title.substring(aug_url_title.lastIndexOf(" ") + 1);
                    aug_video_part_name.setText(aug_videoPartTitle);
                    aug_video_link_view.setText(aug_videoLinkUrl);

                    setClickAction(aug_video_link_view, aug_videoPartTitle, aug_videoLinkUrl, frag_month_name);

                    videoContainer.addView(aug_video_content_row);
                }

                // September block, built the same way as the months before it.
                JSONArray sep_articles = yearVideos.getJSONArray("September");
                frag_month_name = "सितम्बर";
                Random sep_rnd = new Random();
                int sep_color = headerColors[sep_rnd.nextInt(headerColors.length)];
                View sep_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout sep_main_header_lout = sep_month_header.findViewById(R.id.main_header_lout);
                sep_main_header_lout.setBackgroundColor(sep_color);
                TextView sep_month_name = sep_month_header.findViewById(R.id.video_month_name);
                sep_month_name.setText(frag_month_name);
                videoContainer.addView(sep_month_header);
                for (int index = 0; index < sep_articles.length(); index++) {
                    JSONObject sep_video_article = sep_articles.getJSONObject(index);
                    View sep_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView sep_video_part_name = sep_video_content_row.findViewById(R.id.partname);
                    TextView sep_video_link_view = sep_video_content_row.findViewById(R.id.videolinkview);
                    String sep_url_title = sep_video_article.getString("Url");
                    String sep_videoPartTitle = sep_url_title.substring(0, sep_url_title.lastIndexOf(" "));
                    String sep_videoLinkUrl = sep_url_title.substring(sep_url_title.lastIndexOf(" ") + 1);
                    sep_video_part_name.setText(sep_videoPartTitle);
                    sep_video_link_view.setText(sep_videoLinkUrl);

                    setClickAction(sep_video_link_view, sep_videoPartTitle, sep_videoLinkUrl, frag_month_name);

                    videoContainer.addView(sep_video_content_row);
                }

                // October block; its rows pass the October label to setClickAction for the player
                // title.
                JSONArray oct_articles = yearVideos.getJSONArray("October");
                frag_month_name = "अक्टूबर";
                Random oct_rnd = new Random();
                int oct_color = headerColors[oct_rnd.nextInt(headerColors.length)];
                View oct_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout oct_main_header_lout = oct_month_header.findViewById(R.id.main_header_lout);
                oct_main_header_lout.setBackgroundColor(oct_color);
                TextView oct_month_name = oct_month_header.findViewById(R.id.video_month_name);
                oct_month_name.setText(frag_month_name);
                videoContainer.addView(oct_month_header);
                for (int index = 0; index < oct_articles.length(); index++) {
                    JSONObject oct_video_article = oct_articles.getJSONObject(index);
                    View oct_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView oct_video_part_name = oct_video_content_row.findViewById(R.id.partname);
                    TextView oct_video_link_view = oct_video_content_row.findViewById(R.id.videolinkview);
                    String oct_url_title = oct_video_article.getString("Url");
                    String oct_videoPartTitle = oct_url_title.substring(0, oct_url_title.lastIndexOf(" "));
                    String oct_videoLinkUrl = oct_url_title.substring(oct_url_title.lastIndexOf(" ") + 1);
                    oct_video_part_name.setText(oct_videoPartTitle);
                    oct_video_link_view.setText(oct_videoLinkUrl);

                    setClickAction(oct_video_link_view, oct_videoPartTitle, oct_videoLinkUrl, frag_month_name);

                    videoContainer.addView(oct_video_content_row);
                }

                // November block, added in order after October.
                JSONArray nov_articles = yearVideos.getJSONArray("November");
                frag_month_name = "नवंबर";
                Random nov_rnd = new Random();
                int nov_color = headerColors[nov_rnd.nextInt(headerColors.length)];
                View nov_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout nov_main_header_lout = nov_month_header.findViewById(R.id.main_header_lout);
                nov_main_header_lout.setBackgroundColor(nov_color);
                TextView nov_month_name = nov_month_header.findViewById(R.id.video_month_name);
                nov_month_name.setText(frag_month_name);
                videoContainer.addView(nov_month_header);
                for (int index = 0; index < nov_articles.length(); index++) {
                    JSONObject nov_video_article = nov_articles.getJSONObject(index);
                    View nov_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView nov_video_part_name = nov_video_content_row.findViewById(R.id.partname);
                    TextView nov_video_link_view = nov_video_content_row.findViewById(R.id.videolinkview);
                    String nov_url_title = nov_video_article.getString("Url");
                    String nov_videoPartTitle = nov_url_title.substring(0, nov_url_title.lastIndexOf(" "));
                    String nov_videoLinkUrl = nov_url_title.substring(nov_url_title.lastIndexOf(" ") + 1);
                    nov_video_part_name.setText(nov_videoPartTitle);
                    nov_video_link_view.setText(nov_videoLinkUrl);

                    setClickAction(nov_video_link_view, nov_videoPartTitle, nov_videoLinkUrl, frag_month_name);

                    videoContainer.addView(nov_video_content_row);
                }

                // December is the last block; once its loop ends, every month present in the JSON
                // has been shown.
                JSONArray dec_articles = yearVideos.getJSONArray("December");
                frag_month_name = "दिसम्बर";
                Random dec_rnd = new Random();
                int dec_color = headerColors[dec_rnd.nextInt(headerColors.length)];
                View dec_month_header = inflater.inflate(R.layout.video_header, null);
                LinearLayout dec_main_header_lout = dec_month_header.findViewById(R.id.main_header_lout);
                dec_main_header_lout.setBackgroundColor(dec_color);
                TextView dec_month_name = dec_month_header.findViewById(R.id.video_month_name);
                dec_month_name.setText(frag_month_name);
                videoContainer.addView(dec_month_header);
                for (int index = 0; index < dec_articles.length(); index++) {
                    JSONObject dec_video_article = dec_articles.getJSONObject(index);
                    View dec_video_content_row = inflater.inflate(R.layout.video_link_row, null);
                    TextView dec_video_part_name = dec_video_content_row.findViewById(R.id.partname);
                    TextView dec_video_link_view = dec_video_content_row.findViewById(R.id.videolinkview);
                    String dec_url_title = dec_video_article.getString("Url");
                    String dec_videoPartTitle = dec_url_title.substring(0, dec_url_title.lastIndexOf(" "));
                    String dec_videoLinkUrl = dec_url_title.substring(dec_url_title.lastIndexOf(" ") + 1);
                    dec_video_part_name.setText(dec_videoPartTitle);
                    dec_video_link_view.setText(dec_videoLinkUrl);

                    setClickAction(dec_video_link_view, dec_videoPartTitle, dec_videoLinkUrl, frag_month_name);

                    videoContainer.addView(dec_video_content_row);
                }

            }
        } catch (Exception e) {
            // Every failure in decryption, JSON parsing, string slicing or colour selection ends
            // up here and is only printed, so the screen keeps whatever was added before the
            // failure.
            e.printStackTrace();
        }
    }


    /**
     * Plays the custom exit animation when leaving with the system back action.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so it applies to the transition that super starts when it finishes
        // the activity.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * The order matters: the layout must be set before any findViewById, the database must be
     * opened before setdata, and the toolbar and extras must be ready before the title is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_activity);
        activity = this;
        headerColors = getResources().getIntArray(R.array.androidcolors);
        inflater = LayoutInflater.from(activity);

        // The database key comes from shared preferences under "AKBEDYbcd", with an empty string
        // as the default when nothing is stored.
        dbKey = PreferenceConnector.readString(activity, "AKBEDYbcd", "");
        // SQLCipher is initialised before the helper is constructed and opened, because the
        // helper's later reads depend on it.
        CommonFunction.InitializeSQLCipher(activity, database, dbKey);
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();

        loadingDialog = AppConstants.GetDialog("Loading please wait...", activity);
        videoContainer = findViewById(R.id.VideoDynamic_Lout);

        // The ad containers are looked up before LoadAdd can run, since LoadAdd adds views to
        // them.
        topAdContainer = findViewById(R.id.topAddView_lout);
        bottomAdContainer = findViewById(R.id.bottomAddView_lout);
        toolbar = findViewById(R.id.toolbar);

        // The asset font is applied to the whole view tree under videoactivity_root, and later to
        // the toolbar title as well.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        CommonFunction.setFont(findViewById(R.id.videoactivity_root), typeface);

        // The home-as-up button is enabled only when a toolbar exists; a press on it reaches
        // onOptionsItemSelected as android.R.id.home.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Ads are created and loaded only when no VPN is detected; otherwise Top_Ad and Bottom_Ad
        // stay null.
        if (!CommonFunction.isVPNConnected(activity)) {
            LoadAdd();
        }
        // The launching intent has to carry extras with an ACTION_FOR string; without them these
        // reads fail before setdata runs.
        final Bundle extras = getIntent().getExtras();
        action = extras.getString(AppConstants.ACTION_FOR);
        if (action.equals(AppConstants.VIDEO_REQUEST)) {
            // The year is read only for the video request action, and setdata looks it up as the
            // top-level JSON key.
            year = extras.getString(AppConstants.VIDEO_YEAR);
        }
        // The toolbar title comes from the action value; this call uses toolbar without the null
        // check above.
        String title = AppConstants.getTitle(action, activity);
        TextView toolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolBarTitle.setText(title);
        toolBarTitle.setTypeface(typeface);
        // Runs last, so the database, inflater, colours, container and year are all set before the
        // list is built.
        setdata();
    }

    /**
     * Releases the banners before super.onDestroy; the single null check on Top_Ad covers
     * Bottom_Ad too, because LoadAdd creates both together.
     */
    @Override
    protected void onDestroy() {
        if (Top_Ad != null) {
            Top_Ad.destroy();
            Bottom_Ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * The toolbar's up button closes the screen with the same animation as the back action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Applied right after finish so the slide animation replaces the default close
            // transition.
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
        // The event still goes to super, and its return value is passed back unchanged even when
        // home was handled here.
        return super.onOptionsItemSelected(item);
    }
}
