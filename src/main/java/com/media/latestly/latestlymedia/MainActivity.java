/*
 * Runs the app's main screen: a ten-page tabbed pager, a navigation drawer built from an
 * expandable list, and buttons that switch the interface between English, Hindi and Marathi. Two
 * preference stores carry the language. "CommonPrefs"/"Language" drives the Java Locale through
 * loadLocale, changeLang and saveLocale, while "prefs_english"/"engbtn" decides which logo, drawer
 * entries, highlighted button and drawer targets apply. onCreate may first forward an incoming
 * notification URL or link to DesActivity, then builds the drawer data with prepareListData before
 * the adapter, pager and listeners are wired. onResume and onPause pair the registration of a
 * local broadcast receiver, and a signed-in user triggers the toPost background request that sends
 * name, email and messaging token to a server.
 */
package com.media.latestly.latestlymedia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.media.latestly.latestlymedia.fragments.BadmintonActivity;
import com.media.latestly.latestlymedia.fragments.BollyActivity;
import com.media.latestly.latestlymedia.fragments.CricketActivity;
import com.media.latestly.latestlymedia.fragments.DramaActivity;
import com.media.latestly.latestlymedia.fragments.Edu;
import com.media.latestly.latestlymedia.fragments.FashionActivity;
import com.media.latestly.latestlymedia.fragments.FestivalActivity;
import com.media.latestly.latestlymedia.fragments.FoodActivity;
import com.media.latestly.latestlymedia.fragments.FootballActivity;
import com.media.latestly.latestlymedia.fragments.HealthActivity;
import com.media.latestly.latestlymedia.fragments.HollyActivity;
import com.media.latestly.latestlymedia.fragments.InfoActivity;
import com.media.latestly.latestlymedia.fragments.MarathiCinema;
import com.media.latestly.latestlymedia.fragments.NewsActivity;
import com.media.latestly.latestlymedia.fragments.OtherGamesMarathi;
import com.media.latestly.latestlymedia.fragments.PoliticsActivity;
import com.media.latestly.latestlymedia.fragments.ReadIndiaRss;
import com.media.latestly.latestlymedia.fragments.ReadLater;
import com.media.latestly.latestlymedia.fragments.RelationshipActivity;
import com.media.latestly.latestlymedia.fragments.ReligionActivity;
import com.media.latestly.latestlymedia.fragments.ScienceActivity;
import com.media.latestly.latestlymedia.fragments.SouthActivity;
import com.media.latestly.latestlymedia.fragments.TennisActivity;
import com.media.latestly.latestlymedia.fragments.TravelActivity;
import com.media.latestly.latestlymedia.fragments.TvActivity;
import com.media.latestly.latestlymedia.util.NotificationUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as both the connectivity callback target (onNetworkConnectionChanged) and the
 * View.OnClickListener for the three language buttons, which onClick tells apart by view id.
 */
