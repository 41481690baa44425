package com.lorsavik.yiwei.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.util.SPUtils;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home tests: open a tab, find a list, tap a view, pull to refresh. */
class Home {
    static MainActivity main(int tabId) {
        // Stored before the launch, so the value is in place when MainActivity starts.
        SPUtils.put("guide", "true");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent());
        main.findViewById(tabId).performClick();
        AppRunner.frames();
        return main;
    }

    /** The first fragment of this type (searched through child fragments) whose argument key has this value. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type, String key, Object value) {
        // A copy, because child fragments are appended while looping, giving a breadth-first
        // search. "" + on both sides compares as text, so 3 matches "3".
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
            AppRunner.frames();
            List<?> data = data(list);
            // Rows must be on screen and the first must not be a placeholder; an empty page also
            // counts as loaded.
            return list.getChildCount() > 0 && (data.isEmpty() || !placeholder(data.get(0)));
        });
        return list;
    }

    private static boolean placeholder(Object row) {
        try {
            // A row is a placeholder when getFalsedata() returns 1; rows without that method never
            // are.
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
        // findViewHolderForAdapterPosition only finds bound rows, hence the scroll and frames
        // first.
        list.scrollToPosition(row);
        AppRunner.frames();
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    static void tap(RecyclerView list, int row, int id) {
        View item = item(list, row);
        // id 0 taps the whole row.
        AppRunner.tap(id == 0 ? item : item.findViewById(id));
    }

    /** Pulls the list to refresh and waits until the server's new page 1 has replaced the rows. */
    static void refresh(SwipeRefreshLayout.OnRefreshListener fragment, RecyclerView list) {
        // Compared by identity: refresh is done once the adapter holds a new list object, even if
        // the rows are equal.
        List<?> old = data(list);
        fragment.onRefresh();
        // Runs main-looper work due within the next 1600 ms before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        AppRunner.waitFor(() -> data(list) != old);
        AppRunner.frames();
    }
}
