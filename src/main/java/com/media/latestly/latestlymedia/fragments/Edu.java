/*
 * Shows the education feed in a swipe-to-refresh list, with a no-internet image in place of the
 * list while offline. isOnline records every connectivity result as "flag" in the "MyPref"
 * preferences, and checkConnection switches the visible view to match. onCreate checks once and
 * then posts an initial ReadIndiaRss load for "education"; onRefresh checks again before each
 * reload. If the first check finds no network, start schedules a Handler tick every 2000 ms that
 * watches the flag until it is true, and stop or onDestroy cancels it. The action bar carries a
 * language-based icon that returns to MainActivity.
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

public class Edu extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The container shown when online; imgView replaces it when offline.
     */
    LinearLayout linear;
    RecyclerView recyclerView;
    Drawable drawable;
    ImageView imgView;

    ReadIndiaRss rs;
    LinearLayout imglinear;
    SharedPreferences prefseng;
    String language;
    SwipeRefreshLayout swipeRefreshLayout;

    Runnable runnable;
    Handler handler = new Handler();
    /**
     * Guards rescheduling: a tick posts the next one only while this is true.
     */
    boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategory);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        recyclerView = findViewById(R.id.recyclerview);
        linear = findViewById(R.id.linear);

        imgView = findViewById(R.id.imgView);
        drawable = getResources().getDrawable(R.drawable.nointernet);
        imgView.setImageDrawable(drawable);

        // Besides setting visibility, this writes the flag read further down in onCreate, so the
        // offline case here is what starts polling.
        checkConnection(); // check the connection every time before reading

        setTitle(getResources().getString(R.string.Education));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);


        swipeRefreshLayout.setOnRefreshListener(this);

        // This posted first load does not call checkConnection itself; it relies on the check made
        // earlier in onCreate. The third argument is true here and false in onRefresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                rs = new ReadIndiaRss(getApplicationContext(), recyclerView, true, "education");
                rs.execute();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        // Defaults to true, so an unset entry means no polling.
        final Boolean flag = pref.getBoolean("flag", true); //check if we have been offline
        // polls the stored flag every 2 seconds while offline
        runnable = new Runnable() {
            // Each tick rereads the flag. While it is false, the tick posts again after 2 s, but
            // only if started. Once it is true, the tick writes true, shows the list, hides the
            // image and stops. Example: no network at launch, so ticks run every 2 s; a refresh
            // that finds a connection writes true, and the next tick restores the list.
            public void run() {
                if (!Boolean.valueOf(pref.getBoolean("flag", true))) {

                    Log.d("Netwk_change", "if");
                    if (started)
                        start();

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
        if (!flag) {
            Log.d("Netwk_change", "if1");
            start();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar = getSupportActionBar();
        // Keeps the existing action-bar options and adds custom-view display, so that the icon set
        // below appears.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions()
                | ActionBar.DISPLAY_SHOW_CUSTOM);

        ImageView imageView = new ImageView(actionBar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);


        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);

        language = prefseng.getString("engbtn", "Not yet entered");

        // "hi" and "mr" map to the Hindi icon; "en" and anything else, including the default "Not
        // yet entered", map to the English one.
        if (language.equals("en")) {
            imageView.setImageResource(R.drawable.appiconeng);
        } else if (language.equals("hi")) {
            imageView.setImageResource(R.drawable.appiconhindi);
        } else if (language.equals("mr")) {
            imageView.setImageResource(R.drawable.appiconhindi);
        } else {
            imageView.setImageResource(R.drawable.appiconeng);
        }

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = 40;

        imageView.setLayoutParams(layoutParams);
        actionBar.setCustomView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // Reuses an existing MainActivity in the task by clearing the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


    }

    /**
     * Resetting started first keeps a tick that is already running from reposting.
     */
    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    public void start() {
        started = true;
        handler.postDelayed(runnable, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending tick so it does not run after destruction.
        stop();
    }

    /**
     * Counts a connected or connecting active network as online, and a null one as offline. The
     * result is committed to "flag" before the method returns.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences.Editor editor = getSharedPreferences("MyPref",
                    MODE_PRIVATE).edit();
            editor.putBoolean("flag", true);
            editor.commit();
            return true;
        }
        SharedPreferences.Editor editor = getSharedPreferences("MyPref",
                MODE_PRIVATE).edit();
        editor.putBoolean("flag", false);
        editor.commit();
        return false;
    }


    /**
     * Leaves exactly one of the list container and the no-internet image visible.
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
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Edu.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // The check also updates the flag the polling loop reads, then the feed reloads with false
        // as the third argument.
        checkConnection();
        new ReadIndiaRss(getApplicationContext(), recyclerView, false, "education").execute();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        Edu.this.finish();
    }
}
