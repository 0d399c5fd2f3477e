/*
 * Lists the "food" feed in a RecyclerView, with pull to refresh and a no-internet image shown in
 * place of the list when offline. onCreate runs a connectivity check that commits its result to
 * the "flag" boolean in "MyPref", then posts a first ReadIndiaRss load. If that flag is false, a
 * Handler loop rereads it every 2000 ms until it turns true, then shows the list and stops. Pull
 * to refresh repeats the check and the load, and a language-dependent action bar icon returns to
 * MainActivity.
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

public class FoodActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    RecyclerView recyclerView;
    ReadIndiaRss rs;
    LinearLayout linear, imglinear;
    ImageView imgView;
    SwipeRefreshLayout swipeRefreshLayout;
    Drawable drawable;

    /**
     * Bound to the thread that builds the activity; start(), stop() and runnable all post to or
     * clear this one handler.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Guards the repost in runnable, so stop() breaks the loop even when a run is already due.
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
        // Has to come before booleanPref is read, since isOnline() writes the flag that decides
        // whether polling begins.
        checkConnection();
        setTitle(getResources().getString(R.string.Food));

        /*Pull to refresh implementation*/

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the first load runs once the view is attached; setRefreshing(false) follows as
        // soon as execute() returns.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);

                                        // Here the boolean argument is true, whereas onRefresh
                                        // passes false with the same "food" string.
                                        rs = new ReadIndiaRss(getApplicationContext(), recyclerView,true, "food");
                                        rs.execute();

                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
        );

        final SharedPreferences pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // Holds the value checkConnection() just committed; the default true only applies when no
        // value exists.
        Boolean booleanPref = pref.getBoolean("flag", true);
        // define runable and handler


         runnable = new Runnable() {
            @Override
            public void run() {

                // Reads the stored flag rather than calling isOnline(), so only a new write to
                // "MyPref", such as the one from onRefresh, changes the outcome.
                boolean haveConnectedWifi = pref.getBoolean("flag", true);

                // Example: no network at launch stores false, start() queues this run 2000 ms out,
                // and each false read requeues it; once a pull to refresh while online stores
                // true, the next run reveals the list and calls stop().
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

        // Only an offline launch starts polling; when online, runnable is defined but never
        // queued.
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

        // Codes other than "hi" and "mr", including the "Not yet entered" default, use the English
        // icon.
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

        // Visible because DISPLAY_SHOW_CUSTOM was ORed into the current display options above.
        actionBar.setCustomView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // CLEAR_TOP clears any activities above an existing MainActivity in the task, this
                // one included, instead of stacking another copy.
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /* Function to stop handler of runnable */
    public void stop(){
        // Clearing started stops runnable from requeuing, and removeCallbacks discards a run
        // already queued.
        started = false;
        handler.removeCallbacks(runnable);
    }

    // start runnable and handler
    public void start(){

        started = true;
        // Runnable calls back into here to requeue, so offline runs happen every 2000 ms.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending run so nothing touches this activity's views after it is destroyed.
        stop();
    }

    /**
     * Reports connected-or-connecting on the active network, treating no active network as
     * offline, and commits that result to "flag" in "MyPref" for runnable to read.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences flag = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = flag.edit();
            editor.putBoolean("flag", true);
            // commit() is synchronous, so the flag is already stored when onCreate reads it back.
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
     * Shows either the content container or the no-internet image; INVISIBLE keeps the hidden
     * view's space in the layout.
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
            // Up finishes the activity, then falls through to return the superclass result.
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
        // The connectivity check runs before the reload, so the visible view and the stored flag
        // are current; this is the only call in this class after onCreate that can store true and
        // end an active poll.
        ReadIndiaRss a=new ReadIndiaRss(this.getApplicationContext(),recyclerView, false, "food");
        a.execute();
        swipeRefreshLayout.setRefreshing(false);
    }
    @Override
    public void  onBackPressed(){
        // Skips the superclass, so back simply finishes this screen.
        finish();

    }
}
