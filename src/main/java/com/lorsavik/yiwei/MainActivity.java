/*
 * Checks a saved guide flag at startup, then hosts four tab fragments in one container. Switching
 * tabs shows the chosen fragment and hides the rest inside a single transaction. The tab views,
 * the TAGS entries and the cases in newFragment all use the same index 0–3, so the three must stay
 * in the same order. The selected index is kept in mIndex, saved in onSaveInstanceState and read
 * back in onCreate. Tab 3 needs a stored token, and onNewIntent removes its fragment once the
 * token is empty.
 */
package com.lorsavik.yiwei;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.ui.home.activity.GuidePageActivity;
import com.lorsavik.yiwei.ui.home.fragment.ExhibitionAndPartyFragment;
import com.lorsavik.yiwei.ui.home.fragment.ThreeDPaintingFragment;
import com.lorsavik.yiwei.ui.home.fragment.ThreeDPavilionFragment;
import com.lorsavik.yiwei.ui.my.MyFragment;
import com.lorsavik.yiwei.util.SPUtils;

/**
 * 启动页和主界面：首次启动先进引导页；四个 tab 在同一个容器里 show/hide 切换
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * showTab looks up existing fragments by these tags; entry i goes with mTabs[i] and with case
     * i in newFragment.
     */
    private static final String[] TAGS = {"threedpainting", "threedpavilion", "exhibitionandparty", "my"};
    private TextView[] mTabs = new TextView[4];
    /**
     * Index of the tab last shown; it is left unchanged when the login redirect returns early, so
     * a refused tab 3 keeps the previous index.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact string "true" skips the guide; any other stored value, or no value
        // (default ""), opens GuidePageActivity and finishes this activity before any layout is
        // set.
        if (!"true".equals(SPUtils.get("guide", ""))) {
            startActivity(new Intent(this, GuidePageActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        mTabs[0] = (TextView) findViewById(R.id.tv_tab_painting);
        mTabs[1] = (TextView) findViewById(R.id.tv_tab_pavilion);
        mTabs[2] = (TextView) findViewById(R.id.tv_tab_party);
        mTabs[3] = (TextView) findViewById(R.id.tv_tab_my);
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // 重建时 fragment 由 FragmentManager 恢复，showTab 按 tag 找回它们
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("index", 0));
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked view by comparing references with the four tab views.
        for (int i = 0; i < mTabs.length; i++) {
            if (v == mTabs[i]) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // "我的"需要登录，没有 token 时去登录，停留在当前 tab
        if (index == 3 && "".equals(SPUtils.get("token", ""))) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every tag is visited: the chosen fragment is added on first use or shown, any other
        // existing fragment is hidden, and each label turns blue if selected or grey otherwise.
        // Example: index 2 with only tab 0 created hides tab 0, adds tab 2 and skips 1 and 3.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_container, newFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorBlue : R.color.color666666));
        }
        // commit only schedules the transaction; the fragments change on a later pass of the main
        // thread.
        transaction.commit();
        mIndex = index;
    }

    /**
     * Indexes 0–2 get their own fragments; any other index returns MyFragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return ThreeDPaintingFragment.newInstance();
            case 1:
                return ThreeDPavilionFragment.newInstance();
            case 2:
                return ExhibitionAndPartyFragment.newInstance("");
            default:
                return MyFragment.newInstance();
        }
    }

    /**
     * singleTask：设置页退出登录后回到这里，切回第一个 tab 并移除 MyFragment，下次登录重新创建
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only when the token is empty; if a token is stored, a new intent changes nothing
        // here.
        if ("".equals(SPUtils.get("token", ""))) {
            Fragment my = getSupportFragmentManager().findFragmentByTag(TAGS[3]);
            if (my != null) {
                // commitNow removes the fragment at once, so the next findFragmentByTag for tab 3
                // returns null and a new MyFragment is created when that tab is opened again.
                getSupportFragmentManager().beginTransaction().remove(my).commitNow();
            }
            showTab(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back as the starting tab.
        outState.putInt("index", mIndex);
    }
}
