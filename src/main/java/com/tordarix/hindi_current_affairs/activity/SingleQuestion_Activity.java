/*
 * Shows one quiz's questions and answers in a scrolling list, with banner rows mixed in and a
 * banner ad at the bottom. onCreate sets up the encrypted database, ads, font and toolbar, reads
 * the file path, the action and, for current-affairs quizzes, the year and month from the
 * launching intent, then calls setdata. setdata decrypts the year's record, picks the question
 * array named by the last segment of the file path, numbers the questions, inserts banner rows and
 * hands the shared questionItems list to the adapter. The toolbar menu toggles answer visibility
 * by changing flags on those same items and refreshing the adapter.
 */
package com.tordarix.hindi_current_affairs.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.Utility.AppConstants;
import com.tordarix.hindi_current_affairs.Utility.CommonFunction;
import com.tordarix.hindi_current_affairs.adapter.SingleQuestionAdapter_NativeRemoved;
import com.tordarix.hindi_current_affairs.appopenadpkg.AdManager;
import com.tordarix.hindi_current_affairs.cryptography.AESEnDecryption;
import com.tordarix.hindi_current_affairs.db.SqlLiteDbHelper;
import com.tordarix.hindi_current_affairs.model.SingleQuestion_DTO;
import com.tordarix.hindi_current_affairs.model.SingleQuestion_DTO_New;
import com.tordarix.hindi_current_affairs.preference.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleQuestion_Activity extends AppCompatActivity {
    public static final int ITEMS_PER_AD = 8;
    /**
     * Static, so one reference is shared across all instances of this activity; in this file it is
     * only passed to CommonFunction.InitializeSQLCipher.
     */
    public static SQLiteDatabase database;
    /**
     * The {@link RecyclerView} that holds the collection of Views.
     */
    private RecyclerView recyclerView;
    /**
     * The banner and question items, and the {@link RecyclerView.Adapter} that shows them.
     */
    List questionItems;
    RecyclerView.Adapter adapter;
    private String TAG = "SingleQuestion_Activity";
    /**
     * Path taken from the intent; setdata uses only the text after its last slash, as the JSON key
     * of the question array.
     */
    private String FilePath = "";
    private String IndexFilePath = "";
    SqlLiteDbHelper dbHelper;
    /**
     * Action taken from the intent; it decides whether the title, year and month come from the
     * intent or the title comes from AppConstants.getTitle.
     */
    String actionFor = "";
    Dialog loadingDialog = null;
    FrameLayout adContainer;
    /**
     * Key read from preferences and given to InitializeSQLCipher; it is empty when no value is
     * stored.
     */
    String decryptionKey = "";
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    private com.google.android.gms.ads.AdView Bottom_Ad;
    Activity activity;
    AdManager adManager;
    String placeholder = "";
    /**
     * Set only for the current-affairs quiz action; otherwise it keeps its initial value. setdata
     * uses it both to fetch the encrypted record and as the top-level JSON key.
     */
    String year = "";
    String month = "";

    @Override
    public void onBackPressed() {
        // The transition is overridden after super starts the finish so that it applies to this
        // exit; the toolbar home button uses the same pair.
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_singlequestion);
        activity = this;

        adManager = AdManager.Singleton(activity);
        // The manager is shared across screens. When it holds no loaded interstitial, createAd
        // asks it to start loading one, and this screen does not wait for it.
        interstitialAd = adManager.getAd();
        if (interstitialAd == null) {
            Log.e(TAG, "CreateAd Method Call");
            adManager.createAd();
        }
        gson = new Gson();
        decryptionKey = PreferenceConnector.readString(activity, "AKBEDYbcd", "");
        // Runs before the helper opens the database, so SQLCipher is set up with the stored key
        // first.
        CommonFunction.InitializeSQLCipher(activity, database, decryptionKey);
        dbHelper = new SqlLiteDbHelper(SingleQuestion_Activity.this);
        dbHelper.openDataBase();

        loadingDialog = AppConstants.GetDialog("Loading please wait...", activity);
        adContainer = findViewById(R.id.bottomAddView_lout);
        toolbar = findViewById(R.id.toolbar);
        // The font is applied to the whole root layout here and to the toolbar title again further
        // down.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");

        CommonFunction.setFont(findViewById(R.id.singleroot), typeface);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The banner is requested only when no VPN is connected; otherwise Bottom_Ad stays null,
        // which onDestroy checks for.
        if (!CommonFunction.isVPNConnected(activity)) {
            LoadAdd();
        }
        // Initialize the RecyclerView.
        recyclerView = findViewById(R.id.recycler_view);

        // Allows for optimizations if all items are of the same size:
        questionItems = new ArrayList();
        recyclerView.setHasFixedSize(true);

        // Set a LinearLayoutManager with default vertical orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The launching intent must carry extras with the file path and the action. A missing
        // bundle or action value throws here or at the equals check below.
        Bundle intent_data = getIntent().getExtras();
        FilePath = intent_data.getString(AppConstants.SINGLE_FILE_PATH);
        IndexFilePath = FilePath + "_Index";
        actionFor = intent_data.getString(AppConstants.ACTION_FOR);
        String title = "";
        if (actionFor.equals(AppConstants.CURRENT_AFFAIRS_QUIZ)) {
            title = intent_data.getString(AppConstants.TITLE);
            year = intent_data.getString(AppConstants.YEAR);
            month = intent_data.getString(AppConstants.MONTH);
        } else {
            title = AppConstants.getTitle(actionFor, activity);
        }
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typeface);


        // Called last because it needs year, the layout manager and the empty questionItems list
        // set up above.
        setdata();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show_answer, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Bottom_Ad is null when LoadAdd was skipped because of a VPN. Destroying it frees the ad
        // view before the activity goes away.
        if (Bottom_Ad != null) {
            Bottom_Ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The transition is set just after finish() so the same animation as the back
                // button plays.
                finish();
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.action_select_answer:
                // The item's checked state holds the current mode, so each tap flips it and
                // applies the new value to every item.
                if (item.isChecked()) {
                    item.setChecked(false);
                    // Banner rows built by setdata are also SingleQuestion_DTO_New, so they
                    // receive the flag along with the question rows.
                    for (int i = 0; i < questionItems.size(); i++) {
                        if (questionItems.get(i) instanceof
                                SingleQuestion_DTO_New) {
                            SingleQuestion_DTO_New singleQuestion_dto = (SingleQuestion_DTO_New)
                                    questionItems.get(i);
                            singleQuestion_dto.setAnswerVisible(false);
                        }
                    }

                } else {
                    item.setChecked(true);
                    for (int i = 0; i < questionItems.size(); i++) {
                        if (questionItems.get(i) instanceof
                                SingleQuestion_DTO_New) {
                            SingleQuestion_DTO_New singleQuestion_dto = (SingleQuestion_DTO_New)
                                    questionItems.get(i);
                            singleQuestion_dto.setAnswerVisible(true);
                        }
                    }

                }
                // The flags are changed on the existing items, so a full refresh is needed to
                // redraw every row. When loading set no adapter, there is no row to redraw.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void LoadAdd() {
        // The configuration is set globally on MobileAds, so every ad request made after this call
        // is tagged as under the age of consent and limited to the MA content rating.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTagForUnderAgeOfConsent(
                        RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA)
                .build();
        MobileAds.setRequestConfiguration(configuration);
        Bottom_Ad = new com.google.android.gms.ads.AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // The view is added to the bottom container before loading, so the banner appears there
        // once it arrives.
        adContainer.addView(Bottom_Ad);
        loadBanner();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size API takes the width in dp, so pixels are divided by density and
        // truncated. For example, 1080 pixels at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Applying the full width of the screen.
        return
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // The size is set before loadAd because the AdView needs a size to load; getAdSize
        // supplies a full-width adaptive size.
        Bottom_Ad.setAdSize(adSize);
        // Start loading the ad in the background.
        Bottom_Ad.loadAd(adRequest);
    }

    Toolbar toolbar;
    Typeface typeface;

    private void setdata() {
        try {
            // For "data/quiz/Set1" the title becomes "Set1". With no slash, lastIndexOf returns -1
            // and the whole path is used.
            int indexOf = FilePath.lastIndexOf("/");
            String title = FilePath.substring(indexOf + 1);
            // Position 0 of the returned list is used as the AES key and position 1 as the IV, the
            // order the decrypt call below takes them in.
            ArrayList<String> iv_key = dbHelper.Get_IvrKey(activity);
            String iv = iv_key.get(1);
            String encryptedRecord = dbHelper.Get_ChapterDeatil(activity, year);
            String result = AESEnDecryption.decryptStrAndFromBase64(iv, iv_key.get(0),
                    encryptedRecord);
            // An empty decryption result leaves the list empty and sets no adapter. Any parse or
            // lookup failure jumps to the catch with the same effect.
            if (!result.equals("")) {
                JSONObject jsonObject = new JSONObject(result);
                // The decrypted JSON is keyed by year, and within that by file title, which holds
                // the question array. A missing key throws JSONException.
                JSONArray subCatArray = jsonObject.getJSONObject(year).getJSONArray(title);
                // "" + subCatArray uses the array's toString, and Gson parses that text into plain
                // DTOs.
                List<SingleQuestion_DTO> parsedQuestions = gson.fromJson("" + subCatArray,
                        new TypeToken<List<SingleQuestion_DTO>>() {
                        }.getType());

                for (int i = 0; i < parsedQuestions.size(); i++) {
                    SingleQuestion_DTO question = parsedQuestions.get(i);
                    SingleQuestion_DTO_New singleQuestion_dto = new SingleQuestion_DTO_New();
                    singleQuestion_dto.setQuestion(question.getQuestion());
                    singleQuestion_dto.setAnswer(question.getAnswer());
                    singleQuestion_dto.setAnswerVisible(question.isAnswerVisible());
                    // View type 1 marks a question row; type 2, added below, marks a banner row.
                    singleQuestion_dto.setViewType(1);
                    questionItems.add(singleQuestion_dto);
                }
                // Insert a banner item before every sixth question and number the questions.
                List questionItems_list = new ArrayList();
                for (int i = 0; i < questionItems.size(); i++) {
                    // i == 0 is already covered by i % 6 == 0. For 13 questions, banners go before
                    // positions 0, 6 and 12, giving 16 rows: banner, questions 1–6, banner,
                    // questions 7–12, banner, question 13.
                    if (i % 6 == 0 || i == 0) {
                        SingleQuestion_DTO_New singleQuestion_dto =
                                new SingleQuestion_DTO_New();
                        singleQuestion_dto.setViewType(2);
                        questionItems_list.add(singleQuestion_dto);
                    }
                    SingleQuestion_DTO_New singleQuestion_dto =
                            new SingleQuestion_DTO_New();
                    SingleQuestion_DTO_New singleQuestion_dto_temp =
                            (SingleQuestion_DTO_New) questionItems.get(i);
                    singleQuestion_dto.setAnswerVisible(singleQuestion_dto_temp.isAnswerVisible());
                    singleQuestion_dto.setAnswer(singleQuestion_dto_temp.getAnswer());
                    // The number is i + 1, counted over questions only, so banner rows do not
                    // shift the numbering.
                    singleQuestion_dto.setQuestion(String.valueOf(i + 1) + ". " +
                            singleQuestion_dto_temp.getQuestion());
                    singleQuestion_dto.setViewType(1);
                    questionItems_list.add(singleQuestion_dto);
                }
                // The rebuilt rows are copied back into the same questionItems list rather than
                // replacing it, so the adapter and the menu handler work on one shared list.
                questionItems.clear();
                questionItems.addAll(questionItems_list);
                questionItems_list.clear();
                // The adapter gets questionItems itself, so flag changes made in
                // onOptionsItemSelected show after notifyDataSetChanged.
                adapter = new SingleQuestionAdapter_NativeRemoved(activity, questionItems);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Errors are only logged, and the screen stays with an empty list.
            e.printStackTrace();
        }

    }

    private Gson gson;
    InterstitialAd interstitialAd;

}