public class MainActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,View.OnClickListener {
    private static final String TAG = "MainActivity";
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Progress dialog shown while a language switch runs. Null means none is showing, which is how
     * onClick avoids creating a second dialog on a repeated tap, and the worker thread sets it
     * back to null in its finally block.
     */
    ProgressDialog dialog1 = null;
    /**
     * Static, so one pager reference is shared by every instance; each newly started MainActivity,
     * such as the one launched after a language switch, overwrites it in onCreate.
     */
    static ViewPager viewPager;
    private TabLayout tabLayout;
    private DrawerLayout drawer;
    TextView txtName, txtWebsite;
    String uname, umail;
    Toolbar toolbar;
    String fbsubs,fbtoken;
    private GoogleApiClient mGoogleApiClient;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Both are set in onCreate and read later by the toPost task on its background thread, which
     * takes the display name and email from this user object.
     */
    static FirebaseUser user;
    static FirebaseAuth mAuth;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ImageView img, imghindi, imgmarathi;
    Button btnhindi,btnmarathi,btneng;
    /**
     * prefseng points at the "prefs_english" file whose "engbtn" key holds the chosen interface
     * code, "en", "hi" or "mr". Most methods re-open that file and re-read the key right before
     * branching, rather than trusting an earlier read.
     */
    SharedPreferences prefseng,prefshindi,prefsnotification;
    SharedPreferences.Editor editoreng,editornoti;
    String language;
    /**
     * Starts as "en" so the first-run branch in onCreate can store English, and each language
     * button overwrites it before calling changeLang.
     */
    String lang = "en";
    private Locale myLocale;
    static Context context;
    /**
     * Written only by toPost: response receives the joined body when the server answers HTTP 200,
     * and responseCode holds the status of the last request.
     */
    private static String response;
    private static int responseCode;
    private TextView txtRegId, txtMessage;
    /**
     * One receiver handles both the "registrationComplete" and "pushNotification" actions; it is
     * created in onCreate, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d(TAG, "oncreate() called");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawerLayout);
        txtName = (TextView) findViewById(R.id.name);
        img = (ImageView) findViewById(R.id.actionlogo);
        imghindi = (ImageView) findViewById(R.id.actionlogohindi);
        imgmarathi = (ImageView) findViewById(R.id.actionlogomarathi);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        btnhindi = (Button) findViewById(R.id.btnhindi);
        btnmarathi = (Button) findViewById(R.id.btnmar);
        btneng = (Button) findViewById(R.id.btneng);

        btnhindi.setOnClickListener(this);
        btneng.setOnClickListener(this);
        btnmarathi.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // "isFirstMainRun" defaults to true, so a fresh install takes the branch below once and
        // stores "en" as the interface language; every later launch finds false and keeps whatever
        // a language button saved.
        SharedPreferences prefs = getSharedPreferences("PREFERENCES", MODE_PRIVATE);
        Boolean isFirstRunSplash = prefs.getBoolean("isFirstMainRun", true);
         if (isFirstRunSplash) {
            // the app is being launched for first time, default to English
             prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
             editoreng = prefseng.edit();

             editoreng.putString("engbtn", lang);
             editoreng.apply();

        }

        // record the fact that the app has been started at least once
        getSharedPreferences("PREFERENCES", MODE_PRIVATE).edit()
                .putBoolean("isFirstMainRun", false).commit();

        // Applies the locale stored under "CommonPrefs"/"Language" before the string resources for
        // the drawer headers and tab titles are read further down in this method.
        loadLocale();

         SharedPreferences prefer = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);
        // This value is only provisional: the field is overwritten with the "engbtn" setting
        // before it decides which logo is shown.
        language = prefer.getString("Language", "");
        Intent itnt = getIntent();
        itnt.getAction();
        Uri data = itnt.getData();

        // The "openURL" extra arrives when the activity is opened from a notification; when
        // present the article opens in DesActivity instead of staying on the tab screen.
        Log.d("data for data", ""+ itnt.getStringExtra("openURL"));

        if (itnt.getStringExtra("openURL") != null) {
            if (itnt.getStringExtra("openURL") != null) {

                String newsURL = itnt.getStringExtra("openURL");
                // The marker is appended only once: a URL ending in "/story" becomes
                // "/story?domain=android", while a URL already containing the marker is passed
                // unchanged.
                if (!newsURL.contains("?domain=android")) {
                    newsURL = newsURL + "?domain=android";
                }

                Intent intent = new Intent(getApplicationContext(), DesActivity.class);
                Log.d("data for ou", "" + newsURL);
                intent.putExtra("guid", newsURL);
                startActivity(intent);

                // finish() only schedules this activity to close, so the rest of onCreate still
                // runs and builds the drawer and pager before the activity goes away.
                finish();
            }
        }
    // A link that opened the activity arrives as the intent data; any non-empty link is forwarded
    // to DesActivity under the same "guid" extra as notification URLs.
    if(data != null) {
        String data1 = data.toString();
            if (!data1.equals("") && !data1.equals(null)) {

                // The domain marker is added only to links carrying this particular utm_source
                // value; all other links are forwarded exactly as received.
                if(data1.contains("?utm_source=whatsapp_business")) {
                    if(!data1.contains("?domain=android")) {
                        data1 = data1 + "?domain=android";
                    }
                }

                    Intent intent = new Intent(getApplicationContext(), DesActivity.class);
                    Log.d("data for deeplink", "" + data1);
                    intent.putExtra("guid", data1);
                    startActivity(intent);

                // As with the notification branch, setup continues after finish(), and if both an
                // "openURL" extra and link data are present, two DesActivity screens are started.
                finish();
                }
    }

        // Must run before the ExpandableListAdapter is built, because it creates listDataHeader
        // and listDataChild, which stay null until then.
        prepareListData();
        // Order of these ten titles fixes the pager page indices the drawer listeners depend on:
        // Home 0, India 1, Sports 2, Entertainment 3, Lifestyle 4, World 5, Technology 6, Auto 7,
        // Viral 8, Photos 9.
        String[] sectionTitles = {getResources().getString(R.string.Home),
                getResources().getString(R.string.India),
                getResources().getString(R.string.Sports),
                getResources().getString(R.string.Entertainment),
                getResources().getString(R.string.Lifestyle),
                getResources().getString(R.string.World),
                getResources().getString(R.string.Technology),
                getResources().getString(R.string.Auto),
                getResources().getString(R.string.Viral),
                getResources().getString(R.string.Photos)};
        // Needs the language buttons looked up above, because showSnack also highlights and
        // disables the button for the current language.
        checkConnection();
        // Requests an ID token for the configured web client and the user's email; the resulting
        // client is kept so drawer group 14 can sign the user out of the Google account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Log.d("Response from firebase", "Firebase" + firebaseAnalytics);

        // The minimum session is 20000 ms, 20 seconds, and the session timeout set below is
        // 1800000 ms, 30 minutes.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        firebaseAnalytics.setMinimumSessionDuration(20000);

        firebaseAnalytics.setCurrentScreen(this, "Main_Activity", getClass().getSimpleName());
        Log.d("Response from screen", "Firebase" + firebaseAnalytics);
        firebaseAnalytics.setSessionTimeoutDuration(1800000);

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
            // Each launch fetches the current messaging token and subscribes the device to the
            // "news2" topic, whether or not a user is signed in.
            fbtoken = FirebaseInstanceId.getInstance().getToken();
            // Subscribing to news topics
            FirebaseMessaging.getInstance().subscribeToTopic("news2");

            Log.d(TAG, "Subscribed to news topic");

        Log.d("Firebase", "token " + FirebaseInstanceId.getInstance().getToken());

        // The token report only makes sense for a signed-in user, since toPost reads the display
        // name and email from the static user.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            // Fire-and-forget: the task defines no onPostExecute, so its only outcome is the
            // static response and responseCode fields.
            new MainActivity.toPost().execute();

        }

        expListView.setAdapter(listAdapter);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Ties the toolbar's navigation icon to the drawer; syncState below makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);

        drawerToggle.syncState();
        // Bound of 10 must match sectionTitles.length; a shorter array would throw
        // ArrayIndexOutOfBoundsException here, and a longer one would leave titles without tabs.
        for (int i = 0; i < 10; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(sectionTitles[i]));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // A limit of 9 keeps the current page plus nine neighbours alive, so all ten pages stay
        // created while the user swipes.
        viewPager.setOffscreenPageLimit(9);
        adapter.notifyDataSetChanged();

        viewPager.destroyDrawingCache();

        // Page changes move the tab indicator, and the listener added next moves the pager when a
        // tab is tapped, so the two stay in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //To open home
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewPager.setCurrentItem(0);
            }
        });

        //To open home in case of hindi
        imghindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only one of the three logos is visible at a time, chosen further down from
                // "engbtn", and each returns the pager to the Home page, index 0.
                viewPager.setCurrentItem(0);
            }
        });

        //To open home in case of marathi
        imgmarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewPager.setCurrentItem(0);
            }
        });


        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false lets the list perform its default expand and collapse, which is
                // what fires the expand listener that handles childless groups.
                return false;
            }
        });
        expListView.setGroupIndicator(getResources().getDrawable(R.drawable.my_group_statelist));
        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Only groups 5 and up are handled here; groups 0 to 4 have children and are
                // handled by the child click listener. Group indices follow the drawer order from
                // prepareListData, not the tab order.
                switch (groupPosition) {

                    case 5:
                        viewPager.setCurrentItem(5);
                        drawer.closeDrawer(GravityCompat.START);
                        break;

                    // Drawer group 6 is Auto, which is pager page 7, because Technology sits at
                    // drawer index 4 but tab index 6.
                    case 6:
                        viewPager.setCurrentItem(7);
                        drawer.closeDrawer(GravityCompat.START);

                        break;

                    case 7:
                        viewPager.setCurrentItem(8);
                        drawer.closeDrawer(GravityCompat.START);

                        break;

                    case 8:
                        viewPager.setCurrentItem(9);
                        drawer.closeDrawer(GravityCompat.START);

                        break;

                    case 9:
                        // Groups 9 to 12 open separate screens; each has an empty child list, so
                        // the group expands with nothing under it while the new activity starts.
                        Intent i = new Intent(MainActivity.this, AboutUs.class);

                        startActivity(i);
                        drawer.closeDrawer(GravityCompat.START);


                        break;

                    case 10:
                        Intent j = new Intent(MainActivity.this, PrivacyPolicy.class);

                        startActivity(j);
                        drawer.closeDrawer(GravityCompat.START);


                        break;

                    case 11:
                        Intent k = new Intent(MainActivity.this, ContactUs.class);

                        startActivity(k);
                        drawer.closeDrawer(GravityCompat.START);


                        break;

                    case 12:
                        Intent l = new Intent(MainActivity.this, NotificationSettings.class);

                        startActivity(l);
                        drawer.closeDrawer(GravityCompat.START);
                        break;

                    // Groups 13 and 14, Read Later and Sign Out, exist only while a user is signed
                    // in; prepareListData and onResume add them.
                    case 13:
                        Intent g = new Intent(MainActivity.this, ReadLater.class);

                        startActivity(g);
                        drawer.closeDrawer(GravityCompat.START);

                        break;

                    case 14:
                        // The Firebase session ends immediately, while the Google account sign-out
                        // is asynchronous and LoginActivity opens only in its completion callback.
                        FirebaseAuth.getInstance().signOut();
                        mGoogleSignInClient.signOut()
                                .addOnCompleteListener(MainActivity.this, new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        // Starts on completion whether or not the sign-out task
                                        // succeeded, since the task result is not inspected.
                                        Intent homeintent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(homeintent);
                                    }
                                });

                        drawer.closeDrawer(GravityCompat.START);


                        break;

                    default:
                        break;
                }
            }
        });
        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        // With no stored value the default "Not yet entered" matches none of the codes and falls
        // through to the last branch.
        language = prefseng.getString("engbtn", "Not yet entered");
        if (language.equals("en")) {
            imghindi.setVisibility(View.GONE);
            imgmarathi.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

        } else if (language.equals("hi")) {
            imghindi.setVisibility(View.VISIBLE);
            imgmarathi.setVisibility(View.GONE);
            img.setVisibility(View.GONE);

        } else if (language.equals("mr")) {
            imghindi.setVisibility(View.GONE);
            imgmarathi.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);

        } else {
            // The fallback makes the English logo visible without hiding the Hindi and Marathi
            // logos, leaving them as the layout defined them.
            img.setVisibility(View.VISIBLE);

        }
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {


            }
        });
        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Collapses the group before navigating, so the drawer list is folded back when
                // the user reopens it.
                parent.collapseGroup(groupPosition);
                // In each group, child 0 repeats the group title and moves the pager to that
                // section's tab; later children open separate category screens. Child positions
                // shift by language because prepareListData adds some children only for certain
                // codes.
                switch (groupPosition) {
                    case 0:
                        switch (childPosition) {
                            case 0:
                                viewPager.setCurrentItem(1);
                                break;
                            case 1:
                                Intent intent1 = new Intent(MainActivity.this, PoliticsActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(MainActivity.this, InfoActivity.class);
                                startActivity(intent2);
                                break;
                            case 3:
                                Intent intent23 = new Intent(MainActivity.this, Edu.class);
                                startActivity(intent23);
                                break;
                            // News is added as child 4 only for "en" and "mr"; a Hindi list has no
                            // child 4, so the empty "hi" branch is never reached by a tap.
                            case 4:
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
                                language = prefseng.getString("engbtn", "Not yet entered");
                                if (language.equals("en")) {//code for english
                                    Intent intent3 = new Intent(MainActivity.this, NewsActivity.class);
                                    startActivity(intent3);
                                } else if (language.equals("hi")) {

                                } else if (language.equals("mr")) {

                                    Intent intent3 = new Intent(MainActivity.this, NewsActivity.class);
                                    startActivity(intent3);
                                }
                        }
                        break;
                    case 1:
                        switch (childPosition) {
                            case 0:
                                viewPager.setCurrentItem(2);
                                break;
                            case 1:
                                Intent intent1 = new Intent(MainActivity.this, CricketActivity.class);
                                startActivity(intent1);
                                break;
                            // For "en" and "hi" child 2 opens TennisActivity, while for "mr" it
                            // opens OtherGamesMarathi.
                            case 2:
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
                                language = prefseng.getString("engbtn", "Not yet entered");
                                if (language.equals("en")) {//code for english
                                    Intent intent3 = new Intent(MainActivity.this, TennisActivity.class);
                                    startActivity(intent3);
                                } else if (language.equals("hi")) {

                                    Intent intent3 = new Intent(MainActivity.this, TennisActivity.class);
                                    startActivity(intent3);

                                } else if (language.equals("mr")) {

                                    Intent intent3 = new Intent(MainActivity.this, OtherGamesMarathi.class);
                                    startActivity(intent3);

                                }
                                break;
                            // Football and Badminton are children 3 and 4 only for "en" and "hi";
                            // a Marathi sports list stops at child 2.
                            case 3:
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
                                language = prefseng.getString("engbtn", "Not yet entered");
                                if (language.equals("en")) {//code for english
                                    Intent intent3 = new Intent(MainActivity.this, FootballActivity.class);
                                    startActivity(intent3);
                                } else if (language.equals("hi")) {

                                    Intent intent3 = new Intent(MainActivity.this, FootballActivity.class);
                                    startActivity(intent3);

                                } else if (language.equals("mr")) {

                                }
                                break;
                            case 4:

                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
                                language = prefseng.getString("engbtn", "Not yet entered");
                                if (language.equals("en")) {//code for english
                                    Intent intent3 = new Intent(MainActivity.this, BadmintonActivity.class);
                                    startActivity(intent3);
                                } else if (language.equals("hi")) {

                                    Intent intent3 = new Intent(MainActivity.this, BadmintonActivity.class);
                                    startActivity(intent3);
                                } else if (language.equals("mr")) {

                                }

                                break;
                        }
                        break;
                    case 2:
                        switch (childPosition) {
                            case 0:
                                viewPager.setCurrentItem(3);
                                break;
                            case 1:
                                Intent intent1 = new Intent(MainActivity.this, BollyActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(MainActivity.this, HollyActivity.class);
                                startActivity(intent2);
                                break;
                            case 3:
                                Intent intent3 = new Intent(MainActivity.this, TvActivity.class);
                                startActivity(intent3);
                                break;
                            // For "en" and "hi" child 4 is South, opening SouthActivity. The "mr"
                            // list inserts MarathiCinema before South, so child 4 opens
                            // MarathiCinema there.
                            case 4:
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
                                language = prefseng.getString("engbtn", "Not yet entered");
                                if (language.equals("en")) {//code for english
                                    Intent intent41 = new Intent(MainActivity.this, SouthActivity.class);
                                    startActivity(intent41);
                                } else if (language.equals("hi")) {
                                    Intent intent41 = new Intent(MainActivity.this, SouthActivity.class);
                                    startActivity(intent41);
                                } else if (language.equals("mr")) {

                                    Intent intent41 = new Intent(MainActivity.this, MarathiCinema.class);
                                    startActivity(intent41);
                                }

                                break;
                            // Only the "mr" entertainment list has a sixth child, so only that
                            // branch starts an activity, DramaActivity.
                            case 5:
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
                                language = prefseng.getString("engbtn", "Not yet entered");
                                if (language.equals("en")) {//code for english

                                } else if (language.equals("hi")) {

                                } else if (language.equals("mr")) {

                                    Intent intent41 = new Intent(MainActivity.this, DramaActivity.class);
                                    startActivity(intent41);
                                }
                                break;
                        }
                        break;
                    case 3:
                        switch (childPosition) {
                            case 0:
                                viewPager.setCurrentItem(4);
                                break;
                            case 1:
                                Intent intent1 = new Intent(MainActivity.this, FoodActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(MainActivity.this, TravelActivity.class);
                                startActivity(intent2);
                                break;
                            case 3:
                                Intent intent3 = new Intent(MainActivity.this, FashionActivity.class);
                                startActivity(intent3);
                                break;
                            case 4:
                                Intent intent41 = new Intent(MainActivity.this, HealthActivity.class);
                                startActivity(intent41);
                                break;
                            case 5:
                                Intent intent51 = new Intent(MainActivity.this, FestivalActivity.class);
                                startActivity(intent51);
                                break;
                            // Child 6 exists only for "hi", labelled Tradition, and "mr", labelled
                            // Relationship; they open ReligionActivity and RelationshipActivity
                            // respectively.
                            case 6:
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
                                language = prefseng.getString("engbtn", "Not yet entered");
                                if (language.equals("en")) {//code for english

                                } else if (language.equals("hi")) {
                                    Intent intent61 = new Intent(MainActivity.this, ReligionActivity.class);
                                    startActivity(intent61);
                                } else if (language.equals("mr")) {

                                    Intent intent61 = new Intent(MainActivity.this, RelationshipActivity.class);
                                    startActivity(intent61);
                                }
                                break;
                        }
                        break;
                    case 4:
                        switch (childPosition) {
                            case 0:
                                viewPager.setCurrentItem(6);
                                break;
                            case 1:
                                Intent intent1 = new Intent(MainActivity.this, ScienceActivity.class);
                                startActivity(intent1);
                                break;
                        }
                        break;
                }
                // Runs after every child click, including positions with no matching case, and
                // returning true marks the click as consumed.
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }

        });

        // Created here but only receives broadcasts between onResume and onPause, while it is
        // registered with LocalBroadcastManager.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // A completed registration also subscribes the device to the "global" topic,
                    // in addition to the "news2" subscription made in onCreate.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };


        displayFirebaseRegId();
    }

    /**
     * Takes its current state from ConnectivityReceiver and shows it through the same snackbar
     * path that later network changes use.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    // Showing the status in Snackbar
    @SuppressLint("WrongConstant")
    private void showSnack(boolean isConnected) {
        String message;
        int color;
        // Re-reads "engbtn" so that the button highlighted on a connected device always matches
        // the stored interface language.
        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");
        if (isConnected) {
            if (language.equals("en")) {
                message = "www.newsportal.example";
                color = Color.WHITE;

                btneng.setBackground(this.getResources().getDrawable(R.drawable.button_bg));
                btneng.setTextColor(getResources().getColor(R.color.btn_clicked));
                // Disabling the active language's button stops the user from re-selecting the
                // language already in use, which would otherwise restart the activity for nothing.
                btneng.setEnabled(false);

            } else if (language.equals("hi")) {
                message = "hindi.newsportal.example";
                color = Color.WHITE;

                btnhindi.setBackground(this.getResources().getDrawable(R.drawable.button_bg));
                btnhindi.setTextColor(getResources().getColor(R.color.btn_clicked));
                btnhindi.setEnabled(false);
            } else if (language.equals("mr")) {
                message = "marathi.newsportal.example";
                color = Color.WHITE;
                btnmarathi.setBackground(this.getResources().getDrawable(R.drawable.button_bg));
                btnmarathi.setTextColor(getResources().getColor(R.color.btn_clicked));
                btnmarathi.setEnabled(false);
            } else {
                message = "www.newsportal.example";
                color = Color.WHITE;

                btneng.setBackground(this.getResources().getDrawable(R.drawable.button_bg));
                btneng.setTextColor(getResources().getColor(R.color.btn_clicked));

            }
        } else {
            // When offline, no language button is restyled; only the red message is shown.
            message = "Sorry! Not connected to internet";
            color = Color.RED;
        }

        // The snackbar is anchored to the view with id fab, so the layout must contain that view
        // or make() has no parent to attach to.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.fab), message, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        // setTextAlignment is used only from API 23 (M) upward, and older devices fall back to
        // horizontal gravity for the same centred look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        snackbar.show();
    }

    // Callback will be triggered when there is change in
    // network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Invoked through the ConnectivityReceiverListener registered with MyApplication in
        // onResume, and shows the same snackbar as on startup.
        showSnack(isConnected);
    }

    /**
     * Looks up the "regId" entry in the "ah_firebase" preferences, which yields null when nothing
     * has been stored.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        TextUtils.isEmpty(regId);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Restores the signed-in entries when a user signs in after the list was built. The
        // contains check on the literal "Read Later" keeps a second resume from adding them twice.
        if(FirebaseAuth.getInstance().getCurrentUser() != null && !listDataHeader.contains("Read Later")) {
            listDataHeader.add("Read Later");
            List<String> notify = new ArrayList<String>();
            // Index 13 assumes the list held exactly the 13 base headers before the append, which
            // is the case when prepareListData ran while no user was signed in.
            listDataChild.put(listDataHeader.get(13), notify);

            listDataHeader.add("Sign Out");
            List<String> signout = new ArrayList<String>();
            listDataChild.put(listDataHeader.get(14), signout);
        }
        // Re-setting the adapter makes the list pick up headers appended above.
        expListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();



        Log.d(TAG, "onresume() main activity called");
        // Registers this activity as the target of onNetworkConnectionChanged for as long as it is
        // the one resumed.
        MyApplication.getInstance().setConnectivityListener(this);

        // Both actions are registered in onResume and released together in onPause;
        // LocalBroadcastManager removes every filter of a receiver on unregister, so one call
        // there undoes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
        // Sets "firstrun" in the default preferences to true on the first resume only; later
        // resumes find it already true and skip the write.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Boolean first1RunBol = pref.getBoolean("firstrun", false);
        if (!first1RunBol) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("firstrun", true);
            editor.commit();
        }
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause means no broadcast is delivered to the receiver once
        // the activity starts pausing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
        Log.d(TAG, "onpause() main activity called");
    }

    /*
     * Preparing the list data
     */

