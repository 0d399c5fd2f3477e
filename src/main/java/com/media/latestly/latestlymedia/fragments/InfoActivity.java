/*
 * Activity that shows the "information" list loaded by ReadIndiaRss in a pull-to-refresh layout
 * and alternates it with a no-connection image. onCreate checks the network, which saves the
 * result as "flag" in "MyPref", and posts the first load. If the flag is false, it starts a
 * two-second Handler poll that restores the list view once the flag turns true. It also places an
 * app icon, chosen by the stored language, on the right of the action bar; tapping it returns to
 * MainActivity. The Up button and Back both finish the activity, and onDestroy cancels polling.
 */
package com.media.latestly.latestlymedia.fragments;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.media.latestly.latestlymedia.MainActivity;
import com.media.latestly.latestlymedia.R;

public class InfoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener  {

    RecyclerView recyclerView;

    LinearLayout linear;
    ImageView imgView;
    LinearLayout imglinear;
    Drawable drawable;

    Handler handler = new Handler();
    Runnable runnable;
    /**
     * True while a poll is scheduled; the runnable reposts itself only while this holds, so stop()
     * ends the loop.
     */
    boolean started = false;
    ReadIndiaRss rs;
    SwipeRefreshLayout swipeRefreshLayout;

    SharedPreferences sp;
    String language;
    SharedPreferences prefseng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategory);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        linear = (LinearLayout) findViewById(R.id.linear);

        imgView = (ImageView) findViewById(R.id.imgView);
        drawable = getResources().getDrawable(R.drawable.nointernet);
        imgView.setImageDrawable(drawable);
        // Runs before recyclerView and the refresh layout are looked up, since it only needs
        // linear and imgView, which are already bound; it also writes the flag that is read
        // further down.
        checkConnection();

        // Customize action bar with title
        setTitle(getResources().getString(R.string.Information));


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);



        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Deferred until the layout is attached; the same "information" argument is passed again
        // in onRefresh, and the indicator is cleared right after the task starts.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                rs = new ReadIndiaRss(getApplicationContext(), recyclerView, true,"information");
                rs.execute();
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        // Defaults to true when the key was never written, so a missing value counts as online and
        // no polling starts.
        Boolean flag = pref.getBoolean("flag", true);

        // Re-checks the stored connectivity flag every 2 seconds until it is set
        runnable = new Runnable() {
            @Override
            public void run() {

                // The else branch only switches the list back on and stops polling; it starts no
                // ReadIndiaRss task, so new data comes from a swipe refresh.
                if (!Boolean.valueOf(pref.getBoolean("flag", true))) {
                    Log.d("Netwk_change", "if");

                    if (started) {
                        start();
                    }

                } else {

                    Log.d("Netwk_change", "else");

                    editor.putBoolean("flag", true);
                    editor.commit();

                    linear.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.INVISIBLE);


                    stop();

                }
            }
        };

        // Polling only begins when checkConnection found no network.
        if (!flag) {
            Log.d("Netwk_change", "if1");
            start();
        }

//      Customize action bar for back button in the action bar
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        // OR-ing in DISPLAY_SHOW_CUSTOM keeps the existing display options, such as the Up arrow
        // enabled just above, while turning on the custom view.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions()
                | ActionBar.DISPLAY_SHOW_CUSTOM);

        // The themed context styles the icon like the rest of the action bar.
        ImageView imageView = new ImageView(actionBar.getThemedContext());

        imageView.setScaleType(ImageView.ScaleType.CENTER);
        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        // The default "Not yet entered" matches none of the codes and falls through to the English
        // icon. "hi" and "mr" share the Hindi icon, and any other value gets the English one.
        language = prefseng.getString("engbtn", "Not yet entered");
        if(language.equals("en")){
            imageView.setImageResource(R.drawable.appiconeng);
        }
        else if(language.equals("hi")){

            imageView.setImageResource(R.drawable.appiconhindi);
        }
        else if(language.equals("mr")){

            imageView.setImageResource(R.drawable.appiconhindi);
        }
        else {
            imageView.setImageResource(R.drawable.appiconeng);
        }




        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(

                ActionBar.LayoutParams.WRAP_CONTENT,

                ActionBar.LayoutParams.WRAP_CONTENT,

                Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Layout margins are in pixels, so this gap is 40 pixels from the right edge of the action
        // bar.
        layoutParams.rightMargin = 40;

        imageView.setLayoutParams(layoutParams);

        actionBar.setCustomView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                Intent intent = new Intent(getBaseContext(), MainActivity.class);

                // If MainActivity is already in this task, the activities above it, including this
                // one, are finished and the intent goes to that existing instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);

            }

        });


    }

    /**
     * removeCallbacks drops a tick already posted; clearing started keeps a tick that is running
     * now from posting another.
     */
    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Each call queues one tick 2000 ms ahead; two calls without stop in between queue two ticks.
     */
    public void start() {
        started = true;
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending ticks so the runnable does not update views of a destroyed activity.
        stop();
    }


    /**
     * A network that is only connecting counts as online; either result is written to "flag" with
     * a synchronous commit, which the polling runnable reads.
     */
    protected  boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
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
     * After each call exactly one of the list container and the offline image is visible;
     * INVISIBLE keeps the hidden view's layout space.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this activity instead of navigating to a parent, and super still
        // receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {

        // Runs on each swipe: it updates the flag and the visibility, then starts a ReadIndiaRss
        // task whatever the check found.
        swipeRefreshLayout.setRefreshing(true);
        checkConnection();
        new ReadIndiaRss(getApplicationContext(), recyclerView, false, "information").execute();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so Back always closes this activity.
        finish();
    }
}
