/*
 * Robolectric tests that drive the My tab of MainActivity and MyContactActivity against the server
 * from AppRunner, then check what the screens show and what they start. The tests compose a few
 * steps. myTab or openMy brings up the tab and waits for the profile. page switches the pager and
 * waits for that page's list. row finds a laid-out row by its name text. Server-side effects, such
 * as a follow being stored, are read back through follows() rather than from the screen.
 */
package com.lorsavik.yiwei.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.ui.home.activity.WebContentActivity;
import com.lorsavik.yiwei.ui.my.activity.MyContactActivity;
import com.lorsavik.yiwei.ui.my.activity.MyThreedPaintingActivity;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;
import com.lorsavik.yiwei.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorsavik.yiwei.AppRunner.frames;
import static com.lorsavik.yiwei.AppRunner.tap;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyPageTest {

    @Before
    public void setUp() {
        // Run before every test so the screens' network calls, and the direct API calls in
        // follows() and newUserTabsFollowLableType, have AppRunner's server to answer them.
        AppRunner.server();
    }

    /** Logs in, opens MainActivity's My tab and waits until the server's profile is shown. */
    static MyFragment myTab(String phone) {
        // Every account these tests log in with shares the password "abc123".
        AppRunner.login(phone, "abc123");
        return openMy();
    }

    /** Opens MainActivity's My tab for the stored login. */
    static MyFragment openMy() {
        // Written before launch, so MainActivity starts with the guide flag already stored;
        // logoutClearsUserAndReturnsToMain checks this key survives a logout.
        SPUtils.put("guide", "true");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_my).performClick();
        // Clicking the tab only queues the fragment transaction, so the fragment tagged "my" is
        // looked up after this wait and not straight after the click.
        AppRunner.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("my") != null);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("my");
        // tv_looknum stays empty until the profile answer arrives, so a non-empty view count is
        // the sign that the server's data, such as "120" in myPageShowsProfileAndTabs, is on
        // screen.
        AppRunner.waitFor(() -> ((TextView) my.getView().findViewById(R.id.tv_looknum)).getText().length() > 0);
        frames();
        return my;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static ViewPager pager(View root) {
        return root.findViewById(R.id.vp_pager);
    }

    /**
     * Returns the titles as one list string, e.g. "[3D画展, 作品, 介绍]", so a single assertEquals
     * checks both the number and the order of tabs.
     */
    static String tabTitles(View root) {
        TabLayout tabs = root.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles.toString();
    }

    /** Shows page i of the pager and returns its list once its first answer has come. */
    static RecyclerView page(ViewPager pager, int i) {
        // false switches pages without the smooth-scroll animation, so the page is current right
        // after the frames run.
        pager.setCurrentItem(i, false);
        frames();
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        // emptyContactLists relies on this wait also ending for pages with no data, where the
        // count covers the row that holds the empty-state text.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        frames();
        return list;
    }

    /** The shown row whose name reads `text`. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found even if
        // the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.item_tv_name);
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text in the list, so a failing lookup shows which names were
        // actually on screen.
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shows(View root, String... texts) {
        // True only when every given text appears somewhere under root; order and any extra texts
        // are ignored.
        return AppRunner.texts(root).containsAll(Arrays.asList(texts));
    }

    /** J17: the My tab shows the logged-in person's profile from the server and a person's three tabs. */
    @Test
    public void myPageShowsProfileAndTabs() {
        MyFragment my = myTab("13800138000");
        // The first argument is the assertion message, so a failure prints all texts of the
        // fragment.
        assertTrue(AppRunner.texts(my.getView()).toString(), shows(my.getView(), "林岚", "艺术家"));
        assertEquals("2", text(my.getView(), R.id.tv_fans));
        assertEquals("120", text(my.getView(), R.id.tv_looknum));
        // A person gets three tabs; organisationTabsAndSharedWorks expects a fourth artists tab
        // for lableType 2.
        assertEquals("[3D画展, 作品, 介绍]", tabTitles(my.getView()));
    }

    /** J18: my 3D exhibitions: a row opens WebContentActivity; a multi-hall show's "查看展厅" lists its halls, which open too. */
    @Test
    public void myExhibitionsOpenShowAndHalls() {
        MyFragment my = myTab("13800138000");
        Activity main = my.getActivity();
        RecyclerView list = page(pager(my.getView()), 0);
        View spring = row(list, "春山");
        // 春山 is a multi-hall show, so its hall block is visible and its hall count reads "2".
        assertEquals(View.VISIBLE, spring.findViewById(R.id.ll_many_showrooms).getVisibility());
        assertEquals("2", text(spring, R.id.item_tv_threedpavilion_num));
        // The row named 未完成 shows its release-status label.
        assertEquals(View.VISIBLE, row(list, "未完成").findViewById(R.id.item_tv_release_status).getVisibility());
        // Tapping the name opens the show itself; tapping the hall count below opens the hall list
        // instead.
        tap(spring.findViewById(R.id.item_tv_name));
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("5001", show.getStringExtra("id"));

        // follow turns the activity main asked to start into the running one, so the hall list can
        // be inspected.
        tap(spring.findViewById(R.id.item_tv_share_num));
        Activity halls = AppRunner.follow(main);
        assertTrue(halls instanceof MyThreedPaintingActivity);
        assertTrue(AppRunner.texts(root(halls)).toString(), shows(root(halls), "春山", "一号厅", "二号厅"));
        // Each hall row opens its own id (5101), not the show's id (5001).
        tap(row((RecyclerView) halls.findViewById(R.id.recyclerview), "一号厅"));
        show = shadowOf(halls).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("5101", show.getStringExtra("id"));
    }

    /** J19: more info → my contacts: liked shows (a deleted one refused), follows, fans; following a fan and taking it back. */
    @Test
    public void myContactsAndFollowToggle() {
        MyFragment my = myTab("13800138000");
        my.getView().findViewById(R.id.ll_moreinfo).performClick();
        frames();
        // The more-info sheet is the latest dialog once the ll_moreinfo click has been processed
        // by frames().
        ShadowDialog.getLatestDialog().findViewById(R.id.head_ll_mycontact).performClick();
        Activity contact = AppRunner.follow(my.getActivity());
        assertTrue(contact instanceof MyContactActivity);
        assertEquals("我的联系", text(root(contact), R.id.tv_Toolbar));
        assertEquals("[点赞, 关注, 粉丝]", tabTitles(root(contact)));

        RecyclerView liked = page(pager(root(contact)), 0);
        tap(row(liked, "旧展"));
        // A liked show deleted by its author answers with a toast rather than opening it; the next
        // tap proves a live one opens with id 5003.
        assertEquals("该画展已被作者删除", ShadowToast.getTextOfLatestToast());
        tap(row(liked, "童趣"));
        assertEquals("5003", shadowOf(contact).getNextStartedActivity().getStringExtra("id"));

        RecyclerView follows = page(pager(root(contact)), 1);
        assertEquals("互相关注", text(row(follows, "墨韵画廊"), R.id.item_tv_foucsstatus));
        RecyclerView fans = page(pager(root(contact)), 2);
        assertEquals("+关注", text(row(fans, "陈默"), R.id.item_tv_foucsstatus));
        tap(row(fans, "陈默").findViewById(R.id.item_tv_foucsstatus));
        // The label flips to 互相关注 at once, before the server has stored the follow, so the server
        // side is checked separately by waiting on follows("101") for id 103.
        assertEquals("互相关注", text(row(fans, "陈默"), R.id.item_tv_foucsstatus));
        AppRunner.waitFor(() -> follows("101").contains(103L));

        // Unfollowing is not immediate: the second tap opens a confirm dialog whose title holds
        // the name after two spaces, and only its confirm button takes the follow back.
        tap(row(fans, "陈默").findViewById(R.id.item_tv_foucsstatus));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取消关注  陈默", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        confirm.findViewById(R.id.tv_confirm).performClick();
        frames();
        assertEquals("+关注", text(row(fans, "陈默"), R.id.item_tv_foucsstatus));
        AppRunner.waitFor(() -> !follows("101").contains(103L));
    }

    /**
     * Reads the user's follow ids straight from the API, taking only the first page (argument 1),
     * and blocks until the answer arrives.
     */
    private static List<Long> follows(String user) {
        List<Long> ids = new ArrayList<>();
        for (FocusOrFansBean.FocusListBean f : ApiUtils.getApi().getFocusList(user, 1).blockingFirst().getData().getFocusList()) {
            ids.add(f.getFocusId());
        }
        return ids;
    }

    /** Someone else's contacts: no liked tab, no follow button on the viewer's own row; logged out, the button asks for a login. */
    @Test
    public void othersContactsAndLoginGate() {
        AppRunner.login("13800138000", "abc123");
        // fousid "102" is not the logged-in user, so the screen is someone else's contacts and has
        // no liked tab; the fans page is therefore index 1.
        Intent intent = new Intent().putExtra("title", "TA的联系").putExtra("fousid", "102");
        MyContactActivity other = AppRunner.launch(MyContactActivity.class, intent);
        assertEquals("[关注, 粉丝]", tabTitles(root(other)));
        View me = row(page(pager(root(other)), 1), "林岚");
        // The viewer's own row keeps its space but hides the follow button (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, me.findViewById(R.id.item_tv_foucsstatus).getVisibility());

        // Clearing the stored login and launching again with the same intent shows the same lists
        // to a logged-out viewer.
        SPUtils.clear(other);
        MyContactActivity loggedOut = AppRunner.launch(MyContactActivity.class, intent);
        RecyclerView follows = page(pager(root(loggedOut)), 0);
        tap(row(follows, "林岚").findViewById(R.id.item_tv_foucsstatus));
        // A logged-out tap on the follow button starts LoginActivity and leaves the label at
        // "+关注".
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+关注", text(row(follows, "林岚"), R.id.item_tv_foucsstatus));
    }

    /** Empty lists: no liked shows (own page), no follows and no fans show their texts. */
    @Test
    public void emptyContactLists() {
        AppRunner.login("13800138002", "abc123");
        // The title "我的联系" and fousid "103" open the logged-in user's own contacts, so index 0 is
        // the liked tab.
        MyContactActivity own = AppRunner.launch(MyContactActivity.class, new Intent().putExtra("title", "我的联系").putExtra("fousid", "103"));
        assertTrue(shows(page(pager(root(own)), 0), "您还没有点赞过画展"));
        // For another user there is no liked tab, so index 0 is follows and index 1 is fans.
        MyContactActivity other = AppRunner.launch(MyContactActivity.class, new Intent().putExtra("title", "TA的联系").putExtra("fousid", "104"));
        assertTrue(shows(page(pager(root(other)), 0), "还没有关注任何人"));
        assertTrue(shows(page(pager(root(other)), 1), "还没有粉丝"));
    }

    /** Organisation (lableType 2): the artists tab is there and the works tab lists the works shared with it. */
    @Test
    public void organisationTabsAndSharedWorks() {
        MyFragment my = myTab("13800138001");
        assertEquals("[3D画展, 作品, 艺术家, 介绍]", tabTitles(my.getView()));
        // Index 1 is the works tab; it lists works shared with the organisation as well as its
        // own.
        RecyclerView works = page(pager(my.getView()), 1);
        assertTrue(AppRunner.texts(works).toString(), shows(works, "馆藏", "山水"));
    }

    /** Paging: 25 own exhibitions come as 20, then 5 more once the list's end is shown, then the list ends. */
    @Test
    public void myExhibitionsPageToTheEnd() {
        MyFragment my = myTab("13800138001");
        RecyclerView list = page(pager(my.getView()), 0);
        // getData() holds only the loaded items, while getItemCount() also counts extra rows such
        // as the load-more footer, so scrolling to the last position brings the list's end into
        // view.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        frames();
        // Scrolling to the end asks for the next page; 20 + 5 = 25 items means the second and last
        // page has been appended.
        AppRunner.waitFor(() -> adapter.getData().size() == 25);
        frames();
        list.scrollToPosition(adapter.getItemCount() - 1);
        frames();
        // With all 25 loaded, a second scroll to the end shows the no-more text instead of asking
        // again.
        assertTrue(AppRunner.texts(list).toString(), shows(list, "没有更多了"));
    }

    /** Paging without network: a failed later page offers a retry and comes once the network is back (my exhibitions, someone's fans). */
    @Test
    public void failedPageIsAskedForAgain() {
        // crowd() gives a user id whose fans list, opened below, is expected to hold 21 entries,
        // one more than a first page of 20.
        String org = Screens.crowd();
        Screens.failedPageComesBack(page(pager(myTab("13800138001").getView()), 0), 25);
        Intent intent = new Intent().putExtra("title", "TA的联系").putExtra("fousid", org);
        Screens.failedPageComesBack(page(pager(root(AppRunner.launch(MyContactActivity.class, intent))), 1), 21);
    }

    /** A new user without lableType: four tabs and the empty exhibitions text; once lableType is "1" the artists tab goes on the next show. */
    @Test
    public void newUserTabsFollowLableType() {
        String phone = "13940000001";
        // A fresh phone is registered through the API with the code read back from the server, and
        // only the token is stored, so no lableType is saved for this user.
        ApiUtils.getApi().getRegisterCode(phone, "").blockingFirst();
        SPUtils.put("token", ApiUtils.getApi().Register(phone, AppRunner.server().lastCode(phone), "abc123", "t4", "").blockingFirst().getData().getToken());
        MyFragment my = openMy();
        // With no lableType stored the My tab shows four tabs, including artists.
        assertEquals("[3D画展, 作品, 艺术家, 介绍]", tabTitles(my.getView()));
        assertTrue(shows(page(pager(my.getView()), 0), "您还没有3D画展"));

        // The stored type only takes effect when the tab is shown again, hence the switch to the
        // painting tab and back.
        SPUtils.put("lableType", "1");
        my.getActivity().findViewById(R.id.tv_tab_painting).performClick();
        my.getActivity().findViewById(R.id.tv_tab_my).performClick();
        frames();
        assertEquals("[3D画展, 作品, 介绍]", tabTitles(my.getView()));
    }
}
