package com.lorsavik.yiwei.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home tests: open a tab, find a list, tap a view, pull to refresh. */
class Home {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    /** As AppRunner.launch, but close() destroys it afterwards (and so its EventBus subscribers). */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        return controller.get();
    }

    /** Launches the activity that {@code from} started last. */
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static void close() {
        for (ActivityController<?> controller : open) {
            controller.pause().stop().destroy();
        }
        open.clear();
    }

    static MainActivity main(int tabId) {
        SPUtils.put("guide", "true");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(tabId).performClick();
        frames();
        return main;
    }

    /** The first fragment of this type (searched through child fragments) whose argument key has this value. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type, String key, Object value) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && ("" + value).equals("" + f.getArguments().get(key))) {
                return type.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The fragment's list once the server's first page (no placeholder rows) is shown. */
    static RecyclerView list(Fragment f) {
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recyclerview);
        AppRunner.waitFor(() -> {
            frames();
            List<?> data = data(list);
            return list.getChildCount() > 0 && (data.isEmpty() || !placeholder(data.get(0)));
        });
        return list;
    }

    private static boolean placeholder(Object row) {
        try {
            return (int) row.getClass().getMethod("getFalsedata").invoke(row) == 1;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) item(list, row).findViewById(id)).getText().toString();
    }

    /** The row's view, scrolled into the window first. */
    static View item(RecyclerView list, int row) {
        list.scrollToPosition(row);
        frames();
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Taps a view in the window at its centre, as a finger does. */
    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    static void tap(RecyclerView list, int row, int id) {
        View item = item(list, row);
        tap(id == 0 ? item : item.findViewById(id));
    }

    /** Pulls the list to refresh and waits until the server's new page 1 has replaced the rows. */
    static void refresh(SwipeRefreshLayout.OnRefreshListener fragment, RecyclerView list) {
        List<?> old = data(list);
        fragment.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        AppRunner.waitFor(() -> data(list) != old);
        frames();
    }

    /** Lets the main looper run the next frames (layout, posted work). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
