package com.lorsavik.yiwei;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-in server, launches MainActivity (the launcher) in Robolectric,
 * follows it to the screen that it opens, prints that screen's texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppRunner.server().url());
        Activity activity = AppRunner.launch(MainActivity.class, new Intent());
        // Each pass follows the screen the current one started, and the loop stops once none was
        // started, so activity ends as the last screen reached.
        for (Activity next = activity; next != null; next = AppRunner.follow(activity)) {
            activity = next;
        }
        AppRunner.waitFor(() -> true);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        for (String text : AppRunner.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        AppRunner.screenshot(activity, "target/start.png");
        System.out.println("picture: target/start.png");
    }
}