    private void prepareListData() {
        // Builds fresh header and child collections each call. Headers come from string resources,
        // so their text follows the locale applied by loadLocale, and some child lists depend on
        // "engbtn".
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // Adding header data
        listDataHeader.add(getResources().getString(R.string.India));
        listDataHeader.add(getResources().getString(R.string.Sports));
        listDataHeader.add(getResources().getString(R.string.Entertainment));
        listDataHeader.add(getResources().getString(R.string.Lifestyle));
        listDataHeader.add(getResources().getString(R.string.Technology));
        listDataHeader.add(getResources().getString(R.string.World));
        listDataHeader.add(getResources().getString(R.string.Auto));
        listDataHeader.add(getResources().getString(R.string.Viral));
        listDataHeader.add(getResources().getString(R.string.Photos));
        listDataHeader.add(getResources().getString(R.string.About_Us));
        listDataHeader.add(getResources().getString(R.string.Terms_Of_Use));
        listDataHeader.add(getResources().getString(R.string.Contact_Us));
        // With Setting added, the base list has 13 headers, indices 0 to 12, which the expand
        // listener's case numbers rely on.
        listDataHeader.add(getResources().getString(R.string.Setting));

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean value = settings.getBoolean("locked", false);


        // A signed-in user gets Read Later at index 13 and Sign Out at 14, matching the cases in
        // the expand listener.
        if (FirebaseAuth.getInstance().getCurrentUser() != null && true) {

            listDataHeader.add("Read Later");
            List<String> notify = new ArrayList<String>();
            listDataChild.put(listDataHeader.get(13), notify);

            listDataHeader.add("Sign Out");
            List<String> signout = new ArrayList<String>();
            listDataChild.put(listDataHeader.get(14), signout);
            value = settings.getBoolean("locked", false);
        }
        // India children: 0 India, 1 Politics, 2 Information, 3 Education, plus 4 News for "en"
        // and "mr" only.
        List<String> india = new ArrayList<String>();
        india.add(getResources().getString(R.string.India));
        india.add(getResources().getString(R.string.Politics));
        india.add(getResources().getString(R.string.Information));
        india.add(getResources().getString(R.string.Education));
        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");
        if (language.equals("en")) {//code for english
            india.add(getResources().getString(R.string.News));
        } else if (language.equals("hi")) {

        } else if (language.equals("mr")) {
            india.add(getResources().getString(R.string.News));
        }

        List<String> sports = new ArrayList<String>();
        sports.add(getResources().getString(R.string.Sports));
        sports.add(getResources().getString(R.string.Cricket));
        sports.add(getResources().getString(R.string.Tennis));

        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");
        // Football and Badminton are appended only for "en" and "hi", so a Marathi sports group
        // ends at Tennis.
        if (language.equals("en")) {//code for english
            sports.add(getResources().getString(R.string.Football));
            sports.add(getResources().getString(R.string.Badminton));
        } else if (language.equals("hi")) {
            sports.add(getResources().getString(R.string.Football));
            sports.add(getResources().getString(R.string.Badminton));

        } else if (language.equals("mr")) {

        }
        List<String> ent = new ArrayList<String>();
        ent.add(getResources().getString(R.string.Entertainment));
        ent.add(getResources().getString(R.string.Bollywood));
        ent.add(getResources().getString(R.string.Hollywood));
        ent.add(getResources().getString(R.string.TV));
        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");
        if (language.equals("en")) {//code for english

        } else if (language.equals("hi")) {


        } else if (language.equals("mr")) {
            // MarathiCinema goes in before South, so for "mr" the children are Entertainment,
            // Bollywood, Hollywood, TV, MarathiCinema, South, while "en" and "hi" end with South
            // at index 4.
            ent.add(getResources().getString(R.string.MarathiCinema));
        }
        ent.add(getResources().getString(R.string.South));

        List<String> lifestyle = new ArrayList<String>();
        lifestyle.add(getResources().getString(R.string.Lifestyle));
        lifestyle.add(getResources().getString(R.string.Food));
        lifestyle.add(getResources().getString(R.string.Travel));
        lifestyle.add(getResources().getString(R.string.Fashion));
        lifestyle.add(getResources().getString(R.string.Health_Wellness));
        lifestyle.add(getResources().getString(R.string.Festivals_Events));
        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");
        // Lifestyle gets a seventh child only for "hi" (Tradition) or "mr" (Relationship).
        if (language.equals("en")) {//code for english

        } else if (language.equals("hi")) {
            lifestyle.add(getResources().getString(R.string.Tradition));
        } else if (language.equals("mr")) {

            lifestyle.add(getResources().getString(R.string.Relationship));
        }
        List<String> tech = new ArrayList<String>();
        tech.add(getResources().getString(R.string.Technology));
        tech.add(getResources().getString(R.string.Science));
        // Empty lists make these groups childless, so expanding them fires only the group expand
        // listener, which navigates or opens a screen.
        List<String> world = new ArrayList<String>();
        List<String> auto = new ArrayList<String>();
        List<String> viral = new ArrayList<String>();
        List<String> photos = new ArrayList<String>();
        List<String> about_us = new ArrayList<String>();
        List<String> terms_of_use = new ArrayList<String>();
        List<String> contact_us = new ArrayList<String>();



        List<String> readlater = new ArrayList<String>();

        // Children are keyed by header text, so two headers with the same text would share a
        // single child list.
        listDataChild.put(listDataHeader.get(0), india);// Header, Child data
        listDataChild.put(listDataHeader.get(1), sports);
        listDataChild.put(listDataHeader.get(2), ent);
        listDataChild.put(listDataHeader.get(3), lifestyle);
        listDataChild.put(listDataHeader.get(4), tech);
        listDataChild.put(listDataHeader.get(5), world);
        listDataChild.put(listDataHeader.get(6), auto);
        listDataChild.put(listDataHeader.get(7), viral);
        listDataChild.put(listDataHeader.get(8), photos);

        listDataChild.put(listDataHeader.get(9), about_us);
        listDataChild.put(listDataHeader.get(10), terms_of_use);
        listDataChild.put(listDataHeader.get(11), contact_us);
        // Index 12 is the Setting header, which gets an empty list and so expands straight into
        // the NotificationSettings case.
        listDataChild.put(listDataHeader.get(12), readlater);
    }

