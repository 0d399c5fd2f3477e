/*
 * Resolves the chosen activity name in the app package, then in its fragments package, and builds
 * the activity with setup. It then idles the main looper for the settle period and lists every
 * text under the window's decor view. It also reports the latest toast and whether another
 * activity was started, then renders the decor view into a bitmap.
 */
package com.media.latestly.latestlymedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: starts an activity of the app (-Dactivity=Name, the launcher
 * NotificationLangSelector by default) with the stand-in news server running, prints the texts on
 * its screen and writes a PNG of it to target/screen-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        // The activity and settle system properties choose the screen and the wait for each run.
        String name = System.getProperty("activity", "NotificationLangSelector");
        Class<?> screen;
        try {
            // If the name is in neither package, the second lookup's ClassNotFoundException ends
            // the run.
            screen = Class.forName("com.media.latestly.latestlymedia." + name);
        } catch (ClassNotFoundException e) {
            screen = Class.forName("com.media.latestly.latestlymedia.fragments." + name);
        }
        Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        // Long.getLong falls back to 3000 ms when settle is unset or isn't a number.
        settle(Long.getLong("settle", 3000));
        View decor = activity.getWindow().getDecorView();

        System.out.println("== " + name + ": the texts on its screen ==");
        for (String text : textsOnScreen(decor)) {
            System.out.println(text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        // This only notes that an activity was started; the picture below is still of this screen.
        if (shadowOf(activity).getNextStartedActivity() != null) {
            System.out.println("(it went on to another screen)");
        }

        // The bitmap takes the decor view's laid-out size under the Config qualifiers, 400 by 720
        // dp at xhdpi, and native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder doesn't exist,
        // FileOutputStream throws.
        File png = new File("target/screen-" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture of the screen: " + png.getPath() + " ==");
    }
}
