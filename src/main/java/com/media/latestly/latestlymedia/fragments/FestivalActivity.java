/*
 * Shows the "festivals-events" feed in a RecyclerView, with pull to refresh and a no-internet
 * placeholder image. onCreate checks connectivity, and that check stores its result as the "flag"
 * boolean in "MyPref". It then posts a first ReadIndiaRss load. If the stored flag is false, it
 * also starts a Handler loop that reads the flag every 2000 ms. Each pull to refresh rechecks
 * connectivity and loads again, and once the loop reads true it reveals the list and stops itself.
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

public class FestivalActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    ReadIndiaRss rs;
    LinearLayout linear, imglinear;
    ImageView imgView;
    SwipeRefreshLayout swipeRefreshLayout;
    Drawable drawable;

    /**
     * Created with the activity, so it posts to the thread that constructs the activity; start(),
     * stop() and runnable share it to drive the offline poll.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * True while the poll is scheduled; runnable reposts itself only while this is set, so stop()
     * ends the loop.
     */
    boolean started = false;
    String language;
    SharedPreferences sp, prefseng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategory);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        linear = (LinearLayout) findViewById(R.id.linear);
        imgView = (ImageView) findViewById(R.id.imgView);

        drawable = getResources().getDrawable(R.drawable.nointernet);
        imgView.setImageDrawable(drawable);
        // Must run before booleanPref is read below, because isOnline() inside it writes the
        // "flag" value that decides whether the poll starts.
        checkConnection();
        setTitle(getResources().getString(R.string.Festivals_Events));

        /*Pull to refresh implementation*/

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the view is attached; the spinner is cleared right
        // after execute() returns.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);

                                        // The first load passes true for the boolean argument,
                                        // while onRefresh passes false with the same
                                        // "festivals-events" string.
                                        rs = new ReadIndiaRss(getApplicationContext(), recyclerView,true, "festivals-events");
                                        rs.execute();

                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
        );

        final SharedPreferences pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // Read after checkConnection() has just rewritten the flag, so it holds this launch's
        // result; the default true applies only if nothing was stored.
        Boolean booleanPref = pref.getBoolean("flag", true);
        // define runable and handler


         runnable = new Runnable() {
            @Override
            public void run() {

                // Reads the stored flag each tick instead of calling isOnline(), so the loop only
                // sees a change that is written into "MyPref", such as by onRefresh's
                // checkConnection().
                boolean haveConnectedWifi = pref.getBoolean("flag", true);

                // Trace: offline at launch stores false, start() schedules this run at 2000 ms,
                // and each false read reposts it; after a pull to refresh while online stores
                // true, the next run shows the list, hides the image and calls stop().
                if(!haveConnectedWifi){
                    Log.d("Netwk_change","if");
                    if(started)
                        start();
                }
                else {
                    Log.d("Netwk_change","else");
                    editor.putBoolean("flag", true);
                    editor.commit();
                    linear.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.INVISIBLE);
                    stop();
                }
            }
        };

        // Polling starts only when the launch check found no connection; an online launch never
        // schedules the runnable.
        if(!booleanPref){
            Log.d("Netwk_change","if1");

            start();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //For toolbar Custom home button

        ActionBar actionBar = getSupportActionBar();

        //set custom layout view layout
        actionBar.setDisplayOptions(actionBar.getDisplayOptions()
                | ActionBar.DISPLAY_SHOW_CUSTOM);

        ImageView imageView = new ImageView(actionBar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");

        // Any stored code other than "hi" or "mr", including the "Not yet entered" default, falls
        // through to the English icon.
        if (language.equals("en"))
            imageView.setImageResource(R.drawable.appiconeng);

        else if (language.equals("hi"))
            imageView.setImageResource(R.drawable.appiconhindi);

        else if (language.equals("mr"))
            imageView.setImageResource(R.drawable.appiconhindi);
        else
            imageView.setImageResource(R.drawable.appiconeng);

        // Create an instance of ActionBar.LayoutParams:
        final ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);


        // Add a right margin
        lp1.rightMargin=40;
        imageView.setLayoutParams(lp1);

        // The custom view is shown because DISPLAY_SHOW_CUSTOM was added to the existing display
        // options above instead of replacing them.
        actionBar.setCustomView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // With CLEAR_TOP, the activities above an existing MainActivity in the task, this
                // screen included, are cleared rather than a new copy being stacked on top.
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /* Function to stop handler of runnable */
    public void stop(){
        // Both steps are needed: removeCallbacks drops a queued run, and clearing started stops
        // runnable from reposting itself.
        started = false;
        handler.removeCallbacks(runnable);
    }

    // start runnable and handler
    public void start(){

        started = true;
        // Runnable's own repost also comes through here, which gives a steady 2000 ms interval
        // while offline.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending run so the handler no longer holds runnable, which touches this
        // activity's views.
        stop();
    }

    /**
     * Returns true when the active network is connected or connecting, and commits the same answer
     * to "flag" in "MyPref", the value runnable polls; no active network counts as offline.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences flag = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = flag.edit();
            editor.putBoolean("flag", true);
            // commit() writes synchronously, so onCreate can read the value back immediately
            // afterwards.
            editor.commit();
            return true;
        }
        SharedPreferences flag = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = flag.edit();
        editor.putBoolean("flag", false);
        editor.commit();
        return false;
    }

    /**
     * Switches between the content container and the no-internet image; INVISIBLE keeps the hidden
     * view's layout space.
     */
    public void checkConnection(){

        if(isOnline()) {
            linear.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.INVISIBLE);
        }
        else
        {
            linear.setVisibility(View.INVISIBLE);
            imgView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow finishes the screen, but the method still returns the superclass
            // result.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {

        swipeRefreshLayout.setRefreshing(true);

        /*loading news*/
        checkConnection();
        // Checks connectivity first, so the views and stored flag match the current network before
        // the reload; in this class this is the only call after onCreate that can store true and
        // let a running poll end.
        ReadIndiaRss a=new ReadIndiaRss(this.getApplicationContext(),recyclerView, false, "festivals-events");
        a.execute();
        swipeRefreshLayout.setRefreshing(false);
    }
    @Override
    public void  onBackPressed(){
        // Finishes without calling the superclass, so back closes just this screen.
        finish();

    }
}
