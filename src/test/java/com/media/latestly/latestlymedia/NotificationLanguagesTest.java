/*
 * Exercises the notification-language screens NotificationLangSelector and NotificationSettings
 * through Robolectric by clicking their language buttons. Each test checks that three things stay
 * in step: the button background, where button_bg marks a chosen language; the "true"/"false"
 * strings in the prefs_notification preferences; and the OneSignal tags sent when Done is pressed.
 * The helpers choices, chosen, next and tags read those back. The tests also check which activity
 * each Done starts, and, offline, the swap between the content layout and the waiting image.
 */
package com.media.latestly.latestlymedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class NotificationLanguagesTest extends AppHarness {

    /**
     * Both screens write their choices into this preferences file, so tests can read the stored
     * "true"/"false" string under keys such as englishnoti.
     */
    private static SharedPreferences choices() {
        return app().getSharedPreferences("prefs_notification", Context.MODE_PRIVATE);
    }

    private static boolean chosen(Button button) {
        // A button counts as chosen only when its background was created from button_bg, so these
        // assertions depend on the screens swapping drawables rather than on any checked state.
        return shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.button_bg;
    }

    private static String next(Activity screen) {
        // Each call pops one Intent from the shadow's queue of started activities, so after a
        // single start a second call returns null, as checked further down.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The short class name is relative to the app package, which is why the expected values
        // start with a dot, such as ".LoginActivity".
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /**
     * Builds the exact map OneSignal.getTags must equal: tags("English", "Hindi") gives
     * {English=true, Hindi=true}, and any language left out must not be tagged.
     */
    private static Map<String, String> tags(String... languages) {
        Map<String, String> tags = new HashMap<String, String>();
        for (String language : languages) {
            tags.put(language, "true");
        }
        return tags;
    }

    @Test
    public void launchScreenStartsWithEnglishTogglesAndTagsTheChoiceThenLogsIn() {
        // setup runs create, start and resume, so the English default is already shown and stored
        // before the first assertion.
        ActivityController<NotificationLangSelector> first = Robolectric.buildActivity(NotificationLangSelector.class).setup();
        NotificationLangSelector launch = first.get();
        Button english = launch.findViewById(R.id.notienglaunch);
        Button hindi = launch.findViewById(R.id.notihindilaunch);
        assertEquals(true, chosen(english));
        assertEquals(false, chosen(hindi));
        assertEquals("true", choices().getString("englishnoti", null));

        hindi.performClick();
        assertEquals(true, chosen(hindi));
        assertEquals("true", choices().getString("hindinoti", null));
        // With English and Hindi on, this first Done sends both tags and starts LoginActivity.
        launch.findViewById(R.id.notidonelaunch).performClick();
        assertEquals(tags("English", "Hindi"), OneSignal.getTags());
        assertEquals(".LoginActivity", next(launch));

        // Clicking English then Hindi turns both off, which leaves no language chosen; the English
        // click already writes "false".
        english.performClick();
        hindi.performClick();
        assertEquals("false", choices().getString("englishnoti", null));
        // Done with nothing chosen falls back: it shows a toast, re-chooses English both in the
        // button and in preferences, and sends only the English tag; this second Done starts
        // MainActivity rather than LoginActivity.
        launch.findViewById(R.id.notidonelaunch).performClick();
        assertEquals("Default Language Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(true, chosen(english));
        assertEquals("true", choices().getString("englishnoti", null));
        assertEquals(tags("English"), OneSignal.getTags());
        assertEquals(".MainActivity", next(launch));

        // Both starts have already been read, so the queue is now empty.
        assertEquals(null, next(launch));
        // A fresh launch shows Hindi unchosen because the last stored choice was English only, and
        // it starts LoginActivity straight from setup, with no Done click.
        NotificationLangSelector later = Robolectric.buildActivity(NotificationLangSelector.class).setup().get();
        assertEquals(false, chosen((Button) later.findViewById(R.id.notihindilaunch)));
        assertEquals(".LoginActivity", next(later));
    }

    @Test
    public void doneSendsExactlyTheChosenLanguagesTags() {
        // The two arrays are parallel: index i gives both the OneSignal tag and the preference key
        // of one language.
        String[] languages = {"English", "Hindi", "Marathi"};
        String[] keys = {"englishnoti", "hindinoti", "marathinoti"};
        // Marks the app as past its first run in the PREFERENCE file before any screen is built.
        app().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        // chosen runs over the bitmasks 1 to 7, which covers every non-empty subset of the three
        // languages; 0 is skipped because an empty choice falls back to English, as the first test
        // covers.
        for (int chosen = 1; chosen < 8; chosen++) {
            Map<String, String> expected = new HashMap<String, String>();
            SharedPreferences.Editor editor = choices().edit();
            for (int i = 0; i < 3; i++) {
                // Bit i of chosen turns language i on; for example, 5 (binary 101) turns on
                // English and Marathi and stores "false" for Hindi.
                boolean on = (chosen & (1 << i)) != 0;
                editor.putString(keys[i], String.valueOf(on));
                // Every language is tagged before Done, so the assertion proves that Done also
                // removes the tags of unchosen languages instead of only adding the chosen ones.
                OneSignal.sendTag(languages[i], "true");
                if (on) {
                    expected.put(languages[i], "true");
                }
            }
            editor.commit();
            NotificationLangSelector launch = Robolectric.buildActivity(NotificationLangSelector.class).setup().get();
            // Drops any activity the screen started during setup, so next reads only what Done
            // starts.
            shadowOf(launch).clearNextStartedActivities();
            launch.findViewById(R.id.notidonelaunch).performClick();
            assertEquals("choice " + chosen, expected, OneSignal.getTags());
            assertEquals(".LoginActivity", next(launch));
        }
    }

    @Test
    public void settingsShowStoredChoicesAndDoneRetagsThenOpensMain() {
        // Stores Hindi as the only choice before the screen opens, so the button states must come
        // from preferences.
        choices().edit().putString("englishnoti", "false").putString("hindinoti", "true").putString("marathinoti", "false").commit();
        NotificationSettings settings = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        assertEquals(false, chosen((Button) settings.findViewById(R.id.notieng)));
        assertEquals(true, chosen((Button) settings.findViewById(R.id.notihindi)));

        // A click writes its "true" immediately, before Done is pressed.
        settings.findViewById(R.id.notimar).performClick();
        assertEquals("true", choices().getString("marathinoti", null));
        // Turning Hindi off leaves Marathi alone, so Done must send Marathi's tag and remove the
        // rest; Done on this screen leads to MainActivity.
        settings.findViewById(R.id.notihindi).performClick();
        settings.findViewById(R.id.notidone).performClick();
        assertEquals(tags("Marathi"), OneSignal.getTags());
        assertEquals(".MainActivity", next(settings));

        // Turning Marathi off leaves nothing chosen, and Done then falls back to English alone, as
        // on the launch screen.
        settings.findViewById(R.id.notimar).performClick();
        settings.findViewById(R.id.notidone).performClick();
        assertEquals(tags("English"), OneSignal.getTags());
    }

    @Test
    public void bothScreensWaitOfflineAndShowTheirContentWhenTheNetworkIsBack() {
        // Both screens use the same layout ids, linear and imgView, for content and waiting image,
        // so one loop checks them both.
        Class<?>[] screens = {NotificationLangSelector.class, NotificationSettings.class};
        for (Class<?> screen : screens) {
            setOnline(false);
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.imgView).getVisibility());
            // Four seconds of main-looper time pass with the content still hidden, so no timer on
            // its own reveals the content.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear).getVisibility());

            setOnline(true);
            // The content returns only after the network is online and a connectivity broadcast
            // arrives; the two-second idle lets the screen react to it.
            app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.linear).getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgView).getVisibility());
        }
    }
}