    //==========================================================================
    /*
    HINDI THINGS FOR DRAWER
     */
    private void prepareListDataHindi() {
        // Builds the same structure from hard-coded Hindi labels instead of string resources and
        // with no Setting header, so the base list has 12 headers, indices 0 to 11.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // Adding header data
        listDataHeader.add("देश");
        listDataHeader.add("खेल");
        listDataHeader.add("मनोरंजन");
        listDataHeader.add("लाइफस्टाइल");
        listDataHeader.add("विदेश");
        listDataHeader.add("टेक");
        listDataHeader.add("ऑटो");
        listDataHeader.add("वायरल");
        listDataHeader.add("फोटो गैलरी");


        listDataHeader.add("About Us");
        listDataHeader.add("Terms Of Use");
        listDataHeader.add("Contact Us");

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean value = settings.getBoolean("locked", false);


        // Without the Setting header, a signed-in user's Read Later lands at index 12 and Sign Out
        // at 13.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            listDataHeader.add("Read Later");
            List<String> notify = new ArrayList<String>();
            listDataChild.put(listDataHeader.get(12), notify);

            listDataHeader.add("Sign Out");
            List<String> signout = new ArrayList<String>();
            listDataChild.put(listDataHeader.get(13), signout);
            value = settings.getBoolean("locked", false);
        }
        List<String> india = new ArrayList<String>();
        india.add("देश");
        india.add("राजनीति");
        india.add("जरुरी जानकारी");
        india.add("शिक्षा");

