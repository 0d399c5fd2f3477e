/*
 * Lets the user pick which notification languages (English, Hindi, Marathi) to receive and
 * registers the choice as OneSignal tags. Each of the three buttons flips an in-memory flag and
 * saves it as a "true" or "false" string in the prefs_notification store. onCreate rebuilds each
 * button's look and flag from that store, so the screen and the stored choice stay in step. The
 * done button deletes the three tags, sends one tag per selected language and opens the next
 * activity. A connectivity check, saved as "flag" in MyPref, picks whether the content layout or
 * an image is shown, and a Handler polls that flag every two seconds while it is false.
 */
package com.media.latestly.latestlymedia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * The activity is its own click listener, so the single onClick below handles all four buttons by
 * switching on the view id.
 */
public class NotificationLangSelector extends AppCompatActivity implements View.OnClickListener{



    Button marathibtn,hindibtn,englishbtn,donebtn;
    LinearLayout linear,imglinear;
    ImageView imgView;
    /**
     * Created while the activity is built on the main thread, so the polling runnable runs on the
     * UI thread and may change view visibility directly.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * True between start() and stop(); the runnable only reposts itself while this is set.
     */
    boolean started = false;
    Drawable drawable;
    private Locale myLocale;
    String lang = "en";
    SharedPreferences prefseng, sp, prefsnotification;
    SharedPreferences.Editor editoreng, editornoti;
    /**
     * Last values read from prefs_notification; only the exact string "true" counts as selected,
     * and the missing-key default "Not yet entered" counts as not selected.
     */
    String englishnoti,hindinoti,marathinoti;

