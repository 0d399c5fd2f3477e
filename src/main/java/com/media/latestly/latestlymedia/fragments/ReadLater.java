/*
 * Shows a list of articles, loaded by ReadLaterRss, in a swipe-to-refresh RecyclerView. onCreate
 * finds the views, checks connectivity and posts the first load to run once the layout is
 * attached. Each swipe calls onRefresh, which checks connectivity again and starts a new
 * ReadLaterRss. isOnline saves its result as the "flag" key of the "MyPref" preferences, and
 * checkConnection turns that result into the offline image and a toast. The action bar carries an
 * icon that depends on the language preference and returns to MainActivity.
 */
package com.media.latestly.latestlymedia.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.media.latestly.latestlymedia.MainActivity;
import com.media.latestly.latestlymedia.R;

/**
 * Implementing OnRefreshListener lets the swipe layout call onRefresh on this activity when the
 * user pulls down.
 */
public class ReadLater extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    RecyclerView recyclerView;
    ReadLaterRss rs;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView imgView;
    Drawable drawable;
    TextView noarttext;
    String language;
    SharedPreferences prefseng;
    /**
     * The views have to be looked up before the first checkConnection, because that method changes
     * imgView's visibility.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        noarttext = findViewById(R.id.noarttex);
        recyclerView = findViewById(R.id.recyclerview);
        imgView = findViewById(R.id.imgView);
        drawable = getResources().getDrawable(R.drawable.nointernet);
        imgView.setImageDrawable(drawable);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        checkConnection();
        // Posting delays the first load until the layout is attached, so the refresh spinner can
        // be shown. Connectivity is checked a second time at that point.
        swipeRefreshLayout.post(new Runnable() { //The run() method is called on the UI thread once the
            @Override                            //layout has been attached.
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                checkConnection();
                // The first load passes true, while later loads from onRefresh pass false.
                rs = new ReadLaterRss(getApplicationContext(), noarttext, recyclerView, true);
                rs.execute();
                // execute() returns without waiting for the task, so the spinner is cleared as
                // soon as the load starts, not when it finishes.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(actionBar.getDisplayOptions()
                | ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView imageView = new ImageView(actionBar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        prefseng = getSharedPreferences("prefs_english", Context.MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");
        // Any value other than en, hi or mr falls through to the English icon, including the
        // default "Not yet entered".
        if (language.equals("en")) {
            imageView.setImageResource(R.drawable.appiconeng);
        } else if (language.equals("hi")) {
            imageView.setImageResource(R.drawable.appiconhindi);
        } else if (language.equals("mr")) {
            // Marathi reuses the Hindi icon.
            imageView.setImageResource(R.drawable.appiconhindi);
        } else {
            imageView.setImageResource(R.drawable.appiconeng);

        }
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // The margin is in pixels and keeps the icon away from the right edge.
        layoutParams.rightMargin = 40;
        imageView.setLayoutParams(layoutParams);
        actionBar.setCustomView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in1 = new Intent(ReadLater.this.getBaseContext(), MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity instead of adding
                // another copy on top.
                in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ReadLater.this.startActivity(in1);

            }
        });
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes this screen, just as back does in onBackPressed.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A network that is still connecting also counts as online. commit() writes "flag"
     * synchronously, so the stored value matches the returned one once this method returns.
     */
    protected boolean isOnline() {//It is simple method to check network connectivity
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("flag", true);
            editor.commit();
            return true;
        }
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("flag", false);
        editor.commit();
        return false;
    }

    public void checkConnection() {
        if (isOnline()) {
            imgView.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
            // The no-internet drawable set in onCreate is only made visible when offline.
            imgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // This uses the same start, execute and clear sequence as the posted first load, but
        // passes false.
        swipeRefreshLayout.setRefreshing(true);
        checkConnection();
        new ReadLaterRss(getApplicationContext(), noarttext, recyclerView, false).execute();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onBackPressed() {
        finish();
    }


}
