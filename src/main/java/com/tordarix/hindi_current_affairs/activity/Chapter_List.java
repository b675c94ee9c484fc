/*
 * Shows a tappable list of rows for the quiz section named in the launching Intent, and opens a
 * question screen when a row is tapped, sometimes after a full-screen interstitial ad. onCreate
 * gets the shared AdManager and adds two adaptive banners unless a VPN is detected, then creates
 * serviceList and calls InitView. InitView wires the RecyclerView and its touch listener, reads
 * the ACTION_FOR extra, and calls prepareMonthList to fill the rows. A tap passes from
 * RecyclerTouchListener to the ClickListener built in InitView, which checks the network and picks
 * an ad type for ShowAd. ShowAd uses adCounter to decide whether to show the manager's
 * interstitial, then calls SingleActivity_Intent, QuizIntent or CurrentAffairsIntent, either
 * directly or from the ad callbacks. In the current-affairs section, a row's position also serves
 * as its month index into the parallel month arrays.
 */
package com.tordarix.hindi_current_affairs.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.Utility.AppConstants;
import com.tordarix.hindi_current_affairs.Utility.CommonFunction;
import com.tordarix.hindi_current_affairs.adapter.ChapterList_Adapter;
import com.tordarix.hindi_current_affairs.appopenadpkg.AdManager;
import com.tordarix.hindi_current_affairs.model.Chapter_DTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for one section's row list. mInterstitialAd is static, so every instance of this class
 * reads and writes the same reference, while adCounter and the banner views belong to each
 * instance.
 */