        List<String> sports = new ArrayList<String>();
        sports.add("खेल");
        sports.add("क्रिकेट");
        sports.add("टेनिस");
        sports.add("फुटबॉल");
        sports.add("बैडमिंटन");

        List<String> ent = new ArrayList<String>();
        ent.add("मनोरंजन");
        ent.add("बॉलीवुड");
        ent.add("हॉलीवुड");
        ent.add("टीवी");
        ent.add("साउथ");
        List<String> lifestyle = new ArrayList<String>();
        lifestyle.add("लाइफस्टाइल");
        lifestyle.add("खान-पान");
        lifestyle.add("ट्रैवल");
        lifestyle.add("फैशन");
        lifestyle.add("सेहत");
        lifestyle.add("त्यौहार");
        List<String> tech = new ArrayList<String>();
        List<String> world = new ArrayList<String>();
        List<String> auto = new ArrayList<String>();
        List<String> viral = new ArrayList<String>();
        List<String> photos = new ArrayList<String>();

        List<String> about_us = new ArrayList<String>();
        List<String> terms_of_use = new ArrayList<String>();
        List<String> contact_us = new ArrayList<String>();



        // Same header-to-children pairing as prepareListData; the signed-in entries were already
        // mapped inside the branch above.
        listDataChild.put(listDataHeader.get(0), india);// Header, Child data
        listDataChild.put(listDataHeader.get(1), sports);
        listDataChild.put(listDataHeader.get(2), ent);
        listDataChild.put(listDataHeader.get(3), lifestyle);
        listDataChild.put(listDataHeader.get(4), tech);
        listDataChild.put(listDataHeader.get(5), world);
        listDataChild.put(listDataHeader.get(6), auto);
        listDataChild.put(listDataHeader.get(7), viral);
        listDataChild.put(listDataHeader.get(8), photos);

