/*
 * Tests Google sign-in on LoginActivity, the MainActivity drawer and the Read Later list, working
 * against the news server held in server. After signIn, FirebaseAuth has a current user, and that
 * user's email and name later appear in the server's records. A Read Later entry reaches the
 * server's per-email list from a feed row's overflow button or from save, and readLaterLinks reads
 * that list back. ReadLater loads the list and its overflow deletes entries on the server. Since
 * the app does this work in the background, waitFor polls until the server or the views show the
 * result.
 */
package com.media.latestly.latestlymedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.media.latestly.latestlymedia.fragments.ReadLater;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SignInAndReadLaterTest extends AppHarness {

    /**
     * Copies the saved links for one email into a new list, so the checks work on a snapshot.
     */
    private static List<String> readLaterLinks(String email) {
        return new ArrayList<String>(server.readLater(email));
    }

    @Test
    public void signInOpensMainWithReadLaterAndSignOutReturnsToLogin() throws Exception {
        // signIn returns the LoginActivity it drove, so the activity that login started can be
        // read from it.
        LoginActivity login = signIn("asha@mail.example", "Asha Rao");

        assertEquals("asha@mail.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the same Intent keeps whatever extras LoginActivity passed to
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ExpandableListView drawer = main.findViewById(R.id.lvExp);
        // Signed in, the drawer has 15 groups, where 13 is Read Later and 14 signs out; signed
        // out, it has 13 groups, as the last test checks.
        assertEquals(15, drawer.getExpandableListAdapter().getGroupCount());
        assertEquals("Read Later", drawer.getExpandableListAdapter().getGroup(13));
        // Expanding a group acts as a click on it; group 13 opens ReadLater.
        drawer.expandGroup(13);
        assertEquals(ReadLater.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Group 14 signs the Firebase user out and returns to LoginActivity.
        drawer.expandGroup(14);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipAndSignedInUserGoStraightOnToMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        signIn("ravi@mail.example", "Ravi");
        // With a user already signed in, LoginActivity finishes itself during setup and starts
        // MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledSignInStaysSignedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_in_button).performClick();
        // Answering the sign-in Intent with result code 0 and no data gives
        // getSignedInAccountFromIntent no account email, so its task fails; the app then shows a
        // toast and starts nothing.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), 0, null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Google sign in failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void feedRowOverflowSavesForSignedInUserAndAsksSignedOutOneToSignIn() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // firstFeed blocks until the home feed has laid-out rows, because they load in the
        // background.
        final RecyclerView home = firstFeed(main);
        // Signed out, row 0's overflow shows a toast and opens LoginActivity; that start is read
        // through nextStartedByApp rather than the activity's shadow.
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overflow).performClick();
        assertEquals("Signin to use this feature", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                nextStartedByApp().getComponent().getClassName());

        signIn("meera@mail.example", "Meera");
        // The same row, built before sign-in, now saves, so the row checks the sign-in state when
        // it is clicked.
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overflow).performClick();
        assertEquals("Added to Read Later", ShadowToast.getTextOfLatestToast());
        // Row 0 shows the server's first article, so its link is the one expected in the saved
        // list; the save is asynchronous, hence the waitFor.
        final String link = server.articles().get(0).link();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return readLaterLinks("meera@mail.example").contains(link);
            }
        });
    }

    @Test
    public void readLaterListsSavedArticlesDeletesOnServerAndOpensByHost() throws Exception {
        signIn("kiran@mail.example", "Kiran");
        final NewsServer.Article english = server.articles().get(1);
        NewsServer.Article hindi = null;
        // Keeps the first article with language "hi"; if there is none, hindi stays null and save
        // throws on it.
        for (NewsServer.Article a : server.articles()) {
            if (a.language.equals("hi") && hindi == null) {
                hindi = a;
            }
        }
        // These saves go straight to the server, so ReadLater has to fetch them.
        save("kiran@mail.example", english);
        save("kiran@mail.example", hindi);

        ReadLater screen = Robolectric.buildActivity(ReadLater.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Waits for both the adapter count and the laid-out children to reach 2, because
        // findViewHolderForAdapterPosition needs bound rows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
            }
        });
        assertTrue(texts(list).contains(english.title));
        assertTrue(texts(list).contains(hindi.title));
        assertEquals(View.GONE, screen.findViewById(R.id.noarttex).getVisibility());

        // Position 1 holds the Hindi article, whose row opens HindiDeeplinking with its link under
        // "guid"; the screen that opens depends on the article's link.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative).performClick();
        Intent opened = nextStartedByApp();
        assertEquals(HindiDeeplinking.class.getName(), opened.getComponent().getClassName());
        assertEquals(hindi.link(), opened.getStringExtra("guid"));

        // Position 0 holds the English article; its overflow deletes the article from the list
        // and, in the background, from the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overflow).performClick();
        assertEquals("Deleted from Read Later", ShadowToast.getTextOfLatestToast());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !readLaterLinks("kiran@mail.example").contains(english.link());
            }
        });
        assertEquals(1, readLaterLinks("kiran@mail.example").size());

        // Deleting the last row shows noarttex at once, with no wait needed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overflow).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noarttex).getVisibility());
    }

    @Test
    public void readLaterWithNothingSavedShowsNoArticlesText() throws Exception {
        signIn("new@mail.example", "New");
        final ReadLater screen = Robolectric.buildActivity(ReadLater.class).setup().get();
        final TextView noArticles = screen.findViewById(R.id.noarttex);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return noArticles.getVisibility() == View.VISIBLE;
            }
        });
        // After the empty fetch, the adapter is set and has no items.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void mainReportsSignedInUserToServer() throws Exception {
        signIn("dev@mail.example", "Dev Patil");
        // Counts the server's activity records first, so the record MainActivity adds is the one
        // found at index before.
        final int before = server.activity().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.activity().size() > before;
            }
        });
        // The new record carries the Firebase user's display name, the email and the instance-id
        // token.
        Map<String, String> user = server.activity().get(before);
        assertEquals("Dev Patil", user.get("uname"));
        assertEquals("dev@mail.example", user.get("email"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.get("tokenid"));
    }

    @Test
    public void signedOutMainHasNoReadLaterAndReportsNoUser() throws Exception {
        int before = server.activity().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An absence can't be polled for, so the test idles a fixed 1.5 s before checking that no
        // record was added.
        settle(1500);
        assertEquals(before, server.activity().size());
        assertEquals(13, ((ExpandableListView) main.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount());
    }

    /** Saves an article as a feed row's overflow does. */
    private static void save(String email, NewsServer.Article article) throws Exception {
        // Calls the same add-article endpoint the app uses, with the email as uid and the article
        // link, and asserts HTTP 200.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "https://www.newsapp.example/api/add_article_api.php?uid=" + email + "&article_link=" + article.link()).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    static RecyclerView firstFeed(MainActivity main) throws Exception {
        // The feed's RecyclerView is looked up inside the view pager, so the current page's list
        // is the one found.
        final RecyclerView home = (RecyclerView) ((View) main.findViewById(R.id.view_pager)).findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The feed counts as ready once an adapter is set and at least one row is laid
                // out.
                return home.getAdapter() != null && home.getChildCount() > 0;
            }
        });
        return home;
    }
}
