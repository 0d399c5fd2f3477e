/*
 * Lets the user pick which of three languages (English, Hindi, Marathi) to get notifications in,
 * and shows an offline image instead of the settings while there is no network. Each language
 * button flips an in-memory flag and its own style, and saves the flag as the string "true" or
 * "false" in "prefs_notification". onCreate reads those strings back to restore the buttons. The
 * done button clears the three OneSignal tags, re-sends a tag for each selected language whose
 * saved string also reads "true", and opens MainActivity. The connection state is kept as the
 * boolean "flag" in "MyPref". When offline, a Runnable posted every 2000 ms through the shared
 * handler re-reads that flag until it is true, guarded by started so that stop() ends the loop.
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
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class NotificationSettings extends AppCompatActivity implements View.OnClickListener {

    /**
     * Language toggles and the button that applies the choice; onClick tells them apart by view
     * id.
     */
    Button hindibtn, donebtn, englishbtn, marathibtn;
    LinearLayout linear, imglinear;
    /**
     * The Handler takes the looper of the thread that builds the activity, so the polling Runnable
     * runs on that thread and can change views.
     */
    Handler handler = new Handler();
    /**
     * Set by start() and cleared by stop(); the Runnable only posts itself again while this is
     * true.
     */
    boolean started = false;
    Runnable runnable;
    Drawable drawable;
    ImageView imgView;
    SharedPreferences sp, prefsnotification;
    private Locale myLocale;
    SharedPreferences.Editor editoreng;

    String lang = "en";

    SharedPreferences prefseng;

    /**
     * Saved strings for each language: "true" or "false" once a button has been toggled, or "Not
     * yet entered" when the key was never written.
     */
    String englishnoti;
    String hindinoti;
    String marathinoti;
    SharedPreferences.Editor editornoti;

    /**
     * Current selection on screen; after each toggle it matches the saved string for that
     * language.
     */
    Boolean engclick = false;
    Boolean hindiclick = false;
    Boolean marathiclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings);

        marathibtn = findViewById(R.id.notimar);
        hindibtn = findViewById(R.id.notihindi);
        englishbtn = findViewById(R.id.notieng);
        donebtn = findViewById(R.id.notidone);

        hindibtn.setOnClickListener(this);
        englishbtn.setOnClickListener(this);
        marathibtn.setOnClickListener(this);
        donebtn.setOnClickListener(this);

        englishbtn.setEnabled(true);
        hindibtn.setEnabled(true);
        marathibtn.setEnabled(true);

        linear = findViewById(R.id.linear);
        imgView = findViewById(R.id.imgView);
        // Must run before the flag is read below, because isOnline() writes "flag" and so the read
        // sees the current network state.
        checkConnection();

        final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // A missing key defaults to true, so a first run with no saved state counts as online.
        Boolean flag = pref.getBoolean("flag", true);

        // Polls the stored connectivity flag until the network is back
        runnable = new Runnable() {
            public void run() {
                // While the stored flag is false, this reposts itself only if started is still
                // set, so calling stop() or destroying the activity ends the cycle.
                if (!pref.getBoolean("flag", true)) {
                    Log.d("Netwk_change", "if");
                    if (started) {
                        start();
                    }
                } else {
                    Log.d("Netwk_change", "else");
                    // Online again: writes true, shows the settings, hides the offline image and
                    // cancels any pending post.
                    editor.putBoolean("flag", true);
                    editor.commit();
                    linear.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.INVISIBLE);
                    NotificationSettings.this.stop();
                }
            }
        };

        // Polling starts only when the check above found no network; the first recheck runs 2000
        // ms later.
        if (!flag) {
            Log.d("Netwk_change", "if1");
            start();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar actionBar = getSupportActionBar();
        // OR-ing in DISPLAY_SHOW_CUSTOM keeps the display options already set while allowing a
        // custom view.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        final ActionBar.LayoutParams lparams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lparams.rightMargin = 40;

        prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
        // The default "Not yet entered" never equals "true", so on first launch all three buttons
        // start unselected, with a white background and accent text.
        englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
        Log.d("marathi pref", "notification value" + englishnoti);

        if (englishnoti.equals("true")) {
            englishbtn.setBackground(getResources().getDrawable(R.drawable.button_bg));
            englishbtn.setTextColor(getResources().getColor(R.color.btn_clicked));
            engclick = true;
        } else {
            englishbtn.setBackground(getResources().getDrawable(R.color.white));
            englishbtn.setTextColor(getResources().getColor(R.color.colorAccent));
            engclick = false;
        }

        hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
        if (hindinoti.equals("true")) {
            hindibtn.setBackground(getResources().getDrawable(R.drawable.button_bg));
            hindibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
            hindiclick = true;
        } else {
            hindibtn.setBackground(getResources().getDrawable(R.color.white));
            hindibtn.setTextColor(getResources().getColor(R.color.colorAccent));
            hindiclick = false;
        }

        marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
        if (marathinoti.equals("true")) {
            marathibtn.setBackground(getResources().getDrawable(R.drawable.button_bg));
            marathibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
            marathiclick = true;
        } else {
            marathibtn.setBackground(getResources().getDrawable(R.color.white));
            marathibtn.setTextColor(getResources().getColor(R.color.colorAccent));
            marathiclick = false;
        }
    }

    /**
     * removeCallbacks drops every queued post of the Runnable, so no pending check runs after
     * this.
     */
    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Each call queues one more delayed run, so two calls in a row give two posts 2000 ms out.
     */
    public void start() {
        started = true;
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels polling so no queued Runnable touches the views after the activity is gone.
        stop();
    }

    /**
     * Returns true when an active network is connected or connecting. As a side effect it stores
     * the result as "flag" in "MyPref". commit() writes synchronously, so a read made right after
     * sees the new value.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("flag", true);
            editor.commit();
            return true;
        }
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("flag", false);
        editor.commit();
        return false;
    }

    /**
     * Uses INVISIBLE rather than GONE, so each hidden view keeps its layout space.
     */
    public void checkConnection() {
        if (isOnline()) {
            linear.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.INVISIBLE);
        } else {
            linear.setVisibility(View.INVISIBLE);
            imgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Home finishes the activity and still passes the item to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity, with no other handling.
        this.finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Each language case flips its flag and style, then saves the flag as a string.
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so the done button reads the new value.
            case R.id.notieng:
                if (engclick) {
                    englishbtn.setBackground(getResources().getDrawable(R.color.white));
                    englishbtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    engclick = false;
                    Log.d("English noti", "removed");
                } else {
                    englishbtn.setBackground(getResources().getDrawable(R.drawable.button_bg));
                    englishbtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                    engclick = true;
                    Log.d("English 2noti", "clicked");
                }
                prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                editornoti = prefsnotification.edit();
                editornoti.putString("englishnoti", engclick.toString());
                editornoti.apply();
                break;
            case R.id.notihindi:
                if (hindiclick) {
                    hindibtn.setBackground(getResources().getDrawable(R.color.white));
                    hindibtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    hindiclick = false;
                    Log.d("hindi noti", "removed");
                } else {
                    hindibtn.setBackground(getResources().getDrawable(R.drawable.button_bg));
                    hindibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                    hindiclick = true;
                    Log.d("hindi 2noti", "clicked");
                }
                prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                editornoti = prefsnotification.edit();
                editornoti.putString("hindinoti", hindiclick.toString());
                editornoti.apply();
                break;
            // Same toggle and save as the other two languages; only the deselect path logs.
            case R.id.notimar:
                if (marathiclick) {
                    marathibtn.setBackground(getResources().getDrawable(R.color.white));
                    marathibtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    marathiclick = false;
                    Log.d("marathi noti", "removed");
                } else {
                    marathibtn.setBackground(getResources().getDrawable(R.drawable.button_bg));
                    marathibtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                    marathiclick = true;
                }
                prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                editornoti = prefsnotification.edit();
                editornoti.putString("marathinoti", marathiclick.toString());
                editornoti.apply();
                break;
            case R.id.notidone:

                // All three tags are removed first. The branches below then send tags only for
                // the selected ones, so a deselected language stops receiving notifications.
                Collection<String> list = new ArrayList<String>();
                list.add("English");
                list.add("Hindi");
                list.add("Marathi");
                OneSignal.deleteTags(list);

                // The chain tests all three first, then the pairs, then single languages, so the
                // widest match wins. Example: English and Marathi selected, Hindi not. This test
                // and the English-plus-Hindi test fail, and the English-plus-Marathi branch sends
                // those two tags.
                if (hindiclick && engclick && marathiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    // Tags are sent and MainActivity is opened only when the saved strings also
                    // read "true". Because every toggle saves its string, these normally agree
                    // with the flags.
                    if ((englishnoti.equals("true")) && (hindinoti.equals("true")) && marathinoti.equals("true")) {
                        OneSignal.sendTag("English", "true");
                        OneSignal.sendTag("Hindi", "true");
                        OneSignal.sendTag("Marathi", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else if (hindiclick && engclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if ((englishnoti.equals("true")) && (hindinoti.equals("true"))) {
                        OneSignal.sendTag("English", "true");
                        OneSignal.sendTag("Hindi", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else if (engclick && marathiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if ((englishnoti.equals("true")) && (marathinoti.equals("true"))) {
                        OneSignal.sendTag("English", "true");
                        OneSignal.sendTag("Marathi", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else if (hindiclick && marathiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if ((hindinoti.equals("true")) && (marathinoti.equals("true"))) {
                        OneSignal.sendTag("Hindi", "true");
                        OneSignal.sendTag("Marathi", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else if (hindiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    hindinoti = prefsnotification.getString("hindinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (hindinoti.equals("true")) {
                        OneSignal.sendTag("Hindi", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else if (engclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (englishnoti.equals("true")) {
                        OneSignal.sendTag("English", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else if (marathiclick) {
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    marathinoti = prefsnotification.getString("marathinoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (marathinoti.equals("true")) {
                        OneSignal.sendTag("Marathi", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else if (!hindiclick && !engclick && !marathiclick) {

                    // With nothing selected, English is switched on, saved as "true", tagged and
                    // opened as the default.
                    Toast.makeText(getBaseContext(), "Default Language Selected", Toast.LENGTH_SHORT).show();
                    // No language is selected in this branch, so engclick is false here and only
                    // the else path runs, selecting English.
                    if (engclick) {
                        englishbtn.setBackground(getResources().getDrawable(R.color.white));
                        englishbtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        engclick = false;
                        Log.d("English noti", "removed");
                    } else {
                        englishbtn.setBackground(getResources().getDrawable(R.drawable.button_bg));
                        englishbtn.setTextColor(getResources().getColor(R.color.btn_clicked));
                        engclick = true;
                        Log.d("English 2noti", "clicked");
                    }
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    editornoti = prefsnotification.edit();
                    editornoti.putString("englishnoti", engclick.toString());
                    editornoti.apply();

                    // Reads back the "true" that apply() just stored in memory, so the English tag
                    // is sent and MainActivity opens.
                    prefsnotification = getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
                    englishnoti = prefsnotification.getString("englishnoti", "Not yet entered");
                    Log.d("marathi pref", "notification value" + englishnoti);
                    if (englishnoti.equals("true")) {
                        OneSignal.sendTag("English", "true");
                        Intent intent = new Intent(NotificationSettings.this, MainActivity.class);
                        startActivity(intent);
                    }

                }
                break;
        }
    }
}
