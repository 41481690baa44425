/*
 * Drives the registration, identity choice, profile and login screens in Robolectric against the
 * server from AppRunner.server(), checking what each screen stores, shows and starts. The public
 * static helpers chain into a full flow: register launches RegisterActivity, answers the country
 * picker when needed, fetches the SMS code the server recorded for the phone, fills the form and
 * waits until the activity has queued its next screen. Tests then move on with AppRunner.follow,
 * or read the queued intent directly. Each test that registers uses a different phone number.
 */
package com.lorsavik.yiwei.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.dialog.DefaultDialog;
import com.lorsavik.yiwei.ui.my.activity.AgreementActivity;
import com.lorsavik.yiwei.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

    @Before
    public void setUp() {
        // Makes sure AppRunner.server() is running before any activity in the test sends a
        // request; the returned value is not needed here.
        AppRunner.server();
    }

    /**
     * Sets the text directly with setText, so text watchers on the field fire but no key events
     * are sent.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the country code and answers the picker with {@code code}. */
    public static void pickCountry(Activity a, String code) {
        a.findViewById(R.id.tv_country).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The click must start CountryActivity; otherwise the test fails here, before any result
        // is faked.
        assertEquals(CountryActivity.class.getName(), pick.getComponent().getClassName());
        // Delivers the result to the activity's onActivityResult as if CountryActivity had
        // returned the code in the countrycode extra.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("countrycode", code));
    }

    /** Taps "get code" and returns the SMS code the server made. */
    public static String requestCode(Activity a, String phone) {
        // Resets first so that a toast left over from an earlier step cannot end the wait below.
        ShadowToast.reset();
        a.findViewById(R.id.tv_code).performClick();
        // The answer comes back through a network call, so this polls until the success toast
        // appears instead of waiting a fixed time.
        AppRunner.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code back from the server's record for this phone, so no SMS is needed; it is
        // read only after the toast, once the server has made the code.
        return AppRunner.server().lastCode(phone);
    }

    /** Registers through RegisterActivity; returns it once it has started the next screen. */
    public static RegisterActivity register(String country, String phone, String pwd) {
        RegisterActivity a = AppRunner.launch(RegisterActivity.class, new Intent());
        // +86 is treated as the screen's preselected country, so the picker is used only for other
        // codes.
        if (!"+86".equals(country)) {
            pickCountry(a, country);
        }
        // The phone is typed before requestCode because the code button validates the phone field
        // (see registerInputChecks).
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_code, requestCode(a, phone));
        type(a, R.id.et_pwd, pwd);
        // The user name is 测试 followed by the phone from index 7 on; for 13920000001 that gives
        // 测试0001. The phone needs at least seven characters or substring throws.
        type(a, R.id.et_username, "测试" + phone.substring(7));
        a.findViewById(R.id.tv_register).performClick();
        // peek leaves the intent queued, so callers can still take it with getNextStartedActivity
        // or follow it.
        AppRunner.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    /** Logs in through LoginActivity; null when it worked, else the message of the failure dialog. */
    public static String login(String country, String phone, String pwd) {
        LoginActivity l = AppRunner.launch(LoginActivity.class, new Intent());
        if (!"+86".equals(country)) {
            pickCountry(l, country);
        }
        type(l, R.id.et_phone, phone);
        type(l, R.id.et_pwd, pwd);
        l.findViewById(R.id.btn_login).performClick();
        // A successful login finishes LoginActivity and a failed one shows a DefaultDialog; either
        // one ends the wait.
        AppRunner.waitFor(() -> l.isFinishing() || ShadowDialog.getLatestDialog() instanceof DefaultDialog);
        // On failure, the message is taken from the dialog's tv_title. For example, the same phone
        // under +86 instead of +852 gives 该手机号未注册.
        return l.isFinishing() ? null : ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    public static void tap(RecyclerView rv, int position) {
        // findViewByPosition gives null for rows that are not laid out, so position must be a row
        // that is currently on screen.
        AppRunner.tap(rv.getLayoutManager().findViewByPosition(position));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** J05: register with the SMS code: token stored, identity selection opened; the two spans open the agreements. */
    @Test
    public void registerWithSmsCode() {
        RegisterActivity a = register("+86", "13920000001", "abc123");
        // A non-empty token shows that registering also signed the user in.
        assertNotEquals("", SPUtils.get("token", ""));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectIDActivity.class.getName(), next.getComponent().getClassName());
        // Registering opens the identity choice with type 1; chooseIdentity shows that type 1
        // gives the list that ends in 机构.
        assertEquals("1", next.getStringExtra("type"));

        TextView privacy = a.findViewById(R.id.tv_privacy);
        Spanned text = (Spanned) privacy.getText();
        List<String> seen = new ArrayList<>();
        // Clicks each ClickableSpan in the order getSpans returns them. Each click must start
        // AgreementActivity, and the span's own text plus the name and url extras are recorded.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(privacy);
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), open.getComponent().getClassName());
            seen.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " " + open.getStringExtra("name") + " " + open.getStringExtra("url"));
        }
        // Order and content are both checked: the privacy policy first, then the user agreement.
        assertEquals(Arrays.asList("《艺维隐私政策》 艺维隐私政策 https://www.showroom.example/protocol/privacy.html",
                "《艺维用户协议》 艺维用户协议 https://www.showroom.example/protocol/user.html"), seen);
    }

    /** J07: the identity lists for users without / with an organisation; a choice goes on with its extras. */
    @Test
    public void chooseIdentity() {
        SelectIDActivity s = AppRunner.launch(SelectIDActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView rv = s.findViewById(R.id.recyclerview);
        // Type 1 lists four identities, read from the visible rows.
        assertEquals(Arrays.asList("少儿", "收藏家", "个人", "机构"), AppRunner.texts(rv));
        s.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择身份", toast());
        // Next with nothing chosen only shows the toast and starts no screen.
        assertNull(shadowOf(s).getNextStartedActivity());
        // Row 2 is 个人; it goes on with status 2 and threeandfour 4.
        tap(rv, 2);
        s.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(s).peekNextStartedActivity();
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("status", -1));
        assertEquals(4, next.getIntExtra("threeandfour", -1));
        Activity p = AppRunner.follow(s);
        // The chosen identity's name appears on the next screen, and the label field is visible
        // for it.
        assertTrue(AppRunner.texts(p.getWindow().getDecorView()).contains("个人"));
        assertTrue(p.findViewById(R.id.tv_label).isShown());

        // Type 0 gives a different list of three. Row 1, 设计师, goes on with status 1 and
        // threeandfour 3.
        SelectIDActivity member = AppRunner.launch(SelectIDActivity.class, new Intent().putExtra("type", "0"));
        rv = member.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("艺术家", "设计师", "少儿"), AppRunner.texts(rv));
        tap(rv, 1);
        member.findViewById(R.id.tv_next).performClick();
        next = shadowOf(member).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("status", -1));
        assertEquals(3, next.getIntExtra("threeandfour", -1));
    }

    /** J08: after registering, an organisation picks its label from the dialog; getInfo gives type 2 and the label, MainActivity opens. */
    @Test
    public void completeProfile() {
        // follow moves from RegisterActivity to SelectIDActivity; row 3 of the type 1 list is 机构.
        Activity s = AppRunner.follow(register("+86", "13920000008", "abc123"));
        tap((RecyclerView) s.findViewById(R.id.recyclerview), 3);
        s.findViewById(R.id.tv_next).performClick();
        Activity p = AppRunner.follow(s);
        p.findViewById(R.id.tv_label).performClick();
        // tv_label opens a dialog whose rows come from the server, so the test waits until at
        // least one row is laid out.
        RecyclerView labels = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        AppRunner.waitFor(() -> labels.getChildCount() > 0);
        // Compares the adapter's data rather than the visible rows, so every label is checked.
        assertEquals(Arrays.asList("画廊", "教育机构", "设计机构", "美术馆", "拍卖行"), ((BaseQuickAdapter) labels.getAdapter()).getData());
        tap(labels, 2);
        // Tapping row 2 puts 设计机构 into the profile screen's tv_label.
        assertEquals("设计机构", ((TextView) p.findViewById(R.id.tv_label)).getText().toString());
        type(p, R.id.et_country, "中国");
        type(p, R.id.et_city, "杭州");
        p.findViewById(R.id.tv_comfir).performClick();
        AppRunner.waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // The stored keys are spelled lableType and label as they stand; lableType 2 marks the
        // organisation.
        assertEquals("2", SPUtils.get("lableType", ""));
        assertEquals("设计机构", SPUtils.get("label", ""));
        assertFalse("".equals(SPUtils.get("userid", "")));
        // The new account then logs in with its password: login returns null.
        assertNull(login("+86", "13920000008", "abc123"));
    }

    /** An identity without sub-labels (collector) is saved under its own name as a person (type 1). */
    @Test
    public void identityWithoutLabelSavesItsName() {
        Activity s = AppRunner.follow(register("+86", "13920000009", "abc123"));
        // Row 1 of the type 1 list is 收藏家.
        tap((RecyclerView) s.findViewById(R.id.recyclerview), 1);
        s.findViewById(R.id.tv_next).performClick();
        Activity p = AppRunner.follow(s);
        // No label field is shown for this identity, so confirm is tapped without typing a country
        // or city.
        assertFalse(p.findViewById(R.id.tv_label).isShown());
        p.findViewById(R.id.tv_comfir).performClick();
        AppRunner.waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        assertEquals("1", SPUtils.get("lableType", ""));
        assertEquals("收藏家", SPUtils.get("label", ""));
    }

    /** Registration input checks: phone format, special/Chinese password chars; short password or missing code send nothing. */
    @Test
    public void registerInputChecks() {
        RegisterActivity a = AppRunner.launch(RegisterActivity.class, new Intent());
        // 12920000002 fails the phone format; both the code button and register refuse it with the
        // same toast.
        type(a, R.id.et_phone, "12920000002");
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机格式", toast());
        type(a, R.id.et_code, "1234");
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_username, "名字");
        a.findViewById(R.id.tv_register).performClick();
        assertEquals("请输入正确的手机格式", toast());
        type(a, R.id.et_phone, "13920000002");
        for (String pwd : new String[]{"abc!123", "abc密码123"}) {
            ShadowToast.reset();
            type(a, R.id.et_pwd, pwd);
            a.findViewById(R.id.tv_register).performClick();
            // The password is passed as the assertion message, so a failure names the password
            // that was not refused.
            assertEquals(pwd, "请输入正确的密码格式", toast());
        }
        // After this reset, a five-character password and then an empty code must both be refused
        // without any toast or dialog.
        ShadowToast.reset();
        type(a, R.id.et_pwd, "abc12");
        a.findViewById(R.id.tv_register).performClick();
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_code, "");
        a.findViewById(R.id.tv_register).performClick();
        AppRunner.waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** A wrong SMS code: registration shows the server's message and no token is stored. */
    @Test
    public void wrongCodeIsRefused() {
        RegisterActivity a = AppRunner.launch(RegisterActivity.class, new Intent());
        type(a, R.id.et_phone, "13920000003");
        String code = requestCode(a, "13920000003");
        // Chooses a code that differs from the real one: 1111 if the server made 0000, otherwise
        // 0000.
        type(a, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_username, "名字");
        // Resets so that the wait below sees only the answer to register, not the earlier
        // code-sent toast.
        ShadowToast.reset();
        a.findViewById(R.id.tv_register).performClick();
        AppRunner.waitFor(() -> toast() != null);
        assertEquals("验证码错误", toast());
        assertEquals("", SPUtils.get("token", ""));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The code button counts down from 60 s, not clickable, and is offered again at the end. */
    @Test
    public void codeButtonCountdown() {
        RegisterActivity a = AppRunner.launch(RegisterActivity.class, new Intent());
        TextView code = a.findViewById(R.id.tv_code);
        type(a, R.id.et_phone, "13920000004");
        requestCode(a, "13920000004");
        assertEquals("60s", code.getText().toString());
        // Right after the code is sent, the button shows 60s and cannot be clicked.
        assertFalse(code.isClickable());
        // idleFor moves the main looper's clock forward 30 seconds and runs the ticks in between,
        // leaving 30s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", code.getText().toString());
        // Another 31 seconds (61 in total) takes the countdown past zero, after which the button
        // offers a new code and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取验证码", code.getText().toString());
        assertTrue(code.isClickable());
    }

    /** +852: code, registration and reset go out in the country's own forms; the user logs in only under +852. */
    @Test
    public void otherCountryRegistersUnderItsCode() {
        RegisterActivity a = register("+852", "13920000852", "abc123");
        assertEquals(SelectIDActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(login("+852", "13920000852", "abc123"));
        // The same phone under +86 is a different account, and that one is unregistered.
        assertEquals("该手机号未注册", login("+86", "13920000852", "abc123"));
        // The country goes in the extra spelled county and the phone in phone; the phone is not
        // typed on this screen.
        ResetPwdActivity r = AppRunner.launch(ResetPwdActivity.class, new Intent().putExtra("county", "+852").putExtra("phone", "13920000852"));
        type(r, R.id.et_code, requestCode(r, "13920000852"));
        type(r, R.id.et_pwd, "new852");
        r.findViewById(R.id.tv_comfir).performClick();
        // The reset screen finishing marks success; the new password must then log in under +852.
        AppRunner.waitFor(r::isFinishing);
        assertNull(login("+852", "13920000852", "new852"));
    }
}
