/*
 * Robolectric tests for the pavilion and the party/exhibition tabs of the main screen and for a
 * user's homepage, each run against the test server that setUp starts and tearDown closes. Follow
 * tests flip a user's follow state twice, so it ends where it began, confirm the dialog on each
 * unfollow, and then refresh or reread until the server or the screen agrees. The pavilion lists
 * are found by a String type argument while the party lists use an int, and pavilion rows are read
 * at adapter index 1 through user. Each test keeps its screens in local variables, and the helpers
 * are static.
 */
package com.lorsavik.yiwei.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.ui.home.activity.ExhibitionAndPartyContentActivity;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.fragment.ExhibitionAndPartyChildFragment;
import com.lorsavik.yiwei.ui.home.fragment.ExhibitionAndPartyFragment;
import com.lorsavik.yiwei.ui.home.fragment.ThreeDpaintingChildFragment;
import com.lorsavik.yiwei.ui.home.fragment.ThreeDpavilionChildFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PavilionsAndPartiesTest {
    @Before
    public void setUp() {
        // Starts the test server for each test; tearDown closes it again afterwards.
        AppRunner.server();
    }

    @After
    public void tearDown() {
        AppRunner.close();
    }

    /** J13: the pavilion tab lists category 1's users; follow from a row, then unfollow after the confirm dialog; the server keeps both. */
    @Test
    public void followsFromThePavilionList() {
        AppRunner.login("13800138002", "abc123");
        MainActivity main = Home.main(R.id.tv_tab_pavilion);
        ThreeDpavilionChildFragment fragment = Home.find(main, ThreeDpavilionChildFragment.class, "type", "1");
        RecyclerView list = Home.list(fragment);
        assertEquals("墨韵画廊", Home.text(list, 1, R.id.item_tv_name));
        // The starting follow state comes from the server's data, so the first pass flips it and
        // the second restores it whichever it was.
        boolean before = user(list).isFocusType();
        for (final boolean now : new boolean[]{!before, before}) {
            Home.tap(list, 1, R.id.item_tv_foucsstatus);
            // An unfollow asks for confirmation first; confirm clicks the dialog's confirm button
            // and returns its title, which names the user.
            if (!now) {
                assertEquals("取消关注  墨韵画廊", confirm());
            }
            // isEachFocus is read from the row's bean after the tap, so a follow must show the
            // mutual label when the other user follows back and the plain followed label
            // otherwise.
            String shown = now ? (user(list).isEachFocus() ? "互相关注" : "已关注") : "+关注";
            assertEquals(shown, Home.text(list, 1, R.id.item_tv_foucsstatus));
            // Each check refreshes the list from the server, so the loop moves on only once the
            // server's follow state for row 1 equals now.
            AppRunner.waitFor(() -> {
                Home.refresh(fragment, list);
                return user(list).isFocusType() == now;
            });
        }
        // Being logged in, neither tap may start an activity such as LoginActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** J14: the owner's homepage shows openPage's header; follow and confirmed unfollow flip tv_foucs_status and the fans count. */
    @Test
    public void followsOnTheHomepage() {
        AppRunner.login("13800138002", "abc123");
        ThreeDPaviContentActivity home = homepage("102", "2");
        TextView button = (TextView) home.findViewById(R.id.tv_foucs_status);
        assertEquals("墨韵画廊", text(home, R.id.tv_name));
        // The starting state is read from the button's own text.
        boolean before = "已关注".equals(button.getText().toString());
        // Strips the prefix to get the number: a text of 粉丝 5 gives 5.
        int fans = Integer.parseInt(text(home, R.id.tv_fans).replace("粉丝 ", ""));
        for (boolean now : new boolean[]{!before, before}) {
            button.performClick();
            if (!now) {
                assertEquals("确认取消关注？", confirm());
            }
            String shown = now ? "已关注" : "+关注";
            AppRunner.waitFor(() -> shown.equals(button.getText().toString()));
            assertEquals(now ? "关注成功" : "已取消关注", ShadowToast.getTextOfLatestToast());
            // Expected fans: the first pass flips the state, so from unfollowed with 5 fans it
            // expects 6 (from followed, 4); the second pass returns to before and expects the
            // starting 5.
            assertEquals("粉丝 " + (now == before ? fans : now ? fans + 1 : fans - 1), text(home, R.id.tv_fans));
        }
    }

    /** J14 before its profile has come (no network) the homepage's follow does nothing (the server keeps no follow) and it hands back no follow state. */
    @Test
    public void followWaitsForTheProfile() {
        AppRunner.login("13800138002", "abc123");
        AppRunner.network(false);
        ThreeDPaviContentActivity bare;
        try {
            // The homepage is launched offline so its profile request fails; the network is back
            // before the tap.
            bare = AppRunner.launch(ThreeDPaviContentActivity.class, new Intent().putExtra("fousid", "102").putExtra("lableType", "2"));
        } finally {
            AppRunner.network(true);
        }
        bare.findViewById(R.id.tv_foucs_status).performClick();
        // A new homepage of the same user, loaded online, still shows the unfollowed label, so the
        // server recorded no follow.
        assertEquals("+关注", text(homepage("102", "2"), R.id.tv_foucs_status));
        // The offline homepage's own button did not change either.
        assertEquals("+关注", text(bare, R.id.tv_foucs_status));
        bare.onBackPressed();
        // Leaving sets no result intent, so the caller gets no follow state back.
        assertNull(shadowOf(bare).getResultIntent());
    }

    /** J13 without network the pavilion tab's first page says so; a refresh then lists the users. */
    @Test
    public void pavilionsLoadAfterANetworkFailure() {
        // The painting tab and its first list load while online, so the network toast awaited
        // below is raised by the pavilion tab's first page rather than the painting list's.
        MainActivity main = Home.main(R.id.tv_tab_painting);
        Home.list(Home.find(main, ThreeDpaintingChildFragment.class, "type", "1"));
        AppRunner.network(false);
        try {
            main.findViewById(R.id.tv_tab_pavilion).performClick();
            AppRunner.waitFor(() -> "网络断开,请打开网络!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppRunner.network(true);
        }
        ThreeDpavilionChildFragment fragment = Home.find(main, ThreeDpavilionChildFragment.class, "type", "1");
        // The failed list is taken straight from the fragment's view and refreshed now that the
        // network is back.
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        Home.refresh(fragment, list);
        assertEquals("墨韵画廊", Home.text(list, 1, R.id.item_tv_name));
    }

    /** J15: the party/exhibition tab titles its tabs with the counts and lists each type's cards. */
    @Test
    public void listsPartiesAndExhibitions() {
        MainActivity main = Home.main(R.id.tv_tab_party);
        // The tab titles carry each type's count: two parties and one exhibition in the server's
        // data.
        assertEquals("[活动(2), 展览(1)]", tabs(main));
        // Party and exhibition child fragments are told apart by an int type argument, 1 for
        // parties and 2 for exhibitions.
        RecyclerView parties = Home.list(Home.find(main, ExhibitionAndPartyChildFragment.class, "type", 1));
        assertEquals("开幕酒会", Home.text(parties, 0, R.id.item_tv_title));
        assertEquals("#开幕", Home.text(parties, 0, R.id.item_tv_tag));
        assertEquals("写生沙龙", Home.text(parties, 1, R.id.item_tv_title));
        View second = Home.item(parties, 1);
        // The second party card has its tag and time views hidden rather than shown empty.
        assertTrue(!second.findViewById(R.id.item_tv_tag).isShown() && !second.findViewById(R.id.item_tv_time).isShown());
        RecyclerView exhibitions = Home.list(Home.find(main, ExhibitionAndPartyChildFragment.class, "type", 2));
        assertEquals("水墨新声", Home.text(exhibitions, 0, R.id.item_tv_title));
    }

    /** J16: a party row opens ExhibitionAndPartyContentActivity titled 活动详情 on its article; an exhibition row is titled 展览详情. */
    @Test
    public void opensAnArticle() throws Exception {
        MainActivity main = Home.main(R.id.tv_tab_party);
        // Waits for both tabs so the child fragments exist before the party list is looked up.
        tabs(main);
        Home.tap(Home.list(Home.find(main, ExhibitionAndPartyChildFragment.class, "type", 1)), 0, 0);
        ExhibitionAndPartyContentActivity article = (ExhibitionAndPartyContentActivity) AppRunner.follow(main);
        assertEquals("活动详情", text(article, R.id.tv_Toolbar));
        String url = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the part up to the _= parameter is checked, because the value after it is not fixed
        // by the test.
        assertTrue(url, url.startsWith("https://www.gallery.example/article/9001/detail?_="));

        ((ViewPager) Home.find(main, ExhibitionAndPartyFragment.class, "userid", "").getView().findViewById(R.id.vp_pager)).setCurrentItem(1, false);
        AppRunner.frames();
        Home.tap(Home.list(Home.find(main, ExhibitionAndPartyChildFragment.class, "type", 2)), 0, 0);
        // The exhibition's intent is only inspected, not followed; its extras carry the page title
        // and the article id.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("展览详情", next.getStringExtra("title"));
        assertEquals("9003", next.getStringExtra("id"));
    }

    /** Empty lists: a pavilion category without users, and a homepage owner without parties or exhibitions, show their empty texts. */
    @Test
    public void emptyListsShowTheirTexts() {
        MainActivity main = Home.main(R.id.tv_tab_pavilion);
        // Category 3 has no users on the server.
        RecyclerView users = Home.list(Home.find(main, ThreeDpavilionChildFragment.class, "type", "3"));
        assertEquals("暂无此类展馆", ((TextView) users.findViewById(R.id.tv_describe)).getText().toString());

        // Owner 103 has neither parties nor exhibitions; type 1 must show the empty party text and
        // type 2 the empty exhibition text.
        ThreeDPaviContentActivity home = homepage("103", "1");
        for (int type = 1; type <= 2; type++) {
            RecyclerView list = Home.list(Home.find(home, ExhibitionAndPartyChildFragment.class, "type", type));
            assertEquals(type == 1 ? "暂无活动" : "暂无展览", ((TextView) list.findViewById(R.id.tv_describe)).getText().toString());
        }
    }

    /** Follow gates: without a login the list's follow opens LoginActivity; the homepage's follow gets the server's 401 and opens it too. */
    @Test
    public void followNeedsALogin() {
        MainActivity main = Home.main(R.id.tv_tab_pavilion);
        RecyclerView list = Home.list(Home.find(main, ThreeDpavilionChildFragment.class, "type", "1"));
        // Not logged in: the list's follow opens LoginActivity and leaves the row showing the
        // unfollowed label.
        Home.tap(list, 1, R.id.item_tv_foucsstatus);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+关注", Home.text(list, 1, R.id.item_tv_foucsstatus));

        ThreeDPaviContentActivity home = homepage("102", "2");
        home.findViewById(R.id.tv_foucs_status).performClick();
        // The homepage's follow reaches the server first, so LoginActivity is awaited on the
        // application's shadow, which records starts from any context.
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+关注", text(home, R.id.tv_foucs_status));
    }

    /**
     * Opens a user's homepage and waits until its name view has text, that is, until its profile
     * has been shown.
     */
    private static ThreeDPaviContentActivity homepage(String id, String lableType) {
        ThreeDPaviContentActivity home = AppRunner.launch(ThreeDPaviContentActivity.class, new Intent().putExtra("fousid", id).putExtra("lableType", lableType));
        AppRunner.waitFor(() -> !"".equals(text(home, R.id.tv_name)));
        return home;
    }

    /** Confirms the shown dialog; returns its title. */
    private static String confirm() {
        // Takes the newest dialog, which must be showing, reads its title, clicks confirm, and
        // runs frames so the caller reads the screen after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppRunner.frames();
        return title;
    }

    /**
     * Pavilion rows are ThreedPovilionBean.UsersBean; these tests use the one at adapter index 1.
     */
    private static ThreedPovilionBean.UsersBean user(RecyclerView list) {
        return (ThreedPovilionBean.UsersBean) Home.data(list).get(1);
    }

    private static String tabs(MainActivity main) {
        // The main screen's ExhibitionAndPartyFragment is found by an empty userid argument; its
        // tabs are awaited because their titles carry counts from the server.
        TabLayout tabs = (TabLayout) Home.find(main, ExhibitionAndPartyFragment.class, "userid", "")
                .getView().findViewById(R.id.tabs);
        AppRunner.waitFor(() -> tabs.getTabCount() == 2);
        return "[" + tabs.getTabAt(0).getText() + ", " + tabs.getTabAt(1).getText() + "]";
    }

    /**
     * Reads a TextView's text from any FragmentActivity, both the main screen and homepages.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
