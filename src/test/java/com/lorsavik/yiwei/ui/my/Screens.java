package com.lorsavik.yiwei.ui.my;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.ui.my.fragment.MyIntroductionFragment;
import com.lorsavik.yiwei.util.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import galleryserver.GalleryServer;

import static org.junit.Assert.assertEquals;

/** Shared steps of the ui.my tests: own users, the My tab, lists inside fragments and dialogs. */
class Screens {

    /** Registers the phone once per server through the app's API (as RegisterActivity sends it) and logs in with it. */
    static void loginOwnUser(String phone, String nickName) {
        // A phone that is already registered makes register answer null and is only logged in. The
        // password here must stay the abc123 that register sends.
        register(phone, nickName);
        AppRunner.login(phone, "abc123");
    }

    static MainActivity myPage() {
        // Stored before launch, so the value is in place when MainActivity starts.
        SPUtils.put("guide", "true");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_my).performClick();
        // The tab click alone is not enough. This waits until the intro fragment exists and
        // tv_looknum has been filled.
        AppRunner.waitFor(() -> find(main, MyIntroductionFragment.class) != null && !"".equals(text(main, R.id.tv_looknum)));
        return main;
    }

    /**
     * Breadth-first search through nested child fragments. Returns null when no fragment of the
     * type exists.
     */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // A copy, because children are appended to it while it is walked.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        // An index loop, since a for-each over a growing list would throw
        // ConcurrentModificationException.
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** Lays the list out tall enough for all its rows to be bound. */
    static RecyclerView layout(RecyclerView list) {
        // Exactly 1080 by 20000 px. Rows past 20000 px stay unbound and are unseen by texts and
        // tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Texts of the visible views with this id, one per row. */
    static List<String> texts(RecyclerView list, int id) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // Rows without the id, or with it hidden, are skipped, so the result can be shorter
            // than the row count.
            if (v != null && v.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(FragmentActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps a row as a finger does (the row listeners are touch listeners). */
    static void tap(RecyclerView list, int row) {
        layout(list);
        // row is a child index after layout, not an adapter position.
        View v = list.getChildAt(row);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP at the row's centre, 10 ms apart. Touch listeners need both to see a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.waitFor(() -> true);
    }

    /** Registers the phone through the app's API as RegisterActivity does: its token, or null when it was registered before. */
    private static String register(String phone, String nickName) {
        AppRunner.server();
        try {
            // The code is asked for first, because lastCode reads the code the server handed out
            // for this phone.
            ApiUtils.getApi().getRegisterCode(phone, "").blockingFirst();
            return ApiUtils.getApi().Register(phone, AppRunner.server().lastCode(phone), "abc123", nickName, "").blockingFirst().getData().getToken();
        } catch (RuntimeException alreadyRegistered) {
            return null;
        }
    }

    /** The stand-in server's records of a kind ("users", "works"); change them inside synchronized (AppRunner.server()). */
    @SuppressWarnings("unchecked")
    static List<JsonObject> records(String kind) {
        try {
            // kind must be the exact name of a GalleryServer field, or this throws
            // IllegalStateException. The list returned is the server's own, so edits reach the
            // server.
            Field f = GalleryServer.class.getDeclaredField(kind);
            f.setAccessible(true);
            return (List<JsonObject>) f.get(AppRunner.server());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject user(String phone) {
        for (JsonObject u : records("users")) {
            if (phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no user " + phone);
    }

    /** The organisation 13970000000 (its id), with 21 fans that are its artists too, and 21 works shared with it: a second page each. */
    static String crowd() {
        String org = "13970000000";
        // Seeds only when the organisation is newly registered. Later calls just return its id, so
        // the seeding happens once per server.
        if (register(org, org) != null) {
            long id = user(org).get("id").getAsLong();
            for (int i = 1; i <= 21; i++) {
                // For example, i = 7 gives 13970000007. The fans run from 13970000001 to
                // 13970000021.
                String fan = String.format("139700000%02d", i);
                // The fan's token is stored so that the follow call goes out as that fan.
                SPUtils.put("token", register(fan, fan));
                ApiUtils.getApi().foucusUser("" + id).blockingFirst();
                synchronized (AppRunner.server()) {
                    user(fan).addProperty("organization", id);
                    // This needs at least one work already on the server.
                    JsonObject work = records("works").get(0).deepCopy();
                    // The ids run from 8001 to 8021.
                    work.addProperty("id", 8000 + i);
                    work.addProperty("name", "习作" + i);
                    work.add("userId", user(fan).get("id"));
                    work.addProperty("sharedTo", id);
                    records("works").add(work);
                }
            }
            SPUtils.put("token", "");
        }
        return user(org).get("id").getAsString();
    }

    /**
     * Cuts the network once the list's first page is in, lays the list out to its end, and waits until the failed page
     * offers a retry; with the network back, a tap on it brings the list to all its rows.
     */
    static void failedPageComesBack(RecyclerView list, int all) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 rows, so 21 records leave exactly one row for the second page.
        AppRunner.waitFor(() -> adapter.getData().size() == 20);
        AppRunner.network(false);
        try {
            AppRunner.waitFor(() -> "加载失败，请点我重试".equals(lastRow(list).getText().toString()));
        } finally {
            // The network comes back even when the wait fails, so later steps are not left
            // offline.
            AppRunner.network(true);
        }
        lastRow(list).performClick();
        // layout never returns null. It is called so that each poll lays the list out again and
        // binds the new rows.
        AppRunner.waitFor(() -> layout(list) != null && adapter.getData().size() == all);
        assertEquals("没有更多了", lastRow(list).getText().toString());
    }

    private static TextView lastRow(RecyclerView list) {
        View last = layout(list).getChildAt(list.getChildCount() - 1);
        // Until the last child is a TextView, a blank one stands in and gives "". The wait then
        // keeps polling instead of throwing ClassCastException.
        return last instanceof TextView ? (TextView) last : new TextView(list.getContext());
    }
}