    /**
     * Current selection used by onClick; these starting values are replaced in onCreate by what
     * the store holds.
     */
    Boolean engclick = true,hindiclick = false,marathiclick = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_launch_screen);

        marathibtn = (Button)findViewById(R.id.notimarlaunch);
        hindibtn = (Button)findViewById(R.id.notihindilaunch);
        englishbtn = (Button)findViewById(R.id.notienglaunch);
        donebtn = (Button)findViewById(R.id.notidonelaunch);

        hindibtn.setOnClickListener(this);
        englishbtn.setOnClickListener(this);
        marathibtn.setOnClickListener(this);
        donebtn.setOnClickListener(this);

        englishbtn.setEnabled(true);
        hindibtn.setEnabled(true);
        marathibtn.setEnabled(true);

        SharedPreferences getPrefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);

        // A missing key reads as true, so this is true only before the first write below.
        boolean isFirstStart = getPrefs.getBoolean("isFirstRun", true);

        // On the first run English notifications are on by default
        if (isFirstStart) {
            prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
            editornoti = prefsnotification.edit();
            editornoti.putString("englishnoti", "true");
            editornoti.apply();
        }

        // Runs on every onCreate, and commit writes synchronously, so the English default above is
        // written once only; if the user later turns English off, it stays off on later launches.
        getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .edit()
                .putBoolean("isFirstRun", false)
                .commit();

        linear = findViewById(R.id.linear);
        imgView = findViewById(R.id.imgView);
        checkConnection();

        final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // checkConnection just stored the current connectivity under this key through isOnline, so
        // this reflects the state at creation.
        Boolean flag = pref.getBoolean("flag", true);

        runnable = new Runnable() {
            public void run() {
                // Reads the stored flag, not live connectivity, so polling continues every two
                // seconds until something stores true under "flag".
                if (!pref.getBoolean("flag", true)) {
                    Log.d("Netwk_change","if");
                    if (started)
                        start();
                } else {
                    Log.d("Netwk_change","else");
                    // Online branch: store true, show the content layout and cancel any pending
                    // tick.
                    editor.putBoolean("flag", true);
                    editor.commit();

                    linear.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.INVISIBLE);
                    stop();
                }
            }
        };

        //continously check for net connection if nt present at the first time
        if (!flag) {
            Log.d("Netwk_change","if1");
            // Polling starts only when the device was offline at creation.
            start();
        }
        prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
        englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
        Log.d("marathi pref", "notification value" + englishnoti);
        // Selected look is the button_bg drawable with btn_clicked text; unselected is a white
        // background with colorAccent text. onClick uses the same two pairs.
        if (englishnoti.equals("true")){
            englishbtn.setBackground(getResources().getDrawable( R.drawable.button_bg));
            englishbtn.setTextColor(getResources().getColor(R.color.btn_clicked));

            engclick = true;
        }else {
            englishbtn.setBackground(getResources().getDrawable(R.color.white));
            englishbtn.setTextColor(getResources().getColor(R.color.colorAccent));
            engclick= false;
        }
        hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
        if (hindinoti.equals("true")){
            hindibtn.setBackground(getResources().getDrawable( R.drawable.button_bg));
            hindibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
            hindiclick = true;

        }else {
            hindibtn.setBackground(getResources().getDrawable(R.color.white));
            hindibtn.setTextColor(getResources().getColor(R.color.colorAccent));
            hindiclick= false;
        }
        marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
        if (marathinoti.equals("true")){
            marathibtn.setBackground(getResources().getDrawable( R.drawable.button_bg));
            marathibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
            marathiclick = true;
        }else {
            marathibtn.setBackground(getResources().getDrawable(R.color.white));
            marathibtn.setTextColor(getResources().getColor(R.color.colorAccent));
            marathiclick= false;
        }

    }

    /**
     * removeCallbacks drops every pending post of the runnable, so no further tick runs.
     */
    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Posts a single tick after 2000 ms; repeated polling comes from the runnable calling start()
     * again on each tick.
     */
    public void start() {
        started = true;
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending tick so the runnable does not touch views after the activity is
        // destroyed.
        stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        // "firstrun" in the default preferences is missing on the first resume, so it is written
        // as true and this screen stays. Any later resume opens LoginActivity. Example: on launch
        // one, onCreate then onResume writes true and the selector shows. On launch two, onResume
        // opens LoginActivity at once. This also happens when the user comes back to this screen.
        if (!sharedPref.getBoolean("firstrun", false)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("firstrun", true);
            editor.commit();
        } else {
            startActivity(new Intent(this,LoginActivity.class));
        }
    }

    /**
     * Besides returning the result, this saves it under "flag" in MyPref, which onCreate and the
     * polling runnable read.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a connection still being set up
        // already counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("flag", true);
            editor.commit();
            return true;
        }
        final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("flag", false);
        editor.commit();
        return false;
    }
    /**
     * INVISIBLE keeps each view's layout space, so switching between the content and the image
     * does not move the layout.
     */
    public void checkConnection(){
        if(isOnline()){
            linear.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.INVISIBLE);
        } else {
            linear.setVisibility(View.INVISIBLE);
            imgView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes this activity, and the item is still passed to the
        // superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
}

    @Override
    public void onBackPressed() {
        // Closes the activity instead of using the default back handling.
        finish();
    }


    @Override
    public void onClick(View v) {

        // Each language case flips its flag, restyles the button and saves the new value right
        // away. done reads those saved values back.
        switch (v.getId()){
            case R.id.notihindilaunch:
                // Toggle: a selected language becomes unselected and the other way round.
                if (hindiclick) {
                    hindibtn.setBackground(getResources().getDrawable(R.color.white));
                    hindibtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    hindiclick = false;
                    Log.d("hindi noti", "removed");
                } else {
                    hindibtn.setBackground(getResources().getDrawable( R.drawable.button_bg));
                    hindibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                    hindiclick = true;
                    Log.d("hindi 2noti", "clicked");
                }
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // re-read under done already sees this value.
                prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                editornoti = prefsnotification.edit();
                // Boolean.toString gives "true" or "false", which matches the equals("true")
                // checks in onCreate and under done.
                editornoti.putString("hindinoti", hindiclick.toString());
                editornoti.apply();

                break;
            case R.id.notienglaunch:
                if (engclick) {
                    englishbtn.setBackground(getResources().getDrawable(R.color.white));
                    englishbtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    engclick = false;
                    Log.d("English noti", "removed");
                } else {
                    englishbtn.setBackground(getResources().getDrawable( R.drawable.button_bg));
                    englishbtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                    engclick = true;
                    Log.d("English 2noti", "clicked");
                }
                prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                editornoti = prefsnotification.edit();
                editornoti.putString("englishnoti", engclick.toString());
                editornoti.apply();
                break;
            case R.id.notimarlaunch:
                if (marathiclick) {
                    marathibtn.setBackground(getResources().getDrawable(R.color.white));
                    marathibtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    marathiclick = false;
                    Log.d("marathi noti", "removed");
                } else {
                    marathibtn.setBackground(getResources().getDrawable( R.drawable.button_bg));
                    marathibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                    marathiclick = true;
                }
                prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                editornoti = prefsnotification.edit();
                editornoti.putString("marathinoti", marathiclick.toString());
                editornoti.apply();
                break;
            case R.id.notidonelaunch:
                // Clear the old language tags before sending the selected ones
                ArrayList<String> myList = new ArrayList<String>();
                myList.add("English");
                myList.add("Hindi");
                myList.add("Marathi");
                OneSignal.deleteTags(myList);
                // Checked from most to fewest languages, so each combination matches exactly one
                // branch. Example: English and Marathi selected fails the three-way and
                // English-Hindi tests and matches the English-Marathi branch.
                if(hindiclick && engclick && marathiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);

                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    // The stored strings must agree with the flags. If they do not, this branch
                    // sends no tag and stays on this screen.
                    if (englishnoti.equals("true") && hindinoti.equals("true") && marathinoti.equals("true")){

                        OneSignal.sendTag("English", "true");
                        OneSignal.sendTag("Hindi", "true");
                        OneSignal.sendTag("Marathi", "true");

                        // Opening LoginActivity here does not finish this activity, so it stays in
                        // the back stack.
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }else
                if(hindiclick && engclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);

                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (englishnoti.equals("true") && hindinoti.equals("true")) {

                        OneSignal.sendTag("English", "true");
                        OneSignal.sendTag("Hindi", "true");

                        startActivity(new Intent(this, LoginActivity.class));
                    }

                }else
                if(engclick && marathiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);

                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (englishnoti.equals("true") && marathinoti.equals("true")) {

                        OneSignal.sendTag("English", "true");
                        OneSignal.sendTag("Marathi", "true");

                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }else
                if(hindiclick && marathiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);

                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (hindinoti.equals("true") && marathinoti.equals("true")) {

                        OneSignal.sendTag("Hindi", "true");
                        OneSignal.sendTag("Marathi", "true");

                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }else
                if(hindiclick){
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (hindinoti.equals("true")) {
                        OneSignal.sendTag("Hindi", "true");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }else
                if(engclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);

                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (englishnoti.equals("true")) {

                        OneSignal.sendTag("English", "true");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }else
                if(marathiclick){
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (marathinoti.equals("true")) {

                        OneSignal.sendTag("Marathi", "true");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }else
                if(!hindiclick && !engclick && !marathiclick){
                    // Nothing selected: fall back to English
                    Toast.makeText(getBaseContext(), "Default Language Selected", Toast.LENGTH_SHORT).show();
                    // engclick is always false on entry here, so the else branch runs and marks
                    // English selected.
                    if (engclick) {
                        englishbtn.setBackground(getResources().getDrawable(R.color.white));
                        englishbtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        engclick = false;
                        Log.d("English noti", "removed");
                    } else {
                        englishbtn.setBackground(getResources().getDrawable( R.drawable.button_bg));
                        englishbtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                        engclick = true;
                        Log.d("English 2noti", "clicked");
                    }
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    editornoti = prefsnotification.edit();
                    // Stores "true" so the read just below passes and the next onCreate shows
                    // English as selected.
                    editornoti.putString("englishnoti", engclick.toString());
                    editornoti.apply();
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (englishnoti.equals("true")) {

                        OneSignal.sendTag("English", "true");
                        // Unlike the other branches, this fallback opens MainActivity rather than
                        // LoginActivity.
                        startActivity(new Intent(this, MainActivity.class));
                    }
                }

                break;

        }
    }
}
