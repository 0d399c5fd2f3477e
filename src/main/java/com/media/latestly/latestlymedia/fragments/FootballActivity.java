/*
 * Displays the "football" feed in a RecyclerView, with pull to refresh and a no-internet image in
 * place of the list when offline. onCreate's connectivity check commits its result to the "flag"
 * boolean in "MyPref", and a first ReadIndiaRss load is then posted. If the flag is false, a
 * Handler loop polls it every 2000 ms and stops once it reads true, revealing the list. Pull to
 * refresh repeats the check and the load, and the action bar carries a language-based icon that
 * leads back to MainActivity.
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

public class FootballActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    RecyclerView recyclerView;
    ReadIndiaRss rs;
    LinearLayout linear, imglinear;
    ImageView imgView;
    SwipeRefreshLayout swipeRefreshLayout;
    Drawable drawable;

    /**
     * Built with the activity and bound to its constructing thread; start(), stop() and runnable
     * all go through this handler.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Set while a poll is queued; runnable only requeues itself while it is true, which lets
     * stop() end the loop.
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
        // Comes before booleanPref is read, because isOnline() writes the flag that picks whether
        // polling starts.
        checkConnection();
        setTitle(getResources().getString(R.string.Football));

        /*Pull to refresh implementation*/

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The post delays the first load until the view is attached; the spinner is turned off
        // right after execute() returns.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);

                                        // Passes true for the boolean argument here, while
                                        // onRefresh passes false with the same "football" string.
                                        rs = new ReadIndiaRss(getApplicationContext(), recyclerView,true, "football");
                                        rs.execute();

                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
        );

        final SharedPreferences pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // Holds the value checkConnection() committed a moment ago; the true default only matters
        // if nothing was stored.
        Boolean booleanPref = pref.getBoolean("flag", true);
        // define runable and handler


        runnable = new Runnable() {
            @Override
            public void run() {

                // Uses the stored flag instead of calling isOnline(), so the loop ends only after
                // something writes true into "MyPref", such as onRefresh's check.
                boolean haveConnectedWifi = pref.getBoolean("flag", true);

                // Trace: launching offline stores false, start() queues this run 2000 ms out, and
                // every false read queues it again; after a pull to refresh while online stores
                // true, the next run shows the list, hides the image and stops.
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

        // An online launch leaves runnable unscheduled; only a false flag starts the poll.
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

        // Every code except "hi" and "mr", including the "Not yet entered" default, ends on the
        // English icon.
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

        // Displayed because DISPLAY_SHOW_CUSTOM was added to the existing options earlier.
        actionBar.setCustomView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity in the task,
                // this screen among them, instead of stacking a new one.
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /* Function to stop handler of runnable */
    public void stop(){
        // Clearing started prevents a requeue from runnable, and removeCallbacks discards any run
        // already queued.
        started = false;
        handler.removeCallbacks(runnable);
    }

    // start runnable and handler
    public void start(){

        started = true;
        // Also reached from runnable's own requeue, so offline runs repeat every 2000 ms.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued run so runnable cannot touch this activity's views after destruction.
        stop();
    }

    /**
     * True when the active network is connected or connecting; a missing active network counts as
     * offline, and either answer is committed to "flag" in "MyPref" for runnable.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences flag = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = flag.edit();
            editor.putBoolean("flag", true);
            // commit() finishes the write before returning, so onCreate reads the fresh value.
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
     * Toggles the content container against the no-internet image; INVISIBLE keeps the hidden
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
            // Up finishes the screen, and the method still returns whatever the superclass
            // decides.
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
        // Connectivity is checked before reloading so the views and the flag reflect the current
        // network; in this class it is the only call after onCreate that can store true and end a
        // running poll.
        ReadIndiaRss a=new ReadIndiaRss(this.getApplicationContext(),recyclerView, false, "football");
        a.execute();
        swipeRefreshLayout.setRefreshing(false);
    }
    @Override
    public void  onBackPressed(){
        // Finishes without the superclass call, so back closes only this screen.
        finish();

    }
}
