/*
 * Robolectric tests that drive the painting tab of the main screen and the show detail screen
 * against the test server that AppRunner starts before each test and closes after it. Most tests
 * open a category through openCategory, which stores the activity, the category's fragment and its
 * RecyclerView in fields that row, assertLikeOpensLogin and the assertions then read. The network
 * is turned off inside try blocks whose finally turns it back on, so a wait that fails still
 * leaves later steps online. The like test checks what the server kept by refreshing the list
 * until row 0 matches what the screen showed.
 */
package com.lorsavik.yiwei.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.ui.home.activity.WebContentActivity;
import com.lorsavik.yiwei.ui.home.bean.EventbusBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;
import com.lorsavik.yiwei.ui.home.fragment.ThreeDpaintingChildFragment;
import com.lorsavik.yiwei.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaintingsTest {
    /**
     * Set by openCategory, or directly in browsesAgainAfterANetworkFailure; JUnit builds a new
     * instance for each test, so these never carry over between tests.
     */
    private MainActivity main;
    private ThreeDpaintingChildFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Starts the test server for each test; tearDown closes it again once the test is over.
        AppRunner.server();
    }

    @After
    public void tearDown() {
        AppRunner.close();
    }

    /** J09: the first tab lists category 1's shows; at the end the next page loads and the short page ends the list. */
    @Test
    public void browsesPaintingsPageByPage() {
        openCategory("1");
        assertEquals("推荐", "" + ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).getText());
        List<String> seen = AppRunner.texts(main.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("春山") && seen.contains("林岚") && seen.contains("13次浏览"));
        // A first page holds 20 rows, so scrolling to position 20, one past the last row, reaches
        // the footer and asks for page two.
        assertEquals(20, Home.data(list).size());
        list.scrollToPosition(20);
        // Each check runs AppRunner.frames() before reading the adapter's data, so the wait ends
        // once page two has brought the list to 25 rows, five more than page one.
        AppRunner.waitFor(() -> {
            AppRunner.frames();
            return Home.data(list).size() == 25;
        });
        // Index 24 is the last of the 25 rows, so this is the final row of page two.
        assertEquals("水墨小品 23", row(24).getName());
        list.scrollToPosition(25);
        AppRunner.frames();
        // Position 25 follows the last row and is the footer, whose text now marks the end of the
        // list.
        assertEquals("没有更多了", ((TextView) list.findViewHolderForAdapterPosition(25).itemView).getText().toString());
    }

    /** J09 without network: the first page and a later one say so; a refresh, and a tap on the failed footer, load them after all. */
    @Test
    public void browsesAgainAfterANetworkFailure() {
        // The network is off only while the main screen opens and its first page fails; the
        // finally restores it even if the toast never comes.
        AppRunner.network(false);
        try {
            main = Home.main(R.id.tv_tab_painting);
            AppRunner.waitFor(() -> "网络断开,请打开网络!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppRunner.network(true);
        }
        // Found directly in the main screen that was opened offline, whose first page failed.
        fragment = Home.find(main, ThreeDpaintingChildFragment.class, "type", "1");
        list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        // The refresh reloads the failed first page now that the network is back, so row 0 is the
        // first show.
        Home.refresh(fragment, list);
        assertEquals("春山", row(0).getName());
        // Off again only for the second page, which fails and turns the footer at position 20 into
        // the retry text.
        AppRunner.network(false);
        try {
            list.scrollToPosition(20);
            AppRunner.waitFor(() -> {
                AppRunner.frames();
                return "加载失败，请点我重试".equals(((TextView) Home.item(list, 20)).getText().toString());
            });
        } finally {
            AppRunner.network(true);
        }
        // With the network back, tapping the failed footer asks for page two again, and the list
        // reaches 25 rows as in the first test.
        AppRunner.tap(Home.item(list, 20));
        AppRunner.waitFor(() -> {
            AppRunner.frames();
            return Home.data(list).size() == 25;
        });
        // Row 20 is the first row of page two.
        assertEquals("水墨小品 19", row(20).getName());
    }

    /** J10: logged in, the like on a row flips heart and count without opening the row, and the server keeps it; again undoes it. */
    @Test
    public void likesAndUnlikesFromTheList() {
        AppRunner.login("13800138002", "abc123");
        openCategory("1");
        // The starting state and count are read from row 0's bean, so the loop works whether the
        // server starts with the show liked or not.
        boolean liked = row(0).isGiveLikeType();
        int count = row(0).getGiveLike();
        for (final boolean now : new boolean[]{!liked, liked}) {
            // n is the count expected after each tap: the first pass flips the state, so with
            // liked false and a count of 7 it expects 8 (liked true would give 6); the second pass
            // returns to the start and expects 7 again.
            final int n = now == liked ? count : liked ? count - 1 : count + 1;
            Home.tap(list, 0, R.id.item_ll_like);
            // No activity is started, so the like area's tap does not open the row's detail.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals("" + n, Home.text(list, 0, R.id.item_tv_like));
            ImageView heart = (ImageView) Home.item(list, 0).findViewById(R.id.item_iv_like);
            // The heart must come from the mipmap for the new state: home_3de_liked1 when now is
            // true, home_3de_liked otherwise.
            assertEquals(now ? R.mipmap.home_3de_liked1 : R.mipmap.home_3de_liked, shadowOf(heart.getDrawable()).getCreatedFromResId());
            // Each check refreshes the list from the server, so the wait ends only once the
            // server's data for row 0 has the count and state the screen showed.
            AppRunner.waitFor(() -> {
                Home.refresh(fragment, list);
                return row(0).getGiveLike() == n && row(0).isGiveLikeType() == now;
            });
        }
    }

    /** J11: a row opens WebContentActivity with the show's id; it shows title, author and counts from exhibition/getDetail. */
    @Test
    public void opensAShow() throws Exception {
        openCategory("1");
        int likes = row(0).getGiveLike();
        Home.tap(list, 0, 0);
        // peek rather than get, so the started intent is still queued for AppRunner.follow below.
        assertEquals("5001", shadowOf(main).peekNextStartedActivity().getStringExtra("id"));
        WebContentActivity web = (WebContentActivity) AppRunner.follow(main);
        // The title is the field waited for; the others are read once it is shown.
        AppRunner.waitFor(() -> "春山".equals(text(web, R.id.tv_title)));
        assertEquals("林岚", text(web, R.id.tv_name));
        assertEquals("浏览 13", text(web, R.id.tv_allbrowse));
        assertEquals("作品数 12", text(web, R.id.tv_paintingnum));
        // The detail's like count must equal the one row 0 of the list showed for the same show.
        assertEquals("" + likes, text(web, R.id.tv_like));
        assertEquals("进入个人馆", text(web, R.id.tv_status_pavilion));
    }

    /** J11 without its detail (no network) a show's like, share, follow, avatar and name do nothing, and its close hands the list no like state. */
    @Test
    public void showTapsWaitForItsDetail() {
        AppRunner.network(false);
        try {
            // Launched with the network off, so the detail request fails and no field gets filled
            // from it.
            WebContentActivity bare = AppRunner.launch(WebContentActivity.class, new Intent().putExtra("id", "5002"));
            AppRunner.waitFor(() -> "网络断开,请打开网络!".equals(ShadowToast.getTextOfLatestToast()));
            // None of these five taps may start an activity while the detail is missing.
            for (int id : new int[]{R.id.iv_like, R.id.iv_share, R.id.tv_foucs_status, R.id.iv_pic, R.id.tv_name}) {
                bare.findViewById(id).performClick();
            }
            assertNull(shadowOf(bare).getNextStartedActivity());
            bare.findViewById(R.id.iv_close).performClick();
            // Closing must set no result intent, so the list receives no like state.
            assertNull(shadowOf(bare).getResultIntent());
        } finally {
            AppRunner.network(true);
        }
    }

    /** J12: share hands title, introduction and link (with the first hall for a custom show) to Android's share sheet. */
    @Test
    public void sharesAShow() {
        // For 5001 the shared text must hold the introduction and a link with a hallId parameter;
        // for 5002 the link ends with the from parameter alone.
        Intent send = share("5001");
        assertEquals("春山", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("春天主题的3D画展") && text.contains("https://www.gallery-site.example/exhibition/5001/detail?hallId=5101&from=other"));
        assertTrue(share("5002").getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.gallery-site.example/exhibition/5002/detail?from=other"));
    }

    /** Empty category: the list shows the empty text instead of rows, and loads again on the refresh event (as after a login). */
    @Test
    public void emptyCategoryShowsEmptyText() {
        openCategory("3");
        assertEquals(0, Home.data(list).size());
        assertEquals("暂无数据", ((TextView) list.findViewById(R.id.tv_describe)).getText().toString());
        // The current data list is kept so the wait below can tell, by reference, when the adapter
        // holds a new one.
        List<?> shown = Home.data(list);
        EventBus.getDefault().post(new EventbusBean());
        // References are compared rather than contents, because the old and the new list are both
        // empty.
        AppRunner.waitFor(() -> Home.data(list) != shown);
        assertEquals("暂无数据", ((TextView) list.findViewById(R.id.tv_describe)).getText().toString());
    }

    /** Like gates: no login, or a login without identity, sends the list's like to LoginActivity; the detail's like gets the server's 401. */
    @Test
    public void likeNeedsALogin() {
        openCategory("1");
        String count = Home.text(list, 0, R.id.item_tv_like);
        // Not logged in yet: the list's like must open LoginActivity and leave the count as it
        // was.
        assertLikeOpensLogin(count);

        WebContentActivity web = AppRunner.launch(WebContentActivity.class, new Intent().putExtra("id", "5002"));
        AppRunner.waitFor(() -> "城市".equals(text(web, R.id.tv_title)));
        String likes = text(web, R.id.tv_like);
        web.findViewById(R.id.iv_like).performClick();
        // Read from the application's shadow, which records activities started from any context,
        // and waited for because the start follows the server's answer.
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The refused like leaves the detail's count unchanged.
        assertEquals(likes, text(web, R.id.tv_like));

        AppRunner.login("13800138002", "abc123");
        // Clearing lableType after the login gives a logged-in user without an identity, whose
        // list like must also open LoginActivity.
        SPUtils.put("lableType", "");
        openCategory("1");
        assertLikeOpensLogin(Home.text(list, 0, R.id.item_tv_like));
    }

    /**
     * Taps row 0's like area and expects LoginActivity to be started with the row's count still
     * equal to count.
     */
    private void assertLikeOpensLogin(String count) {
        Home.tap(list, 0, R.id.item_ll_like);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(count, Home.text(list, 0, R.id.item_tv_like));
    }

    /**
     * Opens the detail of the given show, shares it and returns the ACTION_SEND intent that the
     * chooser wraps.
     */
    private Intent share(String id) {
        WebContentActivity web = AppRunner.launch(WebContentActivity.class, new Intent().putExtra("id", id));
        // The title stays empty until the detail arrives, and a share tap before that does
        // nothing, as showTapsWaitForItsDetail checks.
        AppRunner.waitFor(() -> !"".equals(text(web, R.id.tv_title)));
        web.findViewById(R.id.iv_share).performClick();
        // The share button first shows a dialog; its tv_share view then starts the chooser.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent itself in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * Opens the main screen on the painting tab and stores the activity, the fragment whose type
     * argument equals category, and its list in the fields.
     */
    private void openCategory(String category) {
        main = Home.main(R.id.tv_tab_painting);
        fragment = Home.find(main, ThreeDpaintingChildFragment.class, "type", category);
        list = Home.list(fragment);
    }

    /**
     * Rows of the painting list are ThreedPaintingBean.ListBean; i counts from 0 over the
     * adapter's data.
     */
    private ThreedPaintingBean.ListBean row(int i) {
        return (ThreedPaintingBean.ListBean) Home.data(list).get(i);
    }

    private static String text(WebContentActivity web, int id) {
        return ((TextView) web.findViewById(id)).getText().toString();
    }
}
