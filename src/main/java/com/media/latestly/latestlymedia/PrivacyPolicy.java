/*
 * Shows a web page in a WebView with JavaScript on, keeps every link inside that view, and swaps
 * in a bundled local page when a load fails. The action bar gets an up arrow and a custom icon
 * picked from the stored app language; tapping the icon returns to MainActivity.
 */
package com.media.latestly.latestlymedia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.net.URL;

public class PrivacyPolicy extends AppCompatActivity {

    String language;
    SharedPreferences prefseng;
    private WebView wv1;

    /**
     * Page that openURL() loads when the activity is created.
     */
    String address = "https://www.newsportal.example/terms-of-use/?domain=android";
    URL url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        wv1 = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = wv1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN asks the WebView to fit content to the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv1.setScrollContainer(false);
        wv1.setVerticalScrollBarEnabled(false);
        wv1.setHorizontalScrollBarEnabled(false);
        // The client is set before openURL(), so the first load already goes through its link and
        // error handling.
        wv1.setWebViewClient(new MyWebViewClient());
        openURL();
        getIntent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView view = new ImageView(actionBar.getThemedContext());
        view.setScaleType(ImageView.ScaleType.CENTER);

        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        // Reads "engbtn" from "prefs_english"; the default matches none of the codes below, so it
        // falls through to the English icon.
        language = prefseng.getString("engbtn", "Not yet entered");

        // "hi" and "mr" share the Hindi icon; "en" and every other value, including the default,
        // show the English icon.
        if (language.equals("en")) {
            view.setImageResource(R.drawable.appiconeng);
        } else if (language.equals("hi")) {
            view.setImageResource(R.drawable.appiconhindi);
        } else if (language.equals("mr")) {
            view.setImageResource(R.drawable.appiconhindi);
        } else {
            view.setImageResource(R.drawable.appiconeng);
        }

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = 40;
        view.setLayoutParams(layoutParams);


        actionBar.setCustomView(view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);

                // CLEAR_TOP: if MainActivity is already in the task, the activities above it are
                // finished instead of another copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }

        });

    }

    private void openURL() {
        wv1.loadUrl(address);
        wv1.requestFocus();
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // On a load error it clears the view with about:blank, then loads the offline page
            // bundled in the app assets.
            super.onReceivedError(view, errorCode, description, failingUrl);

            view.loadUrl("about:blank");
            wv1.loadUrl("file:///android_asset/internetchk.html");
        }


    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up and back both end in finish().
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