        listDataChild.put(listDataHeader.get(9), about_us);
        listDataChild.put(listDataHeader.get(10), terms_of_use);
        listDataChild.put(listDataHeader.get(11), contact_us);

    }

    //***********************************************************************


    /*
    ENDING THINGS FOR DRAWER
     */
    //===========================================================================

    /**
     * handling back button press
     **/
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackpressed() called");

        // A back press closes an open drawer first; only a press with the drawer closed leaves the
        // app.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, which covers earlier MainActivity copies left by language switches.
            finishAffinity();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // Each case is gated on isOnline and runs the same sequence: show the progress dialog,
        // then a worker thread applies the locale, restarts MainActivity and stores the new
        // "engbtn" code.
        switch (view.getId())
        {

            case R.id.btneng:

                if (isOnline()) {
                    Log.d("clickme","englsih clicked");
                    // The null check means repeated taps while a switch is in progress reuse the
                    // existing dialog instead of stacking a new one.
                    if (dialog1 == null) {
                        Log.d("hii2", "hii2");
                        dialog1 = new ProgressDialog(this);
                        dialog1.setMessage("ChangingLanguage");
                        dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog1.dismiss();

                                } catch (Exception e) {
                                }

                            }
                        });
                        dialog1.show();
                    }
                    // The locale change, restart and preference write run on a separate thread,
                    // and the toast below is shown as soon as the thread starts, not when it
                    // finishes.
                    Thread thread = new Thread() {

                        @Override
                        public void run() {
                            try {
                                super.run();
                                lang = "en";
                                // changeLang also saves "en" under "CommonPrefs"/"Language", so
                                // the new activity's loadLocale applies English.
                                changeLang(lang);

                                // The restarted MainActivity rebuilds the drawer and logos from
                                // scratch; "engbtn" is written right after this call.
                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                prefseng = getApplicationContext().getSharedPreferences("prefs_english", MODE_PRIVATE);

                                editoreng = prefseng.edit();


                                editoreng.putString("engbtn", lang);
                                editoreng.apply();


                                // Only the English switch additionally opens ReadIndiaRss after
                                // storing the choice.
                                Intent intent1 = new Intent(MainActivity.this, ReadIndiaRss.class);
                                startActivity(intent1);


                            } catch (Exception e) {

                            } finally {
                                // Always runs, even if a step above threw, so the dialog is closed
                                // and the field cleared for the next switch.
                                dialog1.dismiss();
                                dialog1 = null;
                            }
                        }
                    };
                    thread.start();
                    Toast.makeText(getBaseContext(),"English Selected",Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(getBaseContext(), "Please Check Network Connectivity", Toast.LENGTH_SHORT).show();

                }

                break;

            case R.id.btnmar:

                if (isOnline()) {
                    if (dialog1 == null) {
                        Log.d("hii2", "hii2");
                        dialog1 = new ProgressDialog(this);
                        dialog1.setMessage("Changing Language");
                        dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog1.dismiss();

                                } catch (Exception e) {
                                }

                            }
                        });
                        dialog1.show();
                    }
                    Thread thread = new Thread() {

                        @Override
                        public void run() {
                            try {
                                super.run();
                                // Same sequence as the English case with "mr", minus the extra
                                // ReadIndiaRss screen.
                                lang = "mr";
                                changeLang(lang);

                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);

                                editoreng = prefseng.edit();

                                editoreng.putString("engbtn", lang);
                                editoreng.apply();


                            } catch (Exception e) {

                            } finally {
                                dialog1.dismiss();
                                dialog1 = null;

                            }
                        }
                    };
                    thread.start();
                    Toast.makeText(getBaseContext(), "Marathi Selected", Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(getBaseContext(), "Please Check Network Connectivity", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btnhindi:

                if (isOnline()) {
                    if (dialog1 == null) {
                        Log.d("hii2", "hii2");
                        dialog1 = new ProgressDialog(this);
                        dialog1.setMessage("Changing Language");
                        dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog1.dismiss();

                                } catch (Exception e) {
                                }

                            }
                        });
                        dialog1.show();
                    }
                    Thread thread = new Thread() {

                        @Override
                        public void run() {
                            try {
                                super.run();
                                // Same sequence as the Marathi case with the code "hi".
                                lang = "hi";
                                changeLang(lang);

                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);

                                editoreng = prefseng.edit();


                                editoreng.putString("engbtn", lang);
                                editoreng.apply();


                            } catch (Exception e) {

                            } finally {
                                dialog1.dismiss();
                                dialog1 = null;

                            }
                        }
                    };
                    thread.start();
                    Toast.makeText(getBaseContext(), "Hindi Selected", Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(getBaseContext(), "Please Check Network Connectivity", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    /**
     * commit() writes synchronously, so the value is on disk when this method returns.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "S" when the key has never been saved.
     */
    private String loadSavedPreferences(String key) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String name = sharedPreferences.getString(key, "S");

        return name;
    }

    /**
     * Reports whether an active network is connected or connecting, and as a side effect records
     * the same answer as "flag" in the "MyPref" preferences on every call.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences pref =
                    getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("flag", true);
            editor.commit();

            return true;
        } else {
            SharedPreferences pref =
                    getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("flag", false);
            editor.commit();
            return false;
        }
    }

    /**
     * An empty or missing "Language" value goes to changeLang as "", which makes it read the
     * device language instead.
     */
    public void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);
        String language = prefs.getString("Language", "");

        changeLang(language);

    }

    /**
     * Turns a language code into the process-wide default Locale and the base context's resource
     * configuration, and persists the code through saveLocale.
     */
    public void changeLang(String lang) {
        // No explicit language chosen: read the device language from the system property
        if (lang.equalsIgnoreCase("Device") || lang.equalsIgnoreCase("")) {
            try {
                // Reads the persist.sys.language system property through the getprop command,
                // taking only the first line of its output.
                Process exec = Runtime.getRuntime().exec(
                        new String[]{"getprop", "persist.sys.language"}
                );
                BufferedReader buffer = new BufferedReader(
                        new InputStreamReader(exec.getInputStream())
                );

                String str = buffer.readLine();
                exec.destroy();
                Log.d("langgg", "Device locale: " + str);
                // Whatever the property returned is saved below, so later launches use the stored
                // code and skip this command unless the stored code is empty.
                lang = str;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Saved before it is applied, so the code stored in "CommonPrefs" always matches the
        // locale this method last set.
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Updates the base context's resources, which the string lookups in this activity's drawer
        // and tab setup use afterwards.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


    }

    /**
     * commit() writes synchronously, so the stored code is in place before changeLang goes on to
     * apply it.
     */
    public void saveLocale(String lang) {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", lang);
        editor.commit();
    }

    /**
     * Background task that reports the signed-in user's display name, email and current messaging
     * token to a server; it returns null and leaves its result in the static response fields.
     */
    private class toPost extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            try {
                fbtoken = FirebaseInstanceId.getInstance().getToken();

                Log.d("Main token", "" + fbtoken);
                // String.valueOf turns a null name, email or token into the text "null" before
                // encoding, so every parameter is always present in the string.
                String data = "uname" + "=" + URLEncoder.encode(String.valueOf(user.getDisplayName()), "UTF-8") + "&"
                        + "email" + "=" + URLEncoder.encode(String.valueOf(user.getEmail()), "UTF-8") + "&"
                        + "tokenid" + "=" + URLEncoder.encode(String.valueOf(fbtoken), "UTF-8");
                Log.d("Main query", "" + data);
                // The same encoded parameters go both into the query string and, below, into the
                // request body.
                URL url = new URL("https://www.newsportal.example/api/activity_api.php?" + data);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // A read timeout of 10000 ms, 10 seconds, and a connect timeout of 15000 ms, 15
                // seconds; exceeding either throws an IOException, which the catch below handles.
                conn.setReadTimeout(10000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setDoInput(true);
                // With output enabled, HttpURLConnection sends the request as a POST carrying the
                // body written below.
                conn.setDoOutput(true);
                conn.connect();
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(data);

                writer.close();

                // getResponseCode sends the request if it has not gone out yet and waits for the
                // status line.
                responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    String line;
                    StringBuffer response1 = new StringBuffer();
                    // Lines are joined without separators, so a multi-line body becomes one
                    // string.
                    while ((line = in.readLine()) != null) {
                        response1.append(line);
                    }
                    in.close();

                    response = response1.toString();

                } else {
                    System.out.println("GET request not worked");
                }
                conn.disconnect();


            } catch (IOException e) {
                e.printStackTrace();
            }

            // Null is returned in every case, so callers cannot tell success from failure by the
            // result.
            return null;
        }


    }


}