public class Chapter_List extends AppCompatActivity {
    private static String TAG = "Chapter_List";
    private Activity mcontext;
    Dialog dialog = null;
    Typeface typeface;
    private int NUMBER_OF_ITEM;
    /**
     * Backing rows for the adapter. InitView passes this same list instance to
     * ChapterList_Adapter, so rows added later by prepareMonthList appear after
     * notifyDataSetChanged, and a tap position indexes straight into it.
     */
    private List<Chapter_DTO> serviceList;
    private ChapterList_Adapter mAdapter;
    RecyclerView recyclerView;
    /**
     * InitView replaces this with the ACTION_FOR extra. The extra must be present, because the tap
     * handler and prepareMonthList call equalsIgnoreCase on this value.
     */
    private String actionFor = "";
    Bundle extras;
    Toolbar toolbar;
    // Current Affairs For 2017
    String[] englishMonths2017 = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    /**
     * Each entry is the row label for the month at the same index in englishMonths2017. The other
     * year arrays follow the same index pairing.
     */
    String[] hindiMonths2017 = {"जनवरी 2017", "\u095eरवरी 2017", "मार्च 2017", "अप्रैल 2017", "मई 2017", "जून 2017",
            "जुलाई 2017", "अगस्त 2017", "सितम्बर 2017", "अक्टूबर 2017", "नवंबर 2017", "दिसम्बर 2017"};
    // Current Affairs For 2018
    String[] englishMonths2018 = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    String[] hindiMonths2018 = {"जनवरी 2018", "\u095eरवरी 2018", "मार्च 2018", "अप्रैल 2018", "मई 2018", "जून 2018",
            "जुलाई 2018", "अगस्त 2018", "सितम्बर 2018", "अक्टूबर 2018", "नवंबर 2018", "दिसम्बर 2018"};
    // Current Affairs For 2019
    String[] englishMonths2019 = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    String[] hindiMonths2019 = {"जनवरी 2019", "\u095eरवरी 2019", "मार्च 2019", "अप्रैल 2019", "मई 2019", "जून 2019",
            "जुलाई 2019", "अगस्त 2019", "सितम्बर 2019", "अक्टूबर 2019", "नवंबर 2019", "दिसम्बर 2019"};
    /**
     * Month labels without a year, used only to build the TITLE extra in CurrentAffairsIntent. Its
     * twelve entries cover every row position that any year array can produce.
     */
    String[] hindiMonthNames = {"जनवरी", "\u095eरवरी", "मार्च", "अप्रैल", "मई", "जून", "जुलाई", "अगस्त", "सितम्बर", "अक्टूबर", "नवंबर", "दिसम्बर"};
    /**
     * Set only in the current-affairs section, from the CURRENT_AFFAIRS_QUIZ_YEAR extra.
     * prepareMonthList matches it with equals against the AppConstants year constants, and
     * CurrentAffairsIntent puts it into the file path, the title and the YEAR extra.
     */
    String selectedYear = "";
    /**
     * Source of the MONTH extra that CurrentAffairsIntent sends, indexed by row position.
     */
    String[] englishMonthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    // Current Affairs For 2020
    String[] englishMonths2020 = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    String[] hindiMonths2020 = {"जनवरी 2020", "\u095eरवरी 2020", "मार्च 2020", "अप्रैल 2020", "मई 2020", "जून 2020",
            "जुलाई 2020", "अगस्त 2020", "सितम्बर 2020", "अक्टूबर 2020", "नवंबर 2020", "दिसम्बर 2020"};
    // Current Affairs For 2021
    String[] englishMonths2021 = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    String[] hindiMonths2021 = {"जनवरी 2021", "\u095eरवरी 2021", "मार्च 2021", "अप्रैल 2021", "मई 2021", "जून 2021",
            "जुलाई 2021", "अगस्त 2021", "सितम्बर 2021", "अक्टूबर 2021", "नवंबर 2021", "दिसम्बर 2021"};
    // Current Affairs For 2022
    String[] englishMonths2022 = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    String[] hindiMonths2022 = {"जनवरी 2022", "\u095eरवरी 2022", "मार्च 2022", "अप्रैल 2022", "मई 2022", "जून 2022",
            "जुलाई 2022", "अगस्त 2022", "सितम्बर 2022", "अक्टूबर 2022", "नवंबर 2022", "दिसम्बर 2022"};
    // Current Affairs For 2023
    String[] englishMonths2023 = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November"};
    /**
     * These arrays have eleven entries, so that year shows eleven rows and its positions run from
     * 0 to 10.
     */
    String[] hindiMonths2023 = {"जनवरी 2023", "\u095eरवरी 2023", "मार्च 2023", "अप्रैल 2023", "मई 2023", "जून 2023",
            "जुलाई 2023", "अगस्त 2023", "सितम्बर 2023", "अक्टूबर 2023", "नवंबर 2023"};
    public static InterstitialAd mInterstitialAd;

    FrameLayout topAdContainer, bottomAdContainer;
    private AdView Top_Ad;
    private AdView Bottom_Ad;

