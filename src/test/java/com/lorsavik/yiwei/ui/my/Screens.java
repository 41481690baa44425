package com.lorsavik.yiwei.ui.my;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.ui.my.fragment.MyIntroductionFragment;
import com.lorsavik.yiwei.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the ui.my tests: own users, the My tab, lists inside fragments and dialogs. */
class Screens {

    /** Registers the phone once per server through the app's API (as RegisterActivity sends it) and logs in with it. */
    static void loginOwnUser(String phone, String nickName) {
        AppRunner.server();
        try {
            ApiUtils.getApi().getRegisterCode(phone, "").blockingFirst();
            ApiUtils.getApi().Register(phone, AppRunner.server().lastCode(phone), "abc123", nickName, "").blockingFirst();
        } catch (RuntimeException alreadyRegistered) {
            // registered by an earlier test against this server
        }
        AppRunner.login(phone, "abc123");
    }

    static MainActivity myPage() {
        SPUtils.put("guide", "true");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_my).performClick();
        AppRunner.waitFor(() -> find(main, MyIntroductionFragment.class) != null && !"".equals(text(main, R.id.tv_looknum)));
        return main;
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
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
        View v = list.getChildAt(row);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.waitFor(() -> true);
    }
}
