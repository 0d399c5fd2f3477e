/*
 * Full-screen category page that lists the feed named by slug under the title in titleId, with a
 * logo in the action bar that depends on the stored language. Its connectivity handling mirrors
 * the photo fragment: isOnline stores a "flag" in MyPref, checkConnection swaps the list and the
 * no-internet image, and a two-second poll waits for the flag to turn true. Here the poll only
 * restores the list and stops, without reloading. The first load is posted on the swipe layout,
 * pull-to-refresh rechecks and reloads, the home button and back both finish the screen, and the
 * logo returns to MainActivity.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.media.latestly.latestlymedia.MainActivity;
import com.media.latestly.latestlymedia.R;

public class PoliticsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    ReadIndiaRss rs;
    Drawable drawable;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView imgView;
    LinearLayout linear,imglinear;
    boolean started = false;
    Runnable runnable;
    Handler handler = new Handler();
    SharedPreferences prefseng;
    String language;
    SharedPreferences sp;
    /** The screen's title and feed; the other category screens name theirs. */
    protected int titleId = R.string.Politics;
    protected String slug = "politics";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        linear = findViewById(R.id.linear);
        imgView=(ImageView)findViewById(R.id.imgView);
        drawable=getResources().getDrawable(R.drawable.nointernet);
        imgView.setImageDrawable(drawable);
        // Must come after linear and imgView are found, since it toggles them and writes the flag
        // that is read further down.
        checkConnection();

        setTitle(getResources().getString(titleId));
        recyclerView = findViewById(R.id.recyclerview);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load adds the spacing decoration. The spinner is cleared right after execute,
        // which returns before the feed arrives.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                rs = new ReadIndiaRss(getApplicationContext(), recyclerView,true,slug);
                rs.execute();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        final SharedPreferences pref = getSharedPreferences("MyPref",MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // Value just stored by checkConnection; true is the default only for a missing key.
        Boolean b = pref.getBoolean("flag",true);
        // Polls the stored connectivity flag until the network is back
        runnable = new Runnable() {
            public void run() {
                Boolean k = pref.getBoolean("flag",true);
                if(!k){
                    Log.d("Netwk_change","if");
                    // No reschedule happens once stop() has cleared started.
                    if(started)
                        start();
                }
                else{
                    Log.d("Netwk_change","else");
                    editor.putBoolean("flag",true);
                    editor.commit();
                    linear.setVisibility(View.VISIBLE);
                    // When the flag reads true the list is shown again, but no reload is issued
                    // here, so the list keeps whatever the last load produced.
                    imgView.setVisibility(View.INVISIBLE);
                    stop();
                }
            }

        };
        // Polling is scheduled only if the screen opened offline.
        if(!b){
            Log.d("Netwk_change","if1");
            start();
        }
        if(getSupportActionBar() !=null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ActionBar ab = getSupportActionBar();
        // Adds DISPLAY_SHOW_CUSTOM while keeping the existing display options, so the custom logo
        // view set below is shown.
        ab.setDisplayOptions(ab.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView imageView = new ImageView(ab.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        prefseng = getSharedPreferences("prefs_english",MODE_PRIVATE);

        // The stored language code picks the logo; the default string matches none of the codes.
        language = prefseng.getString("engbtn","Not yet entered");

        // en and any unrecognised value, including the default, get the English logo; hi and mr
        // share the Hindi one.
        if(language.equals("en"))
        {
            imageView.setImageResource(R.drawable.appiconeng);
        }
        else if(language.equals("hi"))
        {
            imageView.setImageResource(R.drawable.appiconhindi);
        }
        else if(language.equals("mr"))
        {
            imageView.setImageResource(R.drawable.appiconhindi);
        }
        else
        {
            imageView.setImageResource(R.drawable.appiconeng);
        }
        // The logo is aligned right and centred vertically in the bar; the margin of 40 is in
        // pixels, as layout margins are.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = 40;
        imageView.setLayoutParams(layoutParams);
        ab.setCustomView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are cleared rather than another screen being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    public void start() {
        started = true;
        // Schedules a tick 2000 ms out; each tick that still reads false calls this again.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending tick so it does not run after the activity is gone.
        stop();
    }

    /**
     * A network that is connected or connecting counts as online, and the answer is committed to
     * the MyPref flag before returning.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences flag = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = flag.edit();
            editor.putBoolean("flag",true);
            editor.commit();
            return true;
        }
        SharedPreferences flag = getSharedPreferences("MyPref",MODE_PRIVATE);
        SharedPreferences.Editor editor = flag.edit();
        editor.putBoolean("flag",false);
        editor.commit();
        return false;
    }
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
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        checkConnection();
        new ReadIndiaRss(getApplicationContext(),recyclerView,false,slug).execute();
        swipeRefreshLayout.setRefreshing(false);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
