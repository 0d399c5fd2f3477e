/*
 * Checks the category screens: each fills its list with its language's feed for one category,
 * reloads on pull, and returns to main from its action bar logo. While offline a screen shows a
 * no-internet view until a connectivity broadcast arrives, and a screen closed while offline no
 * longer reacts when the network returns. Expected titles come from the shared server's articles
 * filtered by language and category in server order. Feeds load asynchronously, so each check
 * waits through the harness's waitFor before reading a list.
 */
package com.media.latestly.latestlymedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.media.latestly.latestlymedia.fragments.CricketActivity;
import com.media.latestly.latestlymedia.fragments.DramaActivity;
import com.media.latestly.latestlymedia.fragments.Edu;
import com.media.latestly.latestlymedia.fragments.FestivalActivity;
import com.media.latestly.latestlymedia.fragments.FoodActivity;
import com.media.latestly.latestlymedia.fragments.FootballActivity;
import com.media.latestly.latestlymedia.fragments.InfoActivity;
import com.media.latestly.latestlymedia.fragments.PoliticsActivity;
import com.media.latestly.latestlymedia.fragments.ReligionActivity;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoryScreensTest extends AppHarness {

    /**
     * Unlike MainActivityTest.titles, a null category matches nothing here, because equals(null)
     * is false for every article.
     */
    private static List<String> titles(String language, String category) {
        List<String> titles = new ArrayList<String>();
        for (NewsServer.Article a : server.articles()) {
            if (a.language.equals(language) && a.category.equals(category)) {
                titles.add(a.title);
            }
        }
        return titles;
    }

    /**
     * A screen sets the list's adapter only once its feed has arrived, so a non-null adapter marks
     * a loaded list.
     */
    private static RecyclerView loadedList(AppCompatActivity screen) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    /** A screen of the first commit, and one of the fifteen that share PoliticsActivity's code. */
    @Test
    public void categoryScreensShowTheirFeedReloadOnPullAndReturnToMain() throws Exception {
        CricketActivity cricket = Robolectric.buildActivity(CricketActivity.class).setup().get();
        assertEquals("Cricket", cricket.getTitle());
        assertEquals(titles("en", "cricket"), MainActivityTest.listedTitles(loadedList(cricket)));

        // The language is stored before the religion screen is built, so that screen fetches Hindi
        // articles.
        app().getSharedPreferences("prefs_english", Context.MODE_PRIVATE).edit().putString("engbtn", "hi").commit();
        ReligionActivity religion = Robolectric.buildActivity(ReligionActivity.class).setup().get();
        assertEquals("Tradition", religion.getTitle());
        final RecyclerView list = loadedList(religion);
        assertEquals(titles("hi", "religion"), MainActivityTest.listedTitles(list));

        // A refresh installs a new adapter instead of updating the old one, so waiting for a
        // different instance is how the reload is detected.
        final RecyclerView.Adapter first = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) religion).onRefresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != first;
            }
        });
        assertNotSame(first, list.getAdapter());
        assertEquals(titles("hi", "religion"), MainActivityTest.listedTitles(list));

        religion.getSupportActionBar().getCustomView().performClick();
        Intent main = shadowOf(religion).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking for FLAG_ACTIVITY_CLEAR_TOP checks that the logo goes back to an existing
        // MainActivity, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void offlineCategoryScreenShowsNoInternetUntilTheNetworkIsBack() throws Exception {
        // Going offline before the screen is built makes its first check see no connection.
        setOnline(false);
        PoliticsActivity politics = Robolectric.buildActivity(PoliticsActivity.class).setup().get();
        View linear = politics.findViewById(R.id.linear);
        View noInternet = politics.findViewById(R.id.imgView);
        assertEquals(View.INVISIBLE, linear.getVisibility());
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        // Four seconds of main-looper time without a network changes nothing: the no-internet
        // image stays visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        setOnline(true);
        // The connectivity broadcast starts the recheck; two seconds of looper time let its
        // delayed work run before the views are compared.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, linear.getVisibility());
        assertEquals(View.INVISIBLE, noInternet.getVisibility());
    }

    /** Screens and pages closed while offline stop waiting for the network: their views stay as they were. */
    @Test
    public void screensClosedOfflineStopWaitingForTheNetwork() {
        // Category screens, the two notification screens and MainActivity; MainActivity's pager
        // holds several pages, each with its own waiting view.
        Class<?>[] screens = {PoliticsActivity.class, CricketActivity.class, DramaActivity.class, Edu.class,
                FestivalActivity.class, FoodActivity.class, FootballActivity.class, InfoActivity.class,
                NotificationLangSelector.class, NotificationSettings.class, MainActivity.class};
        for (Class<?> screen : screens) {
            setOnline(false);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            View content = controller.get().findViewById(android.R.id.content);
            ViewPager pager = content.findViewById(R.id.view_pager);
            List<View> waiting = new ArrayList<View>();
            // A screen without a pager has one waiting view under its content; with a pager there
            // is one per page, taken before the screen is destroyed.
            for (int i = 0; i < (pager == null ? 1 : pager.getChildCount()); i++) {
                waiting.add((pager == null ? content : pager.getChildAt(i)).findViewById(R.id.linear));
            }
            // After the screen is destroyed, the "flag" pref in "MyPref" is set to true, the value
            // MainActivityTest sees it take once the network is back, so any still-pending check
            // would take it as online.
            controller.pause().stop().destroy();
            app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("flag", true).commit();
            // Four seconds let any pending check fire; every waiting view must still be INVISIBLE,
            // and the failure message names the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            for (View linear : waiting) {
                assertEquals(screen.getSimpleName(), View.INVISIBLE, linear.getVisibility());
            }
        }
    }
}
