/*
 * Robolectric tests for the artists tab and the introduction tab of the own page and of other
 * users' homepages, run against the test server that setUp starts. Helpers from Screens and
 * AppRunner do the logins and the screen work; the helpers here open homepages, pick the last tab
 * and wait until a list has been laid out with the views a test reads. The same data shows
 * differently on an own page and on someone else's, so several tests log in as different users in
 * turn and check both sides. One test edits a user's data on the server and then selects the
 * introduction tab again, so the screen must follow the change.
 */
package com.lorsavik.yiwei.ui.my;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.my.fragment.MyArtistFragment;
import com.lorsavik.yiwei.ui.my.fragment.MyIntroductionFragment;
import com.lorsavik.yiwei.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.lorsavik.yiwei.ui.my.Screens.find;
import static com.lorsavik.yiwei.ui.my.Screens.myPage;
import static com.lorsavik.yiwei.ui.my.Screens.tap;
import static com.lorsavik.yiwei.ui.my.Screens.text;
import static com.lorsavik.yiwei.ui.my.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArtistsAndIntroductionTest {
    /**
     * Passed to Screens.loginOwnUser in two tests, which log in as an own user with this phone.
     */
    private static final String MY_PHONE = "13950000002";

    @Before
    public void setUp() {
        // Starts the test server before each test; this class has no tearDown.
        AppRunner.server();
    }

    /** J23: an organisation's own workbench lists its artists; only settled ones open a homepage. */
    @Test
    public void workbenchListsTheOrganisationsArtists() {
        AppRunner.login("13800138001", "abc123");
        MainActivity main = myPage();
        // An organisation's own page offers an artists tab; the last test shows an account whose
        // page has none.
        assertTrue(tabs(main).contains("艺术家"));
        // list waits for the first answer, so the names are read from rows already laid out.
        RecyclerView list = list(find(main, MyArtistFragment.class));
        assertEquals("[林岚, 陈默]", texts(list, R.id.item_tv_name).toString());
        // Two artists but only one status text on the own workbench.
        assertEquals("[待确认]", texts(list, R.id.item_tv_invitationstatus).toString());
        // The artist at row 1 has not settled, so tapping it only shows a toast.
        tap(list, 1);
        assertEquals("该用户暂未入驻", ShadowToast.getTextOfLatestToast());
        // Row 0 opens that artist's homepage with id 101 and lableType 1.
        tap(list, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreeDPaviContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("fousid"));
        assertEquals("1", next.getStringExtra("lableType"));
    }

    /** J23 paging without network: a failed second page of an organisation's artists is asked for again. */
    @Test
    public void artistsFailedPageIsAskedForAgain() {
        // The user id from Screens.crowd() names the homepage opened; its artist list and 21 go to
        // Screens.failedPageComesBack as they are.
        ThreeDPaviContentActivity home = homepage(Screens.crowd(), "2");
        Screens.failedPageComesBack((RecyclerView) find(home, MyArtistFragment.class).getView().findViewById(R.id.recyclerview), 21);
    }

    /** J23 rules: another's list hides invitation states; persons get no artists tab; empty lists say whose. */
    @Test
    public void artistsOfAnotherAndEmptyStates() {
        RecyclerView list = list(find(homepage("102", "2"), MyArtistFragment.class));
        assertEquals("[林岚, 陈默]", texts(list, R.id.item_tv_name).toString());
        // On another user's homepage no row shows an invitation status.
        assertEquals("[]", texts(list, R.id.item_tv_invitationstatus).toString());
        // find returns null: the homepage of 101 with lableType 1 has no artists fragment.
        assertNull(find(homepage("101", "1"), MyArtistFragment.class));

        Screens.loginOwnUser(MY_PHONE, "小艺");
        // The own user's id is read back from SPUtils after the login.
        String myId = "" + SPUtils.get("userid", "");
        // The own page and the same user's homepage with lableType 0 show different empty texts
        // for the same empty list.
        assertEquals("[您还没有签约艺术家]", texts(list(find(myPage(), MyArtistFragment.class)), R.id.tv_describe).toString());
        assertEquals("[TA还没有签约艺术家]", texts(list(find(homepage(myId, "0"), MyArtistFragment.class)), R.id.tv_describe).toString());

        // Another account, whose own page must have no artists tab.
        AppRunner.login("13800138000", "abc123");
        assertFalse(tabs(myPage()).contains("艺术家"));
    }

    /** J24: another user's introduction shows identity, publications, awards, organisations and contact. */
    @Test
    public void introductionOfAnotherUser() {
        ThreeDPaviContentActivity home = homepage("101", "1");
        // the contact phone, and a publication row between the header and the footer
        RecyclerView list = introduction(home, showing(R.id.ft_tv_phone).and(rows -> rows.getChildCount() > 2));
        assertEquals("个人", text(list, R.id.hd_tv_type));
        assertEquals("林岚画集", text(list, R.id.item_tv_name));
        assertEquals("2018年", text(list, R.id.item_tv_time));
        // Awards sit in the header's first nested list; hd_recyclerview_2 below holds the
        // organisations.
        assertEquals("全国美展银奖", text(list.findViewById(R.id.hd_recyclerview_1), R.id.item_tv_content));
        assertEquals("13800138000", text(list, R.id.ft_tv_phone));
        assertEquals("北京市朝阳区", text(list, R.id.ft_tv_address));
        assertEquals("010-12345678", text(list, R.id.ft_tv_fax));
        RecyclerView orgs = (RecyclerView) list.findViewById(R.id.hd_recyclerview_2);
        assertEquals("[墨韵画廊]", texts(orgs, R.id.item_tv_name).toString());
        // Tapping the organisation opens its homepage with id 102 and lableType 2.
        tap(orgs, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("102", next.getStringExtra("fousid"));
        assertEquals("2", next.getStringExtra("lableType"));
    }

    /** J24 rules: own page keeps empty placeholders and takes the identity from lableType; another's empty sections hide. */
    @Test
    public void introductionOwnPageAndEmptyStates() {
        AppRunner.login("13800138001", "abc123");
        // The own page waits for all three placeholders, which an own empty introduction keeps
        // visible.
        RecyclerView own = introduction(myPage(), showing(R.id.short_empty_0, R.id.short_empty_1, R.id.short_empty_2));
        assertEquals("机构", text(own, R.id.hd_tv_type));
        for (int id : new int[]{R.id.short_empty_0, R.id.short_empty_1, R.id.short_empty_2}) {
            assertTrue(own.findViewById(id).isShown());
        }
        // The organisation section stays hidden for this account.
        assertFalse(own.findViewById(R.id.ll_organization).isShown());

        // User 104 has filled nothing in, so their homepage must show the describe text and hide
        // every section checked below.
        RecyclerView other = introduction(homepage("104", "1"), showing(R.id.one_tv_describe));
        assertEquals("TA还没有填写任何介绍", text(other, R.id.one_tv_describe));
        assertTrue(other.findViewById(R.id.one_tv_describe).isShown());
        for (int id : new int[]{R.id.hd_ll_pub, R.id.ft_ll_getprize, R.id.ll_organization, R.id.ft_ll_contact}) {
            assertFalse(other.findViewById(id).isShown());
        }

        Screens.loginOwnUser(MY_PHONE, "小艺");
        // The own user's homepage with lableType 0 must keep short_empty, short_empty_2 and the
        // publication header shown.
        RecyclerView mine = introduction(homepage("" + SPUtils.get("userid", ""), "0"), showing(R.id.short_empty, R.id.short_empty_2));
        for (int id : new int[]{R.id.short_empty, R.id.short_empty_2, R.id.hd_ll_pub}) {
            assertTrue(mine.findViewById(id).isShown());
        }
        // The own page of the same user shows the own-page wording for an empty introduction.
        assertEquals("您还没有填写简介", text(introduction(myPage(), showing(R.id.one_tv_describe)), R.id.one_tv_describe));
    }

    /** J24: shown again, the own introduction follows the server: its placeholders go, and a publication without a cover shows its text. */
    @Test
    public void introductionFollowsTheServer() {
        String phone = "13950000003";
        // A different phone from MY_PHONE, so this test logs in as a user of its own before
        // editing that user's data.
        Screens.loginOwnUser(phone, "小维");
        MainActivity main = myPage();
        RecyclerView first = (RecyclerView) find(main, MyIntroductionFragment.class).getView().findViewById(R.id.recyclerview);
        // The empty introduction, with its placeholder visible, must be shown before the server
        // data changes.
        AppRunner.waitFor(() -> Screens.layout(first).findViewById(R.id.short_empty_2).getVisibility() == View.VISIBLE);
        // The user's JSON is changed while holding the monitor of the object that
        // AppRunner.server() returns.
        synchronized (AppRunner.server()) {
            JsonObject me = Screens.user(phone);
            // contact is stored as a JSON string inside the user object, not as a nested object.
            me.addProperty("contact", "{\"phone\":\"" + phone + "\"}");
            // A publication with a null cover, which the list must show as its introduction text.
            me.add("publicationsList", JsonParser.parseString("[{\"name\":\"手稿\",\"cover\":null,\"introduction\":\"未配图的手稿\"}]"));
            me.add("awardList", JsonParser.parseString("[{\"awardYear\":\"2020\",\"content\":\"新人奖\"}]"));
        }
        // introduction selects the tab again, so the wait needs the new phone and a row beyond
        // header and footer.
        RecyclerView list = introduction(main, showing(R.id.ft_tv_phone).and(rows -> rows.getChildCount() > 2));
        assertTrue(texts(list, R.id.item_tv_content).toString(), texts(list, R.id.item_tv_content).contains("未配图的手稿"));
        // With data present, each placeholder must be gone.
        for (int id : new int[]{R.id.short_empty_0, R.id.short_empty_1, R.id.short_empty_2}) {
            assertFalse(list.findViewById(id).isShown());
        }
    }

    /**
     * Launches without waiting; callers wait through list or introduction.
     */
    private static ThreeDPaviContentActivity homepage(String id, String lableType) {
        Intent intent = new Intent().putExtra("fousid", id).putExtra("lableType", lableType);
        return AppRunner.launch(ThreeDPaviContentActivity.class, intent);
    }

    /**
     * Selects the last tab (the introduction) as the user does and waits until the laid out list shows what the test
     * then reads: selecting it empties the rows and asks again, so a footer that is only laid out proves nothing.
     */
    private static RecyclerView introduction(FragmentActivity activity, Predicate<RecyclerView> answered) {
        TabLayout tabs = tabLayout(activity);
        // The introduction is the last tab, however many tabs the page has.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        RecyclerView list = (RecyclerView) find(activity, MyIntroductionFragment.class).getView().findViewById(R.id.recyclerview);
        AppRunner.waitFor(() -> answered.test(Screens.layout(list)));
        return list;
    }

    /** Holds once each of these views is on the screen, and each text among them has been filled in. */
    private static Predicate<RecyclerView> showing(int... ids) {
        return list -> {
            for (int id : ids) {
                View v = list.findViewById(id);
                // A missing view, a hidden one, or a TextView that still has no text makes the
                // predicate false; any other view needs only to be shown.
                if (v == null || !v.isShown() || v instanceof TextView && ((TextView) v).length() == 0) {
                    return false;
                }
            }
            return true;
        };
    }

    private static TabLayout tabLayout(FragmentActivity activity) {
        MyFragment my = find(activity, MyFragment.class);
        // The own page's tabs live in MyFragment's view; a homepage has no MyFragment, so the
        // activity's whole window is searched instead.
        return (TabLayout) (my != null ? my.getView() : activity.getWindow().getDecorView()).findViewById(R.id.tabs);
    }

    /**
     * The tab titles in tab order, as strings.
     */
    private static List<String> tabs(FragmentActivity activity) {
        TabLayout tabs = tabLayout(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add("" + tabs.getTabAt(i).getText());
        }
        return titles;
    }

    /** The fragment's list once its first answer has come in. */
    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        AppRunner.waitFor(() -> Screens.layout(list).getChildCount() > 0);
        return list;
    }
}
