/*
 * Checks MainActivity end to end against the shared news server. Its ten tabs stay in step with a
 * pager whose pages each list one feed, and pull-to-refresh reloads a page. The drawer's groups
 * switch pages or open screens, with children that change by language. The language buttons store
 * the choice and restart main on that site, and the remaining tests cover connectivity changes, an
 * unreachable server and local push broadcasts. Helpers compute expected titles from the server,
 * wait until a page's list has its adapter, and bind every row to read its title, as
 * CategoryScreensTest also does.
 */
package com.media.latestly.latestlymedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class MainActivityTest extends AppHarness {

    /**
     * Stores the language under "engbtn" in "prefs_english", the key the language button test
     * reads back, and sets "isFirstMainRun" to false; commit writes at once, so the next built
     * activity sees both.
     */
    private static void setLanguage(String language) {
        app().getSharedPreferences("prefs_english", Context.MODE_PRIVATE).edit().putString("engbtn", language).commit();
        app().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isFirstMainRun", false).commit();
    }

    /** The titles the server holds for a language and, if not null, a category, in its order. */
    private static List<String> titles(String language, String category) {
        List<String> titles = new ArrayList<String>();
        for (NewsServer.Article a : server.articles()) {
            // A null category selects every article of the language, which is what page 0 lists.
            if (a.language.equals(language) && (category == null || a.category.equals(category))) {
                titles.add(a.title);
            }
        }
        return titles;
    }

    /** The page of the pager at this position, once its feed has been put into its list. */
    private static RecyclerView page(MainActivity main, int position) throws Exception {
        ViewPager pager = main.findViewById(R.id.view_pager);
        final List<RecyclerView> lists = new ArrayList<RecyclerView>();
        // All ten pages exist as pager children at once, as the tab test checks, so a position
        // indexes the children directly.
        for (int i = 0; i < pager.getChildCount(); i++) {
            lists.add((RecyclerView) pager.getChildAt(i).findViewById(R.id.recyclerview));
        }
        final RecyclerView list = lists.get(position);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    /** The titles of all the list's rows, each bound as the list binds it. */
    static List<String> listedTitles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh row is created and bound for each position, so rows outside the visible area
            // are read too; view type 0 is used for all of them.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            titles.add(((android.widget.TextView) row.itemView.findViewById(R.id.title_text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tenTabsShowTheirFeedsAndStayInStepWithThePager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(10, tabs.getTabCount());
        assertEquals(10, pager.getChildCount());
        assertEquals("Photos", tabs.getTabAt(9).getText());

        // Null for page 0 means all English titles; the other slugs are the categories of pages 1
        // to 9 in tab order.
        String[] slugs = {null, "india", "sports", "entertainment", "lifestyle", "world", "technology", "auto", "viral", "photos"};
        for (int i = 0; i < 10; i++) {
            assertEquals("page " + i, titles("en", slugs[i]), listedTitles(page(main, i)));
        }

        // Selecting tab 6 moves the pager, moving the pager to 3 selects tab 3, and the logo
        // brings both back to 0.
        tabs.getTabAt(6).select();
        assertEquals(6, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getSelectedTabPosition());
        main.findViewById(R.id.actionlogo).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void pullToRefreshReloadsThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView sports = page(main, 2);
        final RecyclerView.Adapter first = sports.getAdapter();
        // The refresh listener is the SportsFragment itself, so calling onRefresh on it stands in
        // for a swipe gesture.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.media.latestly.latestlymedia.fragments.SportsFragment) {
                ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            }
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sports.getAdapter() != first;
            }
        });
        assertEquals(titles("en", "sports"), listedTitles(sports));
    }

    /**
     * The group is expanded first because flat positions count only the children of expanded
     * groups; the packed child position is then turned into the flat index performItemClick
     * expects.
     */
    private static void clickChild(ExpandableListView drawer, int group, int child) {
        drawer.expandGroup(group);
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    private static String next(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, so a click that routes nowhere fails its
        // assertion with null.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void drawerGroupsAndChildrenOpenTheirPagesAndScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView drawer = main.findViewById(R.id.lvExp);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Groups 0 to 4 act through their children; groups 5 and 8 switch the pager on expand and
        // groups 9 to 12 open a screen on expand.
        assertEquals(13, drawer.getExpandableListAdapter().getGroupCount());

        // Group 1 child 0 (Sports) switches to page 2, the sports page, instead of starting a
        // screen.
        clickChild(drawer, 1, 0);
        assertEquals(2, pager.getCurrentItem());
        clickChild(drawer, 0, 1);
        assertEquals(".fragments.PoliticsActivity", next(main));
        clickChild(drawer, 1, 4);
        assertEquals(".fragments.BadmintonActivity", next(main));
        clickChild(drawer, 3, 4);
        assertEquals(".fragments.HealthActivity", next(main));

        // Group 4 child 0 (Technology) goes to page 6, expanding group 5 goes to page 5 (world)
        // and group 8 to page 9 (photos).
        clickChild(drawer, 4, 0);
        assertEquals(6, pager.getCurrentItem());
        drawer.expandGroup(5);
        assertEquals(5, pager.getCurrentItem());
        drawer.expandGroup(8);
        assertEquals(9, pager.getCurrentItem());
        String[] screens = {".AboutUs", ".PrivacyPolicy", ".ContactUs", ".NotificationSettings"};
        for (int group = 9; group <= 12; group++) {
            drawer.expandGroup(group);
            assertEquals(screens[group - 9], next(main));
        }
    }

    private static List<String> children(ExpandableListAdapter adapter, int group) {
        List<String> children = new ArrayList<String>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            children.add((String) adapter.getChild(group, i));
        }
        return children;
    }

    @Test
    public void drawerChildrenFollowTheLanguage() throws Exception {
        // Children every language shares, per group; the language's extras are appended after
        // them, e.g. Hindi group 3 lists Lifestyle to Festivals & Events, then Tradition.
        List<List<String>> shared = Arrays.asList(
                Arrays.asList("India", "Politics", "Information", "Education"),
                Arrays.asList("Sports", "Cricket", "Tennis"),
                Arrays.asList("Entertainment", "Bollywood", "Hollywood", "TV"),
                Arrays.asList("Lifestyle", "Food", "Travel", "Fashion", "Health & Wellness", "Festivals & Events"));
        String[][][] extra = {
                {{"News"}, {"Football", "Badminton"}, {"South"}, {}},
                {{}, {"Football", "Badminton"}, {"South"}, {"Tradition"}},
                {{"News"}, {}, {"Marathi Cinema", "South"}, {"Relationship"}}};
        String[] languages = {"en", "hi", "mr"};
        // Group 1 child 2 (Tennis) opens TennisActivity for en and hi but OtherGamesMarathi for
        // mr.
        String[] tennis = {".fragments.TennisActivity", ".fragments.TennisActivity", ".fragments.OtherGamesMarathi"};
        for (int l = 0; l < 3; l++) {
            setLanguage(languages[l]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ExpandableListView drawer = main.findViewById(R.id.lvExp);
            for (int group = 0; group < 4; group++) {
                List<String> expected = new ArrayList<String>(shared.get(group));
                expected.addAll(Arrays.asList(extra[l][group]));
                assertEquals(languages[l] + " group " + group, expected, children(drawer.getExpandableListAdapter(), group));
            }
            assertEquals(Arrays.asList("Technology", "Science"), children(drawer.getExpandableListAdapter(), 4));
            clickChild(drawer, 1, 2);
            assertEquals(tennis[l], next(main));
        }
    }

    @Test
    public void languageButtonStoresLanguageAndRestartsMainOnThatSite() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button of the current language, English by default, is disabled.
        assertFalse(main.findViewById(R.id.btneng).isEnabled());
        main.findViewById(R.id.btnhindi).performClick();
        assertEquals("Hindi Selected", ShadowToast.getTextOfLatestToast());
        // A one-element array lets the anonymous Callable hand the started intent back to the
        // test.
        final Intent[] restarted = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                restarted[0] = shadowOf(main).getNextStartedActivity();
                return restarted[0] != null;
            }
        });
        assertEquals(MainActivity.class.getName(), restarted[0].getComponent().getClassName());
        // The stored language is waited for, not read at once, so the check does not depend on
        // whether it is written before or after the restart intent appears.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "hi".equals(app().getSharedPreferences("prefs_english", Context.MODE_PRIVATE).getString("engbtn", null));
            }
        });
        // The choice is also kept in "CommonPrefs" under "Language".
        assertEquals("hi", app().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", null));

        // The restart intent builds the Hindi main screen: page 0 lists all Hindi titles, page 1
        // the Hindi india section.
        MainActivity hindi = Robolectric.buildActivity(MainActivity.class, restarted[0]).setup().get();
        assertEquals(titles("hi", null), listedTitles(page(hindi, 0)));
        assertEquals(titles("hi", "india"), listedTitles(page(hindi, 1)));
        assertEquals(View.VISIBLE, hindi.findViewById(R.id.actionlogohindi).getVisibility());
        assertEquals(View.GONE, hindi.findViewById(R.id.actionlogo).getVisibility());
        assertFalse(hindi.findViewById(R.id.btnhindi).isEnabled());
        // Hindi group 0 has only the four shared children, with no extra child as English has.
        assertEquals(4, ((ExpandableListView) hindi.findViewById(R.id.lvExp)).getExpandableListAdapter().getChildrenCount(0));
        assertTrue(texts(hindi.getWindow().getDecorView()).contains("hindi.newsportal.example"));
    }

    @Test
    public void connectivityChangesShowInSnackbarAndReloadPagesWhenBack() throws Exception {
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        assertTrue(texts(decor).contains("Sorry! Not connected to internet"));
        ViewPager pager = main.findViewById(R.id.view_pager);
        View india = pager.getChildAt(1);
        assertEquals(View.VISIBLE, india.findViewById(R.id.imgView).getVisibility());
        assertEquals(View.INVISIBLE, india.findViewById(R.id.linear).getVisibility());
        // While offline the "flag" pref in "MyPref" has been written as false, so reading it with
        // default true proves it was set.
        assertFalse(app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("flag", true));

        setOnline(true);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper runs the connectivity receiver, which swaps the snackbar for the
        // site host and sets "flag" to true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(decor).contains("www.newsportal.example"));
        assertTrue(app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("flag", false));
        // The page swaps its views only after two seconds of looper time, once the network is
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, india.findViewById(R.id.linear).getVisibility());
        assertEquals(View.INVISIBLE, india.findViewById(R.id.imgView).getVisibility());
    }

    @Test
    public void offlineButtonsAndAnUnreachableServerLeaveMainUsable() throws Exception {
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, the Marathi button only shows a toast; after settle(300) the stored language is
        // still "en".
        main.findViewById(R.id.btnmar).performClick();
        assertEquals("Please Check Network Connectivity", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertEquals("en", app().getSharedPreferences("prefs_english", Context.MODE_PRIVATE).getString("engbtn", null));

        setOnline(true);
        // Stopping the server makes every page's load fail: pages get empty adapters and a toast
        // reports it. The finally block starts a new server into the shared field, so later tests
        // have one even if an assertion fails.
        server.stop();
        try {
            MainActivity unreachable = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(0, page(unreachable, 0).getAdapter().getItemCount());
            assertEquals(0, page(unreachable, 4).getAdapter().getItemCount());
            assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
        } finally {
            server = NewsServer.start();
        }
    }

    @Test
    public void pushBroadcastsWhileOpenShowMessageAndSubscribeToGlobal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A local "pushNotification" broadcast shows its "message" extra as a toast, and
        // "registrationComplete" subscribes to the "global" topic, which is not subscribed before
        // it.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("pushNotification").putExtra("message", "Budget today"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Push notification: Budget today", ShadowToast.getTextOfLatestToast());
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("registrationComplete"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
    }
}