    AdManager adManager;
    /**
     * Counts the taps that reached ShowAd in this instance. It starts again from zero whenever the
     * activity is recreated.
     */
    int adCounter = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.chapter_list);
        mcontext = this;

        adManager = AdManager.Singleton(Chapter_List.this);

        // Asks the manager for a preloaded interstitial and requests one if none exists, so an ad
        // may be ready by the first tap that ShowAd handles.
        mInterstitialAd = adManager.getAd();
        if (mInterstitialAd == null) {
            Log.e("Chapter_List", "CreateAd Method Call");
            adManager.createAd();
            Log.e("onCreate-->", "Create InterstitialAd");
        }

        // Loads the font from the app's assets. It is applied through CommonFunction.setFont
        // starting at the root layout, and InitView reuses it for the toolbar title.
        typeface = Typeface.createFromAsset(mcontext.getAssets(), "fonts/baskvl.ttf");
        CommonFunction.setFont(findViewById(R.id.chapter_root), typeface);

        recyclerView = findViewById(R.id.recycler_view);
        topAdContainer = findViewById(R.id.topAddView_lout);
        bottomAdContainer = findViewById(R.id.bottomAddView_lout);
        toolbar = findViewById(R.id.toolbar);
        // The layout must provide this toolbar. InitView later reads its title view and the
        // support action bar without a null check.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Banners are created only when no VPN is detected. If they are skipped, Top_Ad and
        // Bottom_Ad stay null, and onDestroy checks for that.
        if (!CommonFunction.isVPNConnected( mcontext)){
            LoadAdd();
        }

        // Must be created before InitView, which hands this list to the adapter and then fills it
        // through prepareMonthList.
        serviceList = new ArrayList<>();
        InitView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Reads the reference from the manager again, because ShowAd may have used up the ad. If
        // the manager has none, a new load is requested before the screen is shown again.
        mInterstitialAd = adManager.getAd();
        if (mInterstitialAd == null) {
            Log.e("onResume", "CreateAd Method Call");
            adManager.createAd();
            Log.e("onResume-->", "Create InterstitialAd");
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // LoadAdd creates both banners together, so checking Top_Ad alone decides whether both
        // exist.
        if (Top_Ad != null) {
            Top_Ad.destroy();
            Bottom_Ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * Wires the list before reading the extras. prepareMonthList runs last, because it needs
     * actionFor, selectedYear and mAdapter to be set.
     */
    private void InitView() {
        mAdapter = new ChapterList_Adapter(mcontext, serviceList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        // The list's size does not depend on row contents, which lets RecyclerView skip relayout
        // of the whole list when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new Chapter_List.RecyclerTouchListener(mcontext, recyclerView, new Chapter_List.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Without a network connection, an alert is shown and no ad or new screen starts.
                if (CommonFunction.isNetworkAvailable(mcontext)) {
                    Chapter_DTO service_model = serviceList.get(position);

                    // The current-affairs section passes a null model and the type "Current
                    // Affairs". ShowAd sends any type other than "Single" or "Quiz" to
                    // CurrentAffairsIntent, which works only from position.
                    if (actionFor.equalsIgnoreCase(AppConstants.CURRENT_AFFAIRS_QUIZ)) {
                        ShowAd("Current Affairs", null, AppConstants.CURRENT_AFFAIRS_QUIZ, position);

                    } else if (actionFor.equalsIgnoreCase(AppConstants.GK_QUIZ)) {
                        // A single-answer row goes the "Single" route with its model, so
                        // SingleActivity_Intent can read its file path. Other rows take the "Quiz"
                        // route, which passes no model.
                        if (service_model.isSingleAnswer()) {
                            ShowAd("Single", service_model, AppConstants.GK_QUIZ, position);

                        } else {
                            ShowAd("Quiz", null, AppConstants.GK_QUIZ, position);
                        }
                    } else if (actionFor.equalsIgnoreCase(AppConstants.REASONING_QUIZ)) {

                        if (service_model.isSingleAnswer()) {
                            ShowAd("Single", service_model, AppConstants.REASONING_QUIZ, position);

                        } else {
                            ShowAd("Quiz", null, AppConstants.REASONING_QUIZ, position);
                        }
                    } else if (actionFor.equalsIgnoreCase(AppConstants.MATHS_QUIZ)) {

                        if (service_model.isSingleAnswer()) {
                            ShowAd("Single", service_model, AppConstants.MATHS_QUIZ, position);

                        } else {
                            ShowAd("Quiz", null, AppConstants.MATHS_QUIZ, position);
                        }

                    } else if (actionFor.equalsIgnoreCase(AppConstants.IMPORTANT_TOPICS_QUIZ)) {

                        if (service_model.isSingleAnswer()) {
                            ShowAd("Single", service_model, AppConstants.IMPORTANT_TOPICS_QUIZ, position);

                        } else {
                            ShowAd("Quiz", null, AppConstants.IMPORTANT_TOPICS_QUIZ, position);
                        }

                    } else if (actionFor.equalsIgnoreCase(AppConstants.HINDI_QUIZ)) {


                        // In this section only single-answer rows start anything. A tap on any
                        // other row shows no ad, starts no screen and does not advance adCounter.
                        if (service_model.isSingleAnswer()) {
                            ShowAd("Single", service_model, AppConstants.HINDI_QUIZ, position);
                        }

                    }


                } else {
                    CommonFunction.networkAlert(mcontext);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));
        // getExtras must return a bundle, because the three reads below use it without a check.
        extras = getIntent().getExtras();
        actionFor = extras.getString(AppConstants.ACTION_FOR);
        NUMBER_OF_ITEM = extras.getInt(AppConstants.NUMBER_OF_ITEM);
        // Both the action bar title and the custom toolbar TextView get the section title. For
        // current affairs, prepareMonthList then sets the action bar title again, with the year in
        // front.
        getSupportActionBar().setTitle(AppConstants.getTitle(actionFor, mcontext));
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(AppConstants.getTitle(actionFor, mcontext));
        tv.setTypeface(typeface);
        if (actionFor.equalsIgnoreCase(AppConstants.CURRENT_AFFAIRS_QUIZ)) {
            selectedYear = extras.getString(AppConstants.CURRENT_AFFAIRS_QUIZ_YEAR);
            // The custom title TextView shows the year after the section title, separately from
            // the action bar title that prepareMonthList sets.
            tv.setText(AppConstants.getTitle(actionFor, mcontext) + " " + selectedYear);
        }
        // Runs after selectedYear is read, since the year picks which month arrays fill the list.
        prepareMonthList();
    }

    /**
     * Opens SingleQuestion_Activity for one row, passing that row's file path and the section key.
     * Its animation pair is the reverse of the one used when leaving this screen.
     */
    private void SingleActivity_Intent(Chapter_DTO service_model, String actionFor, int position) {

        Intent intent = new Intent(mcontext, SingleQuestion_Activity.class);
        intent.putExtra(AppConstants.SINGLE_FILE_PATH, service_model.getSingleFilePath());
        intent.putExtra(AppConstants.ACTION_FOR, actionFor);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

    }

    private void QuizIntent(String actionFor, int position) {
    }

    private void CurrentAffairsIntent(int position) {

        Intent intent = new Intent(mcontext, SingleQuestion_Activity.class);
        // position is also the month index, because prepareMonthList adds rows in calendar order
        // from January. The English month arrays are identical for every year, so the 2017 one
        // gives the right folder for any selected year. For example, position 2 gives
        // CURRENTGK_BASE_PATH + selectedYear + "/March" and the title "मार्च " + selectedYear.
        intent.putExtra(AppConstants.SINGLE_FILE_PATH, AppConstants.CURRENTGK_BASE_PATH + selectedYear + "/" + englishMonths2017[position]);
        // The title joins the year-free month label and the year, with one space between them.
        intent.putExtra(AppConstants.TITLE, hindiMonthNames[position] + " " + selectedYear);
        intent.putExtra(AppConstants.YEAR, selectedYear);
        intent.putExtra(AppConstants.MONTH, englishMonthNames[position]);
        intent.putExtra(AppConstants.ACTION_FOR, AppConstants.CURRENT_AFFAIRS_QUIZ);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Turns raw touches on the RecyclerView into clicks and long presses, reported with the
     * position of the child view under the finger.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private Chapter_List.ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener) {
            this.clickListener = listener;
            // The detector's onSingleTapUp returns true, so GestureDetector.onTouchEvent returns
            // true on the UP event of a tap and not on DOWN or during a scroll. That makes
            // onInterceptTouchEvent report one click per tap.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press looks up the child under the press point in the same way a
                    // click does. No callback fires if the press is on empty space.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callback that RecyclerTouchListener uses to report a tapped or long-pressed row with its
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Only the current-affairs section adds rows here. It picks the year's label array by an exact
     * match on selectedYear, adds one row per month in calendar order, and prefixes the action bar
     * title with the year. For any other section the list stays as it was, and only the adapter is
     * notified.
     */
    private void prepareMonthList() {
        if (actionFor.equalsIgnoreCase(AppConstants.CURRENT_AFFAIRS_QUIZ)) {
            if (selectedYear.equals(AppConstants.CURRENT_AFFAIRS_QUIZ_2017)) {
                for (int i = 0; i < englishMonths2017.length; i++) {

                    // The row holds only its display label. Current-affairs taps pass a null model
                    // to ShowAd and build everything from position.
                    Chapter_DTO service_model = new Chapter_DTO(hindiMonths2017[i], false, "");

                    serviceList.add(service_model);
                }

                getSupportActionBar().setTitle(AppConstants.CURRENT_AFFAIRS_QUIZ_2017 + " " + getResources().getString(R.string.current_affairs_title));
            } else if (selectedYear.equals(AppConstants.CURRENT_AFFAIRS_QUIZ_2018)) {
                for (int i = 0; i < englishMonths2018.length; i++) {

                    Chapter_DTO service_model = new Chapter_DTO(hindiMonths2018[i], false, "");

                    serviceList.add(service_model);
                }
                getSupportActionBar().setTitle(AppConstants.CURRENT_AFFAIRS_QUIZ_2018 + " " + getResources().getString(R.string.current_affairs_title));
            } else if (selectedYear.equals(AppConstants.CURRENT_AFFAIRS_QUIZ_2019)) {
                for (int i = 0; i < englishMonths2019.length; i++) {

                    Chapter_DTO service_model = new Chapter_DTO(hindiMonths2019[i], false, "");

                    serviceList.add(service_model);
                }
                getSupportActionBar().setTitle(AppConstants.CURRENT_AFFAIRS_QUIZ_2019 + " " + getResources().getString(R.string.current_affairs_title));

            } else if (selectedYear.equals(AppConstants.CURRENT_AFFAIRS_QUIZ_2020)) {
                for (int i = 0; i < englishMonths2020.length; i++) {

                    Chapter_DTO service_model = new Chapter_DTO(hindiMonths2020[i], false, "");

                    serviceList.add(service_model);
                }
                getSupportActionBar().setTitle(AppConstants.CURRENT_AFFAIRS_QUIZ_2020 + " " + getResources().getString(R.string.current_affairs_title));

            } else if (selectedYear.equals(AppConstants.CURRENT_AFFAIRS_QUIZ_2021)) {
                for (int i = 0; i < englishMonths2021.length; i++) {

                    Chapter_DTO service_model = new Chapter_DTO(hindiMonths2021[i], false, "");

                    serviceList.add(service_model);
                }
                getSupportActionBar().setTitle(AppConstants.CURRENT_AFFAIRS_QUIZ_2021 + " " + getResources().getString(R.string.current_affairs_title));
            } else if (selectedYear.equals(AppConstants.CURRENT_AFFAIRS_QUIZ_2022)) {
                for (int i = 0; i < englishMonths2022.length; i++) {

                    Chapter_DTO service_model = new Chapter_DTO(hindiMonths2022[i], false, "");

                    serviceList.add(service_model);
                }
                getSupportActionBar().setTitle(AppConstants.CURRENT_AFFAIRS_QUIZ_2022 + " " + getResources().getString(R.string.current_affairs_title));
            } else if (selectedYear.equals(AppConstants.CURRENT_AFFAIRS_QUIZ_2023)) {
                for (int i = 0; i < englishMonths2023.length; i++) {

                    Chapter_DTO service_model = new Chapter_DTO(hindiMonths2023[i], false, "");

                    serviceList.add(service_model);
                }
                getSupportActionBar().setTitle(AppConstants.CURRENT_AFFAIRS_QUIZ_2023 + " " + getResources().getString(R.string.current_affairs_title));
            } else {
                // An unknown year leaves the list empty and keeps the title set in InitView. The
                // adapter is still notified before the early return.
                mAdapter.notifyDataSetChanged();
                return;
            }
        }


        // Tells the adapter to redraw after rows were added directly to the shared list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The request configuration goes to MobileAds before any banner loads, so it applies to the
     * requests made in loadBanner. Both banners use the same unit id and are placed in their
     * containers before loadBanner gives them a size.
     */
    private void LoadAdd() {
        // Configure ad requests before creating the banners.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        Top_Ad = new AdView(this);
        Top_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        topAdContainer.addView(Top_Ad);
        bottomAdContainer.addView(Bottom_Ad);
        loadBanner();
    }

    /**
     * Gets the banner width in density-independent pixels as screen pixels divided by density,
     * truncated by the int cast. For example, 1080 px at density 2.75 gives 392.7, which becomes
     * 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an anchored adaptive size for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Each banner gets its own request. The size is set on both views before loadAd, because an
     * AdView needs a size before it can load.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest1 = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        Top_Ad.setAdSize(adSize);
        Bottom_Ad.setAdSize(adSize);
        // Load the adView.
        Top_Ad.loadAd(adRequest);
        Bottom_Ad.loadAd(adRequest1);

    }

    /**
     * Loads an interstitial with the FullSizeBannerID unit only when no VPN is detected. The
     * result goes into the static field: the ad on success, null on failure.
     */
    private void requestNewInterstitial() {
        if (!CommonFunction.isVPNConnected( mcontext)){
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.FullSizeBannerID), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            Log.i(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i(TAG, loadAdError.getMessage());
                            mInterstitialAd = null;
                        }
                    });
        }

    }

    /**
     * Trace of adCounter: taps with values 0, 3, 6 and so on try to show an ad, while values 1, 2,
     * 4 and 5 navigate at once. The counter rises after either path, even when navigation waits
     * for an ad callback.
     */
    public void ShowAd(String adType, Chapter_DTO service_model, String actionFor, int position) {
        Log.e("displaycount", "--> " + adCounter);
        // An interstitial is offered on the first and every third click.
        if (adCounter % 3 == 0 || adCounter == 0) {
            mInterstitialAd = adManager.getAd();
            // When an ad is shown, navigation waits for the dismiss or failure callback, so the
            // user reaches the chosen screen after the ad either way.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Chapter_List.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("onAdDismissedFullScreenContent", "CreateAd Method Call");
                        // Asks the manager for the next interstitial as soon as this one closes,
                        // before navigating.
                        adManager.createAd();
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // "Single" is matched exactly and "Quiz" ignoring case. Any other type,
                        // such as "Current Affairs", falls through to CurrentAffairsIntent.
                        if (adType.equals("Single")) {
                            SingleActivity_Intent(service_model, actionFor, position);
                        } else if (adType.equalsIgnoreCase("Quiz")) {
                            QuizIntent(actionFor, position);
                        } else {
                            CurrentAffairsIntent(position);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        if (adType.equals("Single")) {
                            SingleActivity_Intent(service_model, actionFor, position);
                        } else if (adType.equalsIgnoreCase("Quiz")) {
                            QuizIntent(actionFor, position);
                        } else {
                            CurrentAffairsIntent(position);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        adManager.setAd();
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // No ad is ready, so the manager is asked to load one, and the tap navigates at
                // once so it is not lost.
                if (mInterstitialAd == null) {
                    Log.e("mInterstitialAd != null", "CreateAd Method Call");
                    adManager.createAd();
                }
                if (adType.equals("Single")) {
                    SingleActivity_Intent(service_model, actionFor, position);
                } else if (adType.equalsIgnoreCase("Quiz")) {
                    QuizIntent(actionFor, position);
                } else {
                    CurrentAffairsIntent(position);
                }
            }
        }else {
            // Taps between ad slots navigate straight away, with the same routing by adType as the
            // ad callbacks.
            if (adType.equals("Single")) {
                SingleActivity_Intent(service_model, actionFor, position);
            } else if (adType.equalsIgnoreCase("Quiz")) {
                QuizIntent(actionFor, position);
            } else {
                CurrentAffairsIntent(position);
            }
        }
        adCounter++;
    }
}
