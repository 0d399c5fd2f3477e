/*
 * Shows a remote about page in a WebView on a screen whose app bar carries a custom icon chosen
 * from a stored language setting. onCreate sets up the WebView, attaches the inner client and
 * loads the page through openURL. It then reads the prefs_english preferences to pick the icon.
 * The client keeps link navigation inside the same WebView and swaps in a bundled asset page when
 * a load fails. The Up button and the back key both end the activity through onBackPressed, while
 * tapping the icon returns to MainActivity.
 */
package com.media.latestly.latestlymedia;

import android.content.Context;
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

public class AboutUs extends AppCompatActivity {
    private WebView wv1;
    URL url;
    String address = "https://www.latestly.com/about-us/?domain=android";
    SharedPreferences prefseng;
    String language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        wv1=(WebView)findViewById(R.id.webview);
        wv1.getSettings().setJavaScriptEnabled(true);
        // Single-column layout reflows the page content to the width of the view.
        wv1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv1.setScrollContainer(false);
        wv1.setVerticalScrollBarEnabled(false);
        wv1.setHorizontalScrollBarEnabled(false);
        wv1.getSettings().setAllowFileAccess(false);
        // The client is attached before openURL so that the first load, and any error it raises,
        // already goes through MyWebViewClient.
        wv1.setWebViewClient(new MyWebViewClient());
        openURL();

        if (getSupportActionBar() != null){
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //show an Image instead of Text on the ActionBar
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayOptions(actionbar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView imageView = new ImageView(actionbar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        prefseng = getSharedPreferences("prefs_english", Context.MODE_PRIVATE);
        // Read the stored language and pick the matching icon
        language = prefseng.getString("engbtn", "Not yet entered");
        // A missing value returns the default string, which matches no code and falls to the else
        // branch, giving the English icon; "mr" shows the Hindi icon just as "hi" does.
        if (language.equals("en")) {
            imageView.setImageResource(R.drawable.appiconeng);
        } else if (language.equals("hi")) {
            imageView.setImageResource(R.drawable.appiconhindi);
        } else if (language.equals("mr")) {
            imageView.setImageResource(R.drawable.appiconhindi);
        } else{
            imageView.setImageResource(R.drawable.appiconeng);
        }
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Layout margins are in pixels, so the visual gap from the right edge changes with screen
        // density.
        layoutParams.rightMargin = 40;
        imageView.setLayoutParams(layoutParams);
        actionbar.setCustomView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_backarrow = new Intent(getBaseContext(),MainActivity.class);
                // CLEAR_TOP closes the activities stacked above an existing MainActivity, this one
                // included, instead of adding another copy on top.
                intent_backarrow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_backarrow);
            }
        });


    }

    private void openURL(){
        wv1.loadUrl(address);
        wv1.requestFocus();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView rather than letting the system open it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The blank page clears the failed content before the notice page bundled in the app's
            // assets is shown.
            view.loadUrl("about:blank");
            wv1.loadUrl("file:///android_asset/internetchk.html");
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes at once, so the back key never steps back through the WebView's page history.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
