package com.lorsavik.yiwei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.network.ApiUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import galleryserver.GalleryServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in server: used by the start command (StartApp) and the tests.
 */
public class AppRunner {
    /**
     * Static, so one server and its state last for every test in the JVM.
     */
    private static GalleryServer server;
    private static final List<ActivityController<?>> open = new ArrayList<>();
    private static Application app;

    /** Starts the stand-in server once and points the app at it through the api.url property. */
    public static synchronized GalleryServer server() {
        if (server == null) {
            try {
                server = GalleryServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The app builds its network client from api.url, so this must be set before the first
            // request.
            System.setProperty("api.url", server.url());
        }
        return server;
    }

    /** Cuts the app's network (its requests then meet a closed port, as with no network) or gives it back. */
    public static void network(boolean on) {
        // The socket closes at the end of the try, which leaves a port nothing listens on, so
        // requests are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.url", on ? server().url() : "http://127.0.0.1:" + closed.getLocalPort() + "/api/v1/");
            Field api = ApiUtils.class.getDeclaredField("api");
            api.setAccessible(true);
            // Changing the property alone would not reach an api object already built, so the
            // cached static field is cleared.
            api.set(null, null);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Robolectric gives each test a new Application. Controllers from an earlier one are
        // dropped without being destroyed.
        if (app != RuntimeEnvironment.getApplication()) {
            open.clear();
            app = RuntimeEnvironment.getApplication();
        }
        // setup() runs create, start, postCreate and resume, then makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        return controller.get();
    }

    /** Destroys the activities this test launched (and so their EventBus subscribers), for a test's @After. */
    public static void close() {
        for (ActivityController<?> controller : open) {
            controller.pause().stop().destroy();
        }
        open.clear();
    }

    /** Starts the activity that {@code from} started last, as Android would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity consumes the intent, so each call follows the next one started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen, as the user does; returns the screen once the login has ended. */
    public static LoginActivity login(String phone, String password) {
        // Starts the server first so api.url is set before the screen sends anything.
        server();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishes only on a successful login. A refusal ends in the 10 s timeout.
        waitFor(login::isFinishing);
        return login;
    }

    /** Taps the middle of a view as a finger does (list rows listen to touches), then lets the UI settle. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Coordinates are in the window and dispatched from the root view, so the touch reaches
        // the view through its parents.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms lets delayed click handling and posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets the main looper run the next frames (layout, posted work). */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (network answers come back on it), or fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        // Uses wall-clock time because network answers come from real background threads. The
        // sleep gives them time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the TextViews that are on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Views clipped entirely off screen have no visible rect and are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, String file) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The decor view must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
