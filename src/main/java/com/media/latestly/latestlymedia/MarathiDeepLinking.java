/*
 * Shows one web page, whose address arrives in the "guid" intent extra, inside a WebView under a
 * toolbar. onCreate sets up the WebView and calls openURL, which applies cache, storage, cookie
 * and mixed-content settings before loading that address. MyWebViewClient keeps links containing
 * "/topic/" inside the WebView and sends every other link to an outside app through an ACTION_VIEW
 * intent. A load error swaps in a bundled offline page. The toolbar logo returns to MainActivity,
 * while the up arrow and the back key finish this activity.
 */
package com.media.latestly.latestlymedia;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class MarathiDeepLinking extends AppCompatActivity {
    /**
     * The single WebView that onCreate, openURL, the lifecycle callbacks and MyWebViewClient all
     * act on.
     */
    private WebView wv1;
    static FirebaseAuth mAuth;
    static FirebaseUser user ;
    //For pref
    SharedPreferences prefseng;
    String language;
    private static String response;
    private static int responseCode;

    String desTitle;
    String drName;
    ImageView img;
    ImageView imghindi;
    String desReadstatus;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        desTitle = getIntent().getStringExtra("title");
        drName = getIntent().getStringExtra("guid");
        desReadstatus = getIntent().getStringExtra("readlater");
        setContentView(R.layout.marathi_deeplinking);


        final Toolbar toolbar =  findViewById(R.id.toolbar);
        imghindi =  findViewById(R.id.actionlogomarathi);

        // JavaScript is switched on for the article page, while file access stays off here and
        // again in openURL.
        wv1 = (WebView) findViewById(R.id.webview);
        wv1.getSettings().setAllowFileAccess(false);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.setVerticalScrollBarEnabled(false);
        wv1.setHorizontalScrollBarEnabled(false);
        // WEB CLIENT SECTION - ADDING WEBCLIENT
        wv1.setWebViewClient(new MyWebViewClient());

        // Only logs when page script asks to close the window; the activity stays open.
        WebChromeClient webChromeClient = new WebChromeClient(){
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                Log.d("From webview","Window trying to close");
            }};
        wv1.setWebChromeClient(webChromeClient);
        // openURL replaces the chrome client set just above and starts the page load before the
        // toolbar is configured.
        openURL();


        toolbar.setTitle("");
        toolbar.setSubtitle("");
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();
        imghindi.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in this task, the activities above
                // it, this one included, are finished instead of a new copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        prefseng = getSharedPreferences("prefs_english", MODE_PRIVATE);
        // Falls back to "Not yet entered" when the "engbtn" key was never saved.
        language = prefseng.getString("engbtn", "Not yet entered");


        setSupportActionBar(toolbar);

        Intent i = getIntent();

        // Must follow setSupportActionBar, because getSupportActionBar returns this toolbar only
        // after that call; taps on the arrow shown here reach onOptionsItemSelected.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public void onPause(){
        super.onPause();
        // Forwarding lets the WebView pause its own processing while the activity is hidden;
        // onResume below undoes it.
        wv1.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        wv1.onResume();
    }

    private class MyWebViewClient extends WebViewClient {

        // Hand every link except topic pages to an external app
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // Returning false lets the WebView load the link itself, so a link whose address
            // contains "/topic/" stays in the app.
            if (url.contains("/topic/")){
                return false;
            }else {
                // Any other link is handed to whichever app claims it, and the true returned below
                // stops the WebView from loading it as well.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent); // open by default app
                } catch (ActivityNotFoundException e) {
                    // When no installed app can open the link, the Play Store page for WhatsApp
                    // opens in its place.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The blank page clears the failing page's own error output before the bundled offline
            // notice is loaded into the same WebView.
            view.loadUrl("about:blank");
            wv1.loadUrl("file:///android_asset/internetchk.html");

        }
        private boolean appInstalledOrNot(String uri) {
            PackageManager pm = getPackageManager();
            boolean app_installed = false;
            try {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                }
                catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));

                }

                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            return app_installed;
        }
    }

    private void openURL() {

        // A WebView holds one chrome client at a time, so this one replaces the client set in
        // onCreate and is itself replaced by the one set further down.
        wv1.setWebChromeClient(new WebChromeClient() {

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage,
                                             long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for; for example, a request for 4 MB gives an 8 MB
            // quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }
    });

        wv1.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap for the application cache.
        final int cacheSize = 1024 * 1024 * 8;
        wv1.getSettings().setAppCacheMaxSize(cacheSize);
        // The application cache is kept under the app's own cache directory.
        String path = getApplicationContext().getCacheDir().getAbsolutePath();
        wv1.getSettings().setAppCachePath(path);
        wv1.getSettings().setAllowFileAccess(false);
        wv1.getSettings().setAppCacheEnabled(true);
        wv1.loadUrl("JavaScript: Overriding alert()");
        WebChromeClient webChromeClient = new WebChromeClient(){
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                Log.d("From webview","Window trying to close");
            }};
        wv1.setWebChromeClient(webChromeClient);
        wv1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Both calls below exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page will then not load HTTP images or scripts.
            wv1.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // Lets embedded content from other domains set cookies, which WebView blocks by
            // default from API 21.
            CookieManager.getInstance().setAcceptThirdPartyCookies(wv1, true);
        }
        // guid is read again here, so openURL loads whatever the current intent carries.
        drName = getIntent().getStringExtra("guid");
        wv1.loadUrl(drName);
        wv1.requestFocus();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen rather than opening a parent screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back closes the activity outright instead of stepping back through the WebView's page
        // history.
        finish();
    }

}
