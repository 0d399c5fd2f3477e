/*
 * Hosts the featured slider (MyFragmentPagerAdapter), the ActorAdapter and testAdapter rows, and
 * the HomepageWebview fragment, each inside a bare FragmentActivity built by host. Expected
 * headlines and links come from the server's articles through featured. waitFor and waitForImage
 * poll until text or images loaded in the background appear. Clicks are checked by the Intent the
 * host activity starts: Dummy_activity_webview with the article link as "posturl". Two slider
 * tests cover failure: no network, and a server stopped while a page is still fetching.
 */
package com.media.latestly.latestlymedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.media.latestly.latestlymedia.fragments.HomepageWebview;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Parts of the app that no screen opens, each hosted in an activity as an app would host it. */
public class UnopenedPartsTest extends AppHarness {

    /**
     * The content view gets a generated id so that fragments can be placed into it, as the web
     * home page test does with the FrameLayout.
     */
    private static FragmentActivity host(View content) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content.setId(View.generateViewId());
        host.setContentView(content);
        return host;
    }

    /** The server's four featured articles: its newest English ones. */
    private static List<NewsServer.Article> featured() {
        // Walks the articles in server order and keeps the first four with language "en"; it
        // returns fewer if the server has fewer.
        List<NewsServer.Article> featured = new ArrayList<NewsServer.Article>();
        for (NewsServer.Article a : server.articles()) {
            if (a.language.equals("en") && featured.size() < 4) {
                featured.add(a);
            }
        }
        return featured;
    }

    /**
     * Images load asynchronously, so a drawable on the view marks the load as done.
     */
    private static void waitForImage(final ImageView image) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
    }

    @Test
    public void sliderPagesShowFeaturedArticlesAndOpenThem() throws Exception {
        ViewPager pager = new ViewPager(app());
        FragmentActivity host = host(pager);
        // An offscreen limit of 3 keeps all four pages created at once, which lets the wait for
        // four children finish.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new MyFragmentPagerAdapter(host.getSupportFragmentManager()));
        final ViewPager shown = pager;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.getChildCount() == 4;
            }
        });
        List<NewsServer.Article> featured = featured();
        for (int page = 0; page < 4; page++) {
            // Here the fragment manager's order matches page order, so page i shows featured
            // article i.
            final View slide = host.getSupportFragmentManager().getFragments().get(page).getView();
            final String headline = featured.get(page).title;
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return headline.equals(((TextView) slide.findViewById(R.id.tv)).getText().toString());
                }
            });
            waitForImage((ImageView) slide.findViewById(R.id.image1));
            slide.findViewById(R.id.image1).performClick();
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(Dummy_activity_webview.class.getName(), opened.getComponent().getClassName());
            assertEquals(featured.get(page).link(), opened.getStringExtra("posturl"));
        }
    }

    @Test
    public void sliderPageOfflineSaysSo() {
        setOnline(false);
        ViewPager pager = new ViewPager(app());
        FragmentActivity host = host(pager);
        pager.setAdapter(new MyFragmentPagerAdapter(host.getSupportFragmentManager(), 1));
        // A single idle runs the page's creation; offline, the page shows the toast and its
        // fragment has no view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Internet connectivity currently not available.", ShadowToast.getTextOfLatestToast());
        assertNull(host.getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void sliderPageRemovedBeforeItsFetchFailsEndsQuietly() throws Exception {
        ViewPager pager = new ViewPager(app());
        FragmentActivity host = host(pager);
        // With the server stopped, the page's fetch fails; the fragment is removed before the
        // failure can arrive, and the test passes if nothing throws during settle.
        server.stop();
        try {
            pager.setAdapter(new MyFragmentPagerAdapter(host.getSupportFragmentManager(), 1));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            host.getSupportFragmentManager().beginTransaction()
                    .remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
            settle(1500);
        } finally {
            // Starts a new server in finally, so the static server is running again even if this
            // test fails.
            server = NewsServer.start();
        }
    }

    @Test
    public void actorRowsShowHeadlineAndImageAndOpenThePost() throws Exception {
        ArrayList<Actors> actors = new ArrayList<Actors>();
        for (NewsServer.Article a : featured()) {
            Actors actor = new Actors();
            actor.setheadline(a.title);
            // Each actor's image URL is built from the article's image file name, and its post url
            // is the article link.
            actor.setImage("https://www.news-portal.example/images/" + a.image);
            actor.setposturl(a.link());
            actors.add(actor);
        }
        ListView list = new ListView(app());
        FragmentActivity host = host(list);
        list.setAdapter(new ActorAdapter(host, R.layout.dummy_layout, actors));
        // Calling getView directly with a null convertView inflates a fresh row 2 without any list
        // layout pass.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(actors.get(2).getheadline(), ((TextView) row.findViewById(R.id.event_detail)).getText().toString());
        waitForImage((ImageView) row.findViewById(R.id.dummy_img));
        row.findViewById(R.id.dummy_linearlayout).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Dummy_activity_webview.class.getName(), opened.getComponent().getClassName());
        assertEquals(actors.get(2).getposturl(), opened.getStringExtra("posturl"));
    }

    @Test
    public void testAdapterRowsShowHeadlineAndImage() throws Exception {
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (NewsServer.Article a : featured()) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("headline", a.title);
            row.put("image", "https://www.news-portal.example/images/" + a.image);
            rows.add(row);
        }
        ListView list = new ListView(app());
        host(list);
        // The from and to arrays bind only the headline; the image comes from the "image" key,
        // which the wait for a drawable proves testAdapter loads.
        list.setAdapter(new testAdapter(app(), rows, R.layout.dummy_layout, new String[]{"headline"}, new int[]{R.id.event_detail}));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(rows.get(1).get("headline"), ((TextView) row.findViewById(R.id.event_detail)).getText().toString());
        waitForImage((ImageView) row.findViewById(R.id.dummy_img));
    }

    @Test
    public void webHomePageLoadsItsElevenPanels() {
        FragmentActivity host = host(new android.widget.FrameLayout(app()));
        HomepageWebview page = new HomepageWebview();
        // The page is added into the container whose id host set: the FrameLayout, which is the
        // first child of android.R.id.content.
        host.getSupportFragmentManager().beginTransaction().add(((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId(), page).commitNow();
        // panels and views are parallel arrays: panel i must load the home page with view
        // views[i].
        int[] panels = {R.id.fa, R.id.india, R.id.entertainment, R.id.trending, R.id.sports, R.id.lifestyle,
                R.id.viralpage, R.id.tech, R.id.world, R.id.cric, R.id.photos};
        String[] views = {"featured", "india", "entertainment", "trending", "sports", "lifestyle", "viral", "tech",
                "world", "cricket", "photos"};
        for (int i = 0; i < panels.length; i++) {
            WebView panel = page.getView().findViewById(panels[i]);
            // Each WebView's last loaded URL must be the home page with domain=android and that
            // panel's view name.
            assertEquals("https://www.latestly.com/?domain=android&view=" + views[i], shadowOf(panel).getLastLoadedUrl());
        }
    }
}
