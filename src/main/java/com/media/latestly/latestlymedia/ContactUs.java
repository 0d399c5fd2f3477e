/*
 * Displays a remote contact page in a WebView and puts an icon chosen by language on the app bar.
 * onCreate reuses the privacy-policy layout, which must provide a view with id webview, and sets
 * up the WebView with the inner client. It loads the page, then reads prefs_english to choose the
 * icon. The inner client keeps navigation inside the WebView and falls back to a bundled asset
 * page on load errors. Up and back both finish the activity, while the icon's listener returns to
 * MainActivity.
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

public class ContactUs extends AppCompatActivity {
    private WebView wv1;
    URL url;
    String address = "https://www.latestly.com/contact-us/?domain=android";
    SharedPreferences prefseng;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        wv1=(WebView)findViewById(R.id.webview);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv1.setScrollContainer(false);
        wv1.setVerticalScrollBarEnabled(false);
        wv1.setHorizontalScrollBarEnabled(false);
        wv1.getSettings().setAllowFileAccess(false);
        // The client is set before openURL so the very first request, and any error it raises, is
        // handled by MyWebViewClient.
        wv1.setWebViewClient(new MyWebViewClient());
        openURL();

        getIntent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getSupportActionBar() != null){
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //show an Image instead of Text on the ActionBar
        ActionBar actionbar = getSupportActionBar();
        // OR-ing in DISPLAY_SHOW_CUSTOM keeps the existing display options, such as the Up arrow,
        // while letting the custom view appear.
        actionbar.setDisplayOptions(actionbar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView imageView = new ImageView(actionbar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        prefseng = getSharedPreferences("prefs_english", Context.MODE_PRIVATE);
        // Read the stored language and pick the matching icon
        language = prefseng.getString("engbtn", "Not yet entered");
        // The default "Not yet entered" matches no code, so a first run lands in the else branch
        // and gets the English icon; "hi" and "mr" both get the Hindi icon.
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
        // This margin is in pixels rather than density-independent units.
        layoutParams.rightMargin = 40;
        imageView.setLayoutParams(layoutParams);
        actionbar.setCustomView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_backarrow = new Intent(getBaseContext(),MainActivity.class);
                // With CLEAR_TOP, the activities above an existing MainActivity in the task, this
                // screen included, are closed rather than stacking a new copy.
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
            // Returning true after loading the URL in the same view stops the system from opening
            // links in another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // about:blank replaces the error content first, and then the notice page loads from
            // the app's assets.
            view.loadUrl("about:blank");
            wv1.loadUrl("file:///android_asset/internetchk.html");
        }
    }
    @Override
    public void onBackPressed() {
        // Ends the activity at once instead of walking back through pages visited in the WebView.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow is routed through onBackPressed so that both exits behave the same
                // way.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
