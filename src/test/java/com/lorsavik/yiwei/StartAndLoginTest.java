/*
 * Robolectric tests that drive the app the way a user does: first launch through the guide, login,
 * country picking, an expired session and logout, all against the local server that AppRunner
 * starts. Each test launches activities through AppRunner or a Robolectric controller and clicks
 * views. It then runs the main looper with waitFor until the network answers arrive, and checks
 * started intents, dialogs, toasts, on-screen texts and values stored through SPUtils. The
 * expected ids, names and messages are fixed answers of that server.
 */
package com.lorsavik.yiwei;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavik.yiwei.dialog.DefaultDialog;
import com.lorsavik.yiwei.login.CountryActivity;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.login.SelectIDActivity;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.sidebar.bean.Contact;
import com.lorsavik.yiwei.ui.home.activity.GuidePageActivity;
import com.lorsavik.yiwei.ui.home.adapter.GuidePagerAdapter;
import com.lorsavik.yiwei.ui.my.activity.SettingActivity;
import com.lorsavik.yiwei.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() {
        // Starts the server on the first call only and sets api.url before any activity exists, so
        // every request in the test reaches it.
        AppRunner.server();
    }

    /** J01: first start shows the guide, its last page opens the four tabs; the next start skips the guide. */
    @Test
    public void firstStartShowsGuideThenTabs() {
        // With no guide flag stored, MainActivity finishes at once and starts the guide, which
        // follow then launches.
        MainActivity first = AppRunner.launch(MainActivity.class, new Intent());
        assertTrue(first.isFinishing());
        Activity guide = AppRunner.follow(first);
        assertTrue(guide instanceof GuidePageActivity);
        // The guide flag is stored as the string "true", so it is read back with a string default.
        assertEquals("true", SPUtils.get("guide", ""));
        ViewPager pager = guide.findViewById(R.id.vp_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // An always-true condition makes waitFor idle the looper exactly once, which lets the
        // pager create the fragment for page 3 before its view is read.
        AppRunner.waitFor(() -> true);
        View last = ((GuidePagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertEquals("3D虚拟美术馆", ((TextView) last.findViewById(R.id.textView)).getText().toString());
        last.findViewById(R.id.ll_three).performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = (MainActivity) AppRunner.follow(guide);
        assertTabs(main);
        // A second launch in the same test still sees the stored guide flag, so it stays open and
        // starts nothing.
        MainActivity again = AppRunner.launch(MainActivity.class, new Intent());
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTabs(again);
    }

    private void assertTabs(MainActivity main) {
        List<String> texts = AppRunner.texts(main.getWindow().getDecorView());
        // The collected texts are used as the failure message, so a failure shows what was
        // actually on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3D画展", "3D展馆", "活动展览", "我的")));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("threedpainting").isVisible());
    }

    /** J02: phone + password login stores token and profile; getInfo (needs the token cookie) filled userid and lableType; the password is not logged. */
    @Test
    public void loginStoresTokenAndProfile() {
        // login returns only after LoginActivity is finishing, so the stored values below are
        // already written.
        LoginActivity login = AppRunner.login("13800138000", "abc123");
        assertTrue(login.isFinishing());
        // Joining with "" turns the returned Object into a string before the empty check.
        assertFalse(("" + SPUtils.get("token", "")).isEmpty());
        assertEquals("101", SPUtils.get("userid", ""));
        assertEquals("1", SPUtils.get("lableType", ""));
        assertEquals("林岚", SPUtils.get("name", ""));
        assertEquals("true", SPUtils.get("isrefreshpavi", ""));
        // No next activity: a user who already has an identity simply returns to the previous
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Scans every log line Robolectric captured for the typed password.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains("abc123"));
        }
    }

    /** J03: the WeChat button shows a progress dialog that the sign-in stand-in closes again, with no screen change. */
    @Test
    public void wechatButtonShowsAndClosesProgress() {
        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.iv_wechat).performClick();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** J04: the country list comes from the server; a tap hands the code back to the login screen. */
    @Test
    public void countryPickerReturnsCode() {
        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("13800138000");
        login.findViewById(R.id.tv_country).performClick();
        // The country picker is started for a result with request code 100.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        // The picker is launched with the intent the login screen sent, as Android would.
        CountryActivity country = AppRunner.launch(CountryActivity.class, request.intent);
        ListView list = country.findViewById(R.id.list_view);
        // A count of 8 means the server's list has arrived and been loaded into the adapter.
        AppRunner.waitFor(() -> list.getAdapter().getCount() == 8);
        assertTrue(AppRunner.texts(country.getWindow().getDecorView()).containsAll(Arrays.asList("国家代码", "F", "法国", "+33")));
        int index = 0;
        // Scans adapter items for the "+852" entry; an index past the end would throw, failing the
        // test.
        while (!"+852".equals(((Contact) list.getAdapter().getItem(index)).code)) {
            index++;
        }
        list.setSelection(index);
        AppRunner.waitFor(() -> true);
        // After scrolling and one idle pass, the row's child index is its adapter index minus the
        // first visible position.
        View row = list.getChildAt(index - list.getFirstVisiblePosition());
        assertEquals("中国香港", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        assertTrue(country.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
        // Robolectric does not route results by itself, so the picker's result intent is handed
        // back to the login screen here.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(country).getResultIntent());
        assertEquals("+852", ((TextView) login.findViewById(R.id.tv_country)).getText().toString());
        // Choosing a country empties the phone field.
        assertEquals("", phone.getText().toString());
        phone.setText("123456789012345678");
        // Eighteen characters are typed but only 15 are kept, showing the field's length limit
        // after +852 is chosen.
        assertEquals(15, phone.getText().length());
    }

    /** X1: a 401 answer (My page with an expired token) opens LoginActivity. */
    @Test
    public void expiredTokenOpensLogin() {
        SPUtils.put("guide", "true");
        // An invalid token with the guide flag set sends the app straight to the tabs, so the
        // server can answer 401 when the My page loads.
        SPUtils.put("token", "expired");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_my).performClick();
        // The application's started intents are checked, not MainActivity's, so the check also
        // holds if the login screen is started from another component.
        AppRunner.waitFor(() -> isLogin(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()));
    }

    private static boolean isLogin(Intent intent) {
        // Matches on the component class name and treats a missing intent as no login.
        return intent != null && LoginActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    /** MainActivity gates: My needs a token; after logout (singleTask) the first tab shows and My needs login again. */
    @Test
    public void myTabNeedsLoginAndLogoutReturnsToFirstTab() {
        SPUtils.put("guide", "true");
        // Built through Robolectric directly so the controller is kept for the newIntent call
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_tab_my).performClick();
        // Without a token, tapping My opens login and never creates the my fragment, so the first
        // tab stays visible.
        assertTrue(isLogin(shadowOf(main).getNextStartedActivity()));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("my"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("threedpainting").isVisible());

        // Logging in on a separate screen stores the token that the existing MainActivity reads on
        // the next tap.
        AppRunner.login("13800138000", "abc123");
        // Clears earlier started intents so the null check below sees only what this tap starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_tab_my).performClick();
        AppRunner.waitFor(() -> true);
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("my");
        assertTrue(my.isVisible());
        assertNull(shadowOf(main).getNextStartedActivity());

        my.getView().findViewById(R.id.iv_setting).performClick();
        Activity setting = AppRunner.follow(main);
        assertTrue(setting instanceof SettingActivity);
        setting.findViewById(R.id.tv_logout).performClick();
        // The latest dialog is the logout confirmation opened by tv_logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("", SPUtils.get("token", ""));
        // Logout removes the token but keeps the guide flag, so the guide is not shown again.
        assertEquals("true", SPUtils.get("guide", ""));
        Intent back = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // newIntent delivers the intent to the existing instance, as a singleTask activity
        // receives it.
        controller.newIntent(back);
        AppRunner.waitFor(() -> true);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("my"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("threedpainting").isVisible());
        main.findViewById(R.id.tv_tab_my).performClick();
        assertTrue(isLogin(shadowOf(main).getNextStartedActivity()));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("my"));
    }

    /** Login input checks in their order, each with its toast and no request; the button turns blue for a full phone and password. */
    @Test
    public void loginInputChecks() {
        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        // Each row holds the phone, the password and the toast expected for them, in the order the
        // screen checks them.
        String[][] cases = {{"", "abc123", "请输入手机号"}, {"12800138000", "abc123", "请输入正确的手机格式"},
                {"13800138000", "", "请输入密码"}, {"13800138000", "abc 123", "请输入正确的密码格式"},
                {"13800138000", "abc密码12", "请输入正确的密码格式"}};
        for (String[] c : cases) {
            ((EditText) login.findViewById(R.id.et_phone)).setText(c[0]);
            ((EditText) login.findViewById(R.id.et_pwd)).setText(c[1]);
            login.findViewById(R.id.btn_login).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No dialog appeared during the five clicks, so none of them went on to a request.
        assertNull(ShadowDialog.getLatestDialog());
        View button = login.findViewById(R.id.btn_login);
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380013800");
        assertEquals(R.drawable.box_shape_white_20dp, shadowOf(button.getBackground()).getCreatedFromResId());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        assertEquals(R.drawable.box_shape_blue_20dp, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.line_white, shadowOf(login.findViewById(R.id.view_line_pwd).getBackground()).getCreatedFromResId());
    }

    /** A refused login shows the server's message in one DefaultDialog, reused for the next failure. */
    @Test
    public void refusedLoginShowsServerMessage() {
        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong99");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the server's refusal to arrive and appear in a DefaultDialog.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DefaultDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("密码错误", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13910000099");
        login.findViewById(R.id.btn_login).performClick();
        // The identity check proves the same dialog object is shown again with the new message.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() == dialog && dialog.isShowing());
        assertEquals("该手机号未注册", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Neither refused attempt stored a token.
        assertEquals("", SPUtils.get("token", ""));
    }

    /** Login branches: another country code is sent as shown (+852, no format check); a user without identity goes to SelectIDActivity. */
    @Test
    public void loginBranches() {
        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_country).performClick();
        // A country result is delivered directly instead of running the picker; the started intent
        // stands in as the request.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("countrycode", "+852"));
        ((EditText) login.findViewById(R.id.et_phone)).setText("91234567");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        AppRunner.waitFor(login::isFinishing);
        // With +852, an 8-digit number is sent without the mainland format check, and the server's
        // user 104 is stored.
        assertEquals("104", SPUtils.get("userid", ""));

        // Clearing the preferences logs the first user out before registering a new one.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        String phone = "13910000001";
        // blockingFirst runs each API call synchronously. The code the server issued for this
        // phone is then read back from the server for registration.
        ApiUtils.getApi().getRegisterCode(phone, "").blockingFirst();
        assertEquals(200, ApiUtils.getApi().Register(phone, AppRunner.server().lastCode(phone), "abc123", "t1", "")
                .blockingFirst().getCode());
        LoginActivity fresh = AppRunner.login(phone, "abc123");
        Intent next = shadowOf(fresh).getNextStartedActivity();
        assertEquals(SelectIDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        // A fresh user has no identity, so login opens SelectIDActivity with type "1" and stores
        // no lableType.
        assertEquals("", SPUtils.get("lableType", ""));
    }
}
