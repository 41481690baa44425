/*
 * Robolectric tests for the My page's more-info sheet and the profile, account, settings, about
 * and logout screens, each run against AppRunner's server. Most tests log in, open a screen
 * through Screens or AppRunner and read texts or started intents. Expected numbers and records
 * come from the server data. In one test the counters come from the getOpenPager API itself.
 * Helpers at the end open the sheet, the account records list, a profile edit dialog, and sized
 * cache files.
 */
package com.lorsavik.yiwei.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.my.activity.AboutYIweiActivity;
import com.lorsavik.yiwei.ui.my.activity.AgreementActivity;
import com.lorsavik.yiwei.ui.my.activity.EditUserInfoActivity;
import com.lorsavik.yiwei.ui.my.activity.MyAccountActivity;
import com.lorsavik.yiwei.ui.my.activity.MyContactActivity;
import com.lorsavik.yiwei.ui.my.activity.SettingActivity;
import com.lorsavik.yiwei.ui.my.activity.WebDataStatisticsActivity;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.dialog.MoreInfoDialog;
import com.lorsavik.yiwei.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static com.lorsavik.yiwei.ui.my.Screens.layout;
import static com.lorsavik.yiwei.ui.my.Screens.myPage;
import static com.lorsavik.yiwei.ui.my.Screens.tap;
import static com.lorsavik.yiwei.ui.my.Screens.text;
import static com.lorsavik.yiwei.ui.my.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {
    /**
     * A phone passed to Screens.loginOwnUser with the nickname 小维, used where a user without
     * account records and with an editable profile is needed.
     */
    private static final String MY_PHONE = "13950000001";

    @Before
    public void setUp() {
        AppRunner.server();
    }

    /** J25: the sheet shows the counters, the organisation and the de-duplicated product names. */
    @Test
    public void moreInfoSheetShowsCountersAndProducts() {
        AppRunner.login("13800138000", "abc123");
        MainActivity main = myPage();
        // The like, fan and follow counters are read from the API for user 101, so the sheet is
        // compared with the server's own numbers; only the two browse counts are fixed.
        OpenPageBean page = ApiUtils.getApi().getOpenPager("101").blockingFirst().getData();
        Dialog sheet = sheet(main);
        View head = sheet.getWindow().getDecorView();
        // All five counters are joined into one string, so one assertion reports every value when
        // any of them differs.
        assertEquals("300 4 " + page.getGiveLikeArtShow() + " " + page.getFans() + " " + page.getFocus(), text(head, R.id.hd_tv_allbrowse) + " "
                + text(head, R.id.hd_tv_todaybrowse) + " " + text(head, R.id.hd_tv_likepainting) + " " + text(head, R.id.hd_tv_fans) + " " + text(head, R.id.hd_tv_foucs));
        RecyclerView orgs = (RecyclerView) sheet.findViewById(R.id.dialog_recyclerview);
        assertTrue(orgs.findViewById(R.id.tv_organization).isShown());
        assertTrue(texts(orgs, R.id.item_tv_name).contains("墨韵画廊"));
        RecyclerView products = (RecyclerView) sheet.findViewById(R.id.head_recyclerview);
        // The product list fills after its own answer arrives, so the wait is on two laid-out
        // rows.
        AppRunner.waitFor(() -> layout(products).getChildCount() == 2);
        // The account holds 年度会员 twice and 展厅扩容 once (see accountListsOwnRecordsOnly), so
        // de-duplication leaves these two names in record order.
        assertEquals("[年度会员, 展厅扩容]", texts(products, R.id.item_tv_title).toString());
        tap(products, 1);
        assertEquals(MyAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J25 rules: no organisation hides its label, two or fewer records give no product names, each link closes the sheet. */
    @Test
    public void moreInfoSheetRulesAndLinks() {
        AppRunner.login("13800138001", "abc123");
        MainActivity main = myPage();
        Dialog sheet = sheet(main);
        assertFalse(sheet.findViewById(R.id.tv_organization).isShown());
        RecyclerView products = (RecyclerView) sheet.findViewById(R.id.head_recyclerview);
        boolean[] answered = {false};
        // The observer marks when the product answer has been applied, so the zero count below
        // means no names rather than not yet loaded.
        products.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        AppRunner.waitFor(() -> answered[0]);
        // This user has one record (机构版), and two or fewer records give no product names.
        assertEquals(0, layout(products).getChildCount());

        sheet.findViewById(R.id.head_ll_mycontact).performClick();
        // Each link closes the sheet, which is why every later link reopens it through
        // sheet(main).
        assertFalse(sheet.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        // Class, title and fousid are joined into one string and checked in a single assertion;
        // user 102 is this login's own id.
        assertEquals(MyContactActivity.class.getName() + " 我的联系 102", next.getComponent().getClassName() + " " + next.getStringExtra("title") + " " + next.getStringExtra("fousid"));
        sheet(main).findViewById(R.id.head_tv_myhomepage).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreeDPaviContentActivity.class.getName() + " 2 102", next.getComponent().getClassName() + " " + next.getStringExtra("lableType") + " " + next.getStringExtra("fousid"));
        sheet(main).findViewById(R.id.head_tv_myaccount).performClick();
        assertEquals(MyAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J26: the data statistics link opens the dashboard with the stored token. */
    @Test
    public void dataStatisticsLoadsDashboardWithToken() {
        AppRunner.login("13800138000", "abc123");
        MainActivity main = myPage();
        sheet(main).findViewById(R.id.head_ll_data_statistics).performClick();
        WebDataStatisticsActivity web = (WebDataStatisticsActivity) AppRunner.follow(main);
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The random value in the middle changes per load, so only the fixed prefix and the token
        // at the end are checked.
        assertTrue(url, url.startsWith("https://www.sample-host.example/dashboard/analytics?channel=Android&random="));
        assertTrue(url, url.endsWith("&token=" + SPUtils.get("token", "")));
    }

    /** J27: the account screen lists the user's own records only. */
    @Test
    public void accountListsOwnRecordsOnly() {
        AppRunner.login("13800138000", "abc123");
        RecyclerView list = records();
        assertEquals("[年度会员, 年度会员, 展厅扩容]", texts(list, R.id.item_tv_package).toString());
        assertEquals("[199元, 199元, 50元]", texts(list, R.id.item_tv_money).toString());
        // Logging in as another user and relaunching shows that user's records only.
        AppRunner.login("13800138001", "abc123");
        list = records();
        assertEquals("[机构版]", texts(list, R.id.item_tv_package).toString());
        assertEquals("[对公转账]", texts(list, R.id.item_tv_type).toString());
        Screens.loginOwnUser(MY_PHONE, "小维");
        // A user with no records gets a single 暂无记录 text in place of rows.
        assertEquals("[暂无记录]", texts(records(), R.id.tv_describe).toString());
    }

    /** J28: a nickname changed through the edit dialog shows on the My page. */
    @Test
    public void editedNicknameShowsOnMyPage() {
        Screens.loginOwnUser(MY_PHONE, "小维");
        MainActivity main = myPage();
        main.findViewById(R.id.tv_edit_userinfo).performClick();
        EditUserInfoActivity edit = (EditUserInfoActivity) AppRunner.follow(main);
        // The surrounding spaces are expected to be trimmed, so the row and the My page both read
        // 维维.
        Dialog dialog = edit(edit, R.id.ll_nickname, "  维维 ");
        AppRunner.waitFor(() -> !dialog.isShowing() && "维维".equals(text(edit, R.id.tv_nickname)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A fresh myPage() is read, so the new name must come from the updated profile.
        assertEquals("维维", text(myPage(), R.id.tv_name));
    }

    /** J28 rules: blank nicknames and personal URLs with special or Chinese characters are refused; the URL box shows no site prefix. */
    @Test
    public void editDialogChecksInput() {
        Screens.loginOwnUser(MY_PHONE, "小维");
        EditUserInfoActivity edit = AppRunner.launch(EditUserInfoActivity.class, new Intent());
        // Waits for the profile to load first, so the dialog opens on real data.
        AppRunner.waitFor(() -> !"".equals(text(edit, R.id.tv_nickname)));
        Dialog dialog = edit(edit, R.id.ll_nickname, "   ");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // The same dialog object is checked after every edit, so these checks assume the edit
        // screen reuses one dialog for all rows.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.title_back).performClick();
        for (String refused : new String[]{"my-page", "我的主页"}) {
            ShadowToast.reset();
            // A hyphen and Chinese characters are each refused with the same toast, and the dialog
            // stays open.
            edit(edit, R.id.ll_personurl, refused);
            assertEquals("请输入40个字符以内的数字+英文字母或英文字母", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.title_back).performClick();
        }
        edit(edit, R.id.ll_personurl, "mypage1");
        AppRunner.waitFor(() -> "mypage1".equals(text(edit, R.id.tv_personurl)));
        edit.findViewById(R.id.ll_personurl).performClick();
        // Reopening the URL row shows only the saved path, mypage1, with no site prefix.
        assertEquals("mypage1", text(dialog.getWindow().getDecorView(), R.id.dialog_et_content2));
        assertTrue(dialog.findViewById(R.id.dialog_ll_person).isShown());
    }

    /** J29: settings show the cache size (sub folders counted) and clearing it empties the cache. */
    @Test
    public void settingsShowAndClearCache() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cache, "img").mkdirs();
        // 1 MiB in the img sub folder plus 512 KiB in the cache root gives 1.5 MiB, shown as
        // "1.50MB", so files in sub folders must be counted.
        fill(new File(cache, "img/a"), 1024 * 1024);
        fill(new File(cache, "b"), 512 * 1024);
        SettingActivity settings = AppRunner.launch(SettingActivity.class, new Intent());
        assertEquals("1.50MB", text(settings, R.id.tv_cachesize));
        settings.findViewById(R.id.ll_cache).performClick();
        assertEquals("0MB", text(settings, R.id.tv_cachesize));
        // After clearing, the cache directory has no entries left, the img folder included.
        assertEquals(0, cache.list().length);
    }

    /** J31: about opens the user and privacy agreements with their names and addresses. */
    @Test
    public void aboutOpensAgreements() {
        SettingActivity settings = AppRunner.launch(SettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_aboutyiwe).performClick();
        AboutYIweiActivity about = (AboutYIweiActivity) AppRunner.follow(settings);
        assertEquals("关于艺维", text(about, R.id.tv_Toolbar));
        // Each entry holds the link's view id, the expected toolbar title string and the expected
        // URL string.
        int[][] links = {{R.id.tv_user_agreement, R.string.yiwei_user_agreement2, R.string.user_agreement_url},
                {R.id.tv_privacy_agreement, R.string.yiwei_privacy_agreement, R.string.privacy_agreement_url}};
        for (int[] link : links) {
            about.findViewById(link[0]).performClick();
            AgreementActivity page = (AgreementActivity) AppRunner.follow(about);
            assertEquals(about.getString(link[1]), text(page, R.id.tv_Toolbar));
            assertEquals(about.getString(link[2]), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    /** J32: logging out asks first, then clears the user but keeps the guide flag and returns to MainActivity. */
    @Test
    public void logoutClearsUserAndReturnsToMain() {
        AppRunner.login("13800138000", "abc123");
        SettingActivity settings = AppRunner.launch(SettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        // Cancel keeps the token and starts nothing.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertFalse("".equals(SPUtils.get("token", "")));
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming empties all four user keys.
        for (String key : new String[]{"token", "userid", "name", "lableType"}) {
            assertEquals(key, "", SPUtils.get(key, ""));
        }
        // The guide flag outlives the logout.
        assertEquals("true", SPUtils.get("guide", ""));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is started with FLAG_ACTIVITY_SINGLE_TOP set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    /**
     * Opens the more-info sheet from the My page and checks it is a showing MoreInfoDialog; the
     * organisation list is laid out so its rows exist as child views for the findViewById calls in
     * the tests.
     */
    private static Dialog sheet(MainActivity main) {
        main.findViewById(R.id.ll_moreinfo).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof MoreInfoDialog && sheet.isShowing());
        layout((RecyclerView) sheet.findViewById(R.id.dialog_recyclerview));
        return sheet;
    }

    /**
     * Launches a new MyAccountActivity for the current login and returns its list once at least
     * one row, a record or the empty text, is laid out.
     */
    private static RecyclerView records() {
        MyAccountActivity account = AppRunner.launch(MyAccountActivity.class, new Intent());
        RecyclerView list = (RecyclerView) account.findViewById(R.id.recyclerview);
        AppRunner.waitFor(() -> layout(list).getChildCount() > 0);
        return list;
    }

    /** Opens a row's edit dialog, types the text and saves. */
    private static Dialog edit(EditUserInfoActivity edit, int row, String input) {
        edit.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int box = row == R.id.ll_personurl ? R.id.dialog_et_content2 : R.id.dialog_et_content;
        ((EditText) dialog.findViewById(box)).setText(input);
        dialog.findViewById(R.id.title_save).performClick();
        // Lets waitFor run once with a condition already met before the caller checks toasts or
        // dialog state.
        AppRunner.waitFor(() -> true);
        return dialog;
    }

    /**
     * setLength makes the file exactly size bytes long without writing any data, which is enough
     * for the cache size count.
     */
    private static void fill(File file, int size) throws Exception {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
    }
}
