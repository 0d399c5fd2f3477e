/*
 * Checks under Robolectric how the app opens article and info pages. Feed and featured rows pick
 * an article screen by the link's host, and incoming links and push-notification opens route to a
 * screen with the link in the "guid" extra. Each web screen loads its page, swaps in a bundled
 * offline page when loading fails, and returns to the main screen from its logo or home button.
 * The tests share the harness's news server and application context, and read each started
 * activity right after the click or call that caused it.
 */
package com.media.latestly.latestlymedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.latestly.latestlymedia.fragments.FeedItem;
import com.media.latestly.latestlymedia.fragments.FeedsAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ArticleScreensTest extends AppHarness {

    /**
     * Reads the URL most recently passed to the screen's web view through its Robolectric shadow,
     * so after a load error it returns the fallback page rather than the article.
     */
    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String screenOf(Intent intent) {
        // The short name is relative to the app package, e.g. ".EngDeepLink" for a top-level
        // screen or ".fragments.PoliticsActivity" for one in the subpackage, which is the form
        // every assertion here compares against.
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void feedRowOpensArticleScreenThatShowsItsLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reuses the other test class's helper to get the home feed once it has loaded, so row 0
        // is the first server article.
        RecyclerView home = SignInAndReadLaterTest.firstFeed(main);
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative).performClick();
        Intent opened = nextStartedByApp();
        assertEquals(".EngDeepLink", screenOf(opened));
        // The article link travels under the "guid" extra, the same key every route in this class
        // is checked against.
        assertEquals(server.articles().get(0).link(), opened.getStringExtra("guid"));

        EngDeepLink article = Robolectric.buildActivity(EngDeepLink.class, opened).setup().get();
        WebView web = article.findViewById(R.id.webview);
        assertEquals(server.articles().get(0).link(), loaded(article));

        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the app's own site returns false so the web view loads it in place, and the
        // next line confirms no activity was started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.newsapp.example/topic/budget"));
        assertNull(shadowOf(article).getNextStartedActivity());
        // A link to another host returns true: the screen handles it itself by starting an
        // ACTION_VIEW intent carrying exactly that URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://video.example/clip"));
        Intent view = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://video.example/clip"), view.getData());

        // Simulates a failed host lookup for the article's own URL; the screen answers by loading
        // the offline page from the app's assets.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", opened.getStringExtra("guid"));
        assertEquals("file:///android_asset/internetchk.html", loaded(article));

        // The language logo leads back to MainActivity, while the home menu item only finishes the
        // article screen.
        article.findViewById(R.id.actionlogomarathi).performClick();
        assertEquals(".MainActivity", screenOf(shadowOf(article).getNextStartedActivity()));
        shadowOf(article).clickMenuItem(android.R.id.home);
        assertTrue(article.isFinishing());

        // The featured screen takes its URL from the "posturl" extra rather than "guid".
        Dummy_activity_webview featured = Robolectric.buildActivity(Dummy_activity_webview.class,
                new Intent(app(), Dummy_activity_webview.class).putExtra("posturl", "https://www.newsapp.example/world/article-6")).setup().get();
        assertEquals("https://www.newsapp.example/world/article-6", loaded(featured));
    }

    @Test
    public void feedRowsPickTheArticleScreenByTheLinksHost() {
        // Each link pairs with the screen at the same index: the www, hindi and marathi hosts get
        // their own screens, and an unknown host falls back to ".Hello".
        String[] links = {"https://www.newsapp.example/a", "https://hindi.newsapp.example/b",
                "https://marathi.newsapp.example/c", "https://elsewhere.example/d"};
        String[] screens = {".EngDeepLink", ".HindiDeeplinking", ".MarathiDeepLinking", ".Hello"};
        ArrayList<FeedItem> items = new ArrayList<FeedItem>();
        for (String link : links) {
            FeedItem item = new FeedItem();
            item.setTitle(link);
            item.setLink(link);
            items.add(item);
        }
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        // Both adapters must route the same way; rows are created and bound by hand without
        // setting the adapter on the list, so no layout pass is needed.
        RecyclerView.Adapter[] adapters = {new FeedsAdapter(app(), items), new FeaturedAdapter(app(), items)};
        for (RecyclerView.Adapter adapter : adapters) {
            for (int i = 0; i < links.length; i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, i);
                row.itemView.findViewById(R.id.relative).performClick();
                Intent opened = nextStartedByApp();
                assertEquals(screens[i], screenOf(opened));
                assertEquals(links[i], opened.getStringExtra("guid"));
            }
        }
    }

    @Test
    public void linksIntoTheAppOpenDesActivityAndCloseMain() {
        // An "openURL" extra is forwarded to DesActivity with "?domain=android" appended, and main
        // finishes itself so it is not left behind the article.
        Intent withExtra = new Intent(app(), MainActivity.class).putExtra("openURL", "https://www.newsapp.example/india/article-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, withExtra).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(".DesActivity", screenOf(opened));
        assertEquals("https://www.newsapp.example/india/article-1?domain=android", opened.getStringExtra("guid"));
        assertTrue(main.isFinishing());

        // The suffix is appended as is after an existing query, so this link is expected to become
        // "...?utm_source=whatsapp_business?domain=android".
        String shared = "https://www.newsapp.example/india/article-2?utm_source=whatsapp_business";
        MainActivity viaLink = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(shared))).setup().get();
        assertEquals(shared + "?domain=android", shadowOf(viaLink).getNextStartedActivity().getStringExtra("guid"));
        assertTrue(viaLink.isFinishing());

        // A link on the hindi host arriving as ACTION_VIEW reaches DesActivity unchanged, and
        // DesActivity loads exactly the "guid" it is given.
        String plain = "https://hindi.newsapp.example/india/article-29";
        MainActivity viaPlainLink = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(plain))).setup().get();
        Intent des = shadowOf(viaPlainLink).getNextStartedActivity();
        assertEquals(plain, des.getStringExtra("guid"));
        DesActivity article = Robolectric.buildActivity(DesActivity.class, des).setup().get();
        assertEquals(plain, loaded(article));
    }

    @Test
    public void openedPushNotificationsRouteByTheirLink() throws Exception {
        // Push links route by host: www and marathi both open EngDeepLink, hindi opens
        // HindiDeeplinking, and each link gains "?domain=android".
        String[][] routes = {
                {"https://www.news-portal.example/india/a", ".EngDeepLink"},
                {"https://hindi.news-portal.example/india/b", ".HindiDeeplinking"},
                {"https://marathi.news-portal.example/india/c", ".EngDeepLink"}};
        for (String[] route : routes) {
            com.onesignal.OneSignal.open(new JSONObject().put("customkey", route[0]), null);
            Intent opened = nextStartedByApp();
            assertEquals(route[1], screenOf(opened));
            assertEquals(route[0] + "?domain=android", opened.getStringExtra("guid"));
        }
        // A link that already ends in "?domain=android" is passed on without a second suffix.
        com.onesignal.OneSignal.open(new JSONObject().put("customkey", "https://www.news-portal.example/x?domain=android"), null);
        assertEquals("https://www.news-portal.example/x?domain=android", nextStartedByApp().getStringExtra("guid"));

        // Without a "customkey" the open falls back to MainActivity; the flag is tested by
        // masking, so other flags may be set alongside FLAG_ACTIVITY_NEW_TASK.
        com.onesignal.OneSignal.open(new JSONObject().put("title", "no link"), null);
        Intent main = nextStartedByApp();
        assertEquals(".MainActivity", screenOf(main));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Null data with no action id starts no activity at all.
        com.onesignal.OneSignal.open(null, null);
        assertNull(nextStartedByApp());
    }

    @Test
    public void pushActionButtonsShowToastsAndReceivedPushIsHandled() throws Exception {
        // An action id with null data shows a toast naming the pressed button instead of opening a
        // screen.
        com.onesignal.OneSignal.open(null, "ActionOne");
        assertEquals("ActionOne Button was pressed", ShadowToast.getTextOfLatestToast());
        com.onesignal.OneSignal.open(null, "ActionTwo");
        assertEquals("ActionTwo Button was pressed", ShadowToast.getTextOfLatestToast());

        // A received, unopened push only logs its link, suffix included, under "OneSignalExample";
        // the loop scans every log line for that exact message instead of relying on its position.
        com.onesignal.OneSignal.receive(new JSONObject().put("customkey", "https://www.news-portal.example/y"));
        boolean handled = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
            handled |= item.msg.equals("customkey set with value: https://www.news-portal.example/y?domain=android");
        }
        assertTrue(handled);
    }

    @Test
    public void aboutTermsAndContactShowTheirPagesAndReturn() {
        // With the language set to "hi", each screen shows the Hindi app icon as its action bar
        // logo, checked below.
        app().getSharedPreferences("prefs_english", Context.MODE_PRIVATE).edit().putString("engbtn", "hi").commit();
        Class<?>[] screens = {AboutUs.class, PrivacyPolicy.class, ContactUs.class};
        // Each page matches the screen at the same index and already carries the "?domain=android"
        // suffix.
        String[] pages = {"https://www.latestly.com/about-us/?domain=android",
                "https://www.newsportal.example/terms-of-use/?domain=android",
                "https://www.latestly.com/contact-us/?domain=android"};
        for (int i = 0; i < 3; i++) {
            // asSubclass lets one loop build three different activity classes; the cast to
            // AppCompatActivity gives access to the support action bar.
            AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            WebView web = screen.findViewById(R.id.webview);
            assertEquals(pages[i], loaded(screen));
            // A connection error swaps in the same offline asset page the article screens use.
            shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", pages[i]);
            assertEquals("file:///android_asset/internetchk.html", loaded(screen));

            // The action bar's custom view is the logo; getCreatedFromResId tells which drawable
            // resource the image was made from.
            ImageView logo = (ImageView) screen.getSupportActionBar().getCustomView();
            assertEquals(R.drawable.appiconhindi, shadowOf(logo.getDrawable()).getCreatedFromResId());
            logo.performClick();
            assertEquals(".MainActivity", screenOf(shadowOf(screen).getNextStartedActivity()));
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }
}
