/*
 * Robolectric tests for the password and phone screens: resetting a forgotten password from the
 * login screen, changing the password from settings, changing the phone from the profile, and the
 * reset screen's input checks. Accounts are created and checked through RegisterFlowTest's
 * helpers. Its login returns null on success and the error text otherwise, so each change is
 * confirmed by logging in with the new and the old values. changePassword holds the steps both
 * password screens share: request a code, type it and the new password, confirm, and wait for the
 * screen to finish.
 */
package com.lorsavik.yiwei.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.login.ResetPwdActivity;
import com.lorsavik.yiwei.ui.my.activity.EditUserInfoActivity;
import com.lorsavik.yiwei.ui.my.activity.SettingActivity;
import com.lorsavik.yiwei.ui.my.activity.UpdataPwdActivity;
import com.lorsavik.yiwei.ui.my.activity.UpdatePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lorsavik.yiwei.login.RegisterFlowTest.login;
import static com.lorsavik.yiwei.login.RegisterFlowTest.register;
import static com.lorsavik.yiwei.login.RegisterFlowTest.requestCode;
import static com.lorsavik.yiwei.login.RegisterFlowTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest {

    @Before
    public void setUp() {
        AppRunner.server();
    }

    /** Fills code and new password on a password screen and confirms; returns once the screen has closed. */
    private static void changePassword(Activity a, String phone, String pwd) {
        // requestCode asks for a code for the phone and returns it, so the typed code is one the
        // server accepts.
        type(a, R.id.et_code, requestCode(a, phone));
        type(a, R.id.et_pwd, pwd);
        a.findViewById(R.id.tv_comfir).performClick();
        // The screen finishes only after the server accepts the change, so waiting on isFinishing
        // waits for that answer before the toast is checked.
        AppRunner.waitFor(a::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
    }

    /** J06: forgot password from the login screen; the phone comes back and the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        register("+86", "13920000016", "abc123");
        LoginActivity l = AppRunner.launch(LoginActivity.class, new Intent());
        type(l, R.id.et_phone, "13920000016");
        l.findViewById(R.id.tv_forgotpwd).performClick();
        // peek leaves the intent in the queue, so follow below can still start the reset screen
        // while this intent is kept for delivering the result later.
        Intent asked = shadowOf(l).peekNextStartedActivity();
        Activity reset = AppRunner.follow(l);
        assertEquals(ResetPwdActivity.class, reset.getClass());
        // The reset screen comes prefilled with the phone typed on the login screen and the +86
        // country code.
        assertEquals("13920000016", ((TextView) reset.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("+86", ((TextView) reset.findViewById(R.id.tv_country)).getText().toString());
        changePassword(reset, "13920000016", "new456");
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // Hands the reset screen's result back to the login screen by hand; after that, only the
        // new password is typed before logging in.
        shadowOf(l).receiveResult(asked, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        type(l, R.id.et_pwd, "new456");
        l.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is the sign that the new password was accepted.
        AppRunner.waitFor(l::isFinishing);
    }

    /** J30: a password changed in settings logs in, the old one no longer does. */
    @Test
    public void changePasswordFromSettings() {
        register("+86", "13920000030", "abc123");
        SettingActivity settings = AppRunner.launch(SettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_updata_pwd).performClick();
        Activity a = AppRunner.follow(settings);
        assertEquals(UpdataPwdActivity.class, a.getClass());
        // Unlike the reset screen, this screen is not prefilled, so the phone is typed before the
        // shared steps.
        type(a, R.id.et_phone, "13920000030");
        changePassword(a, "13920000030", "new789");
        assertNull(login("+86", "13920000030", "new789"));
        // The old password now fails with the server's 密码错误 message.
        assertEquals("密码错误", login("+86", "13920000030", "abc123"));
    }

    /** J33: the phone row of the profile opens UpdatePhoneActivity; the new phone logs in, the old one is gone. */
    @Test
    public void changePhone() {
        register("+86", "13920000033", "abc123");
        // The user is logged in first, so EditUserInfoActivity opens for this account.
        assertNull(login("+86", "13920000033", "abc123"));
        EditUserInfoActivity edit = AppRunner.launch(EditUserInfoActivity.class, new Intent());
        edit.findViewById(R.id.ll_phone).performClick();
        Activity a = AppRunner.follow(edit);
        assertEquals(UpdatePhoneActivity.class, a.getClass());
        type(a, R.id.et_phone, "13920000034");
        type(a, R.id.et_code, requestCode(a, "13920000034"));
        a.findViewById(R.id.tv_comfir).performClick();
        AppRunner.waitFor(a::isFinishing);
        assertEquals("修改手机号成功", ShadowToast.getTextOfLatestToast());
        assertNull(login("+86", "13920000034", "abc123"));
        // After the change the old number reads as unregistered, so the account moved rather than
        // being copied.
        assertEquals("该手机号未注册", login("+86", "13920000033", "abc123"));
    }

    /** Reset input checks: phone format, special/Chinese password chars, missing code sends nothing, a wrong code shows the server's message. */
    @Test
    public void resetInputChecksAndWrongCode() {
        // 12920000017 starts with 12, which fails the phone format check.
        Activity a = AppRunner.launch(ResetPwdActivity.class, new Intent().putExtra("county", "+86").putExtra("phone", "12920000017"));
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_code, "0000");
        type(a, R.id.et_pwd, "abc123");
        // Toasts are reset before each click, so the latest toast comes from this click and not
        // from an earlier one with the same text.
        ShadowToast.reset();
        a.findViewById(R.id.tv_comfir).performClick();
        // The phone is checked before the code and password, so the same format toast comes back
        // even with both filled in.
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13920000017");
        // A symbol and Chinese characters in the password are each refused; the password is passed
        // as the assertion message, so a failure names the input.
        for (String pwd : new String[]{"abc!123", "abc密码123"}) {
            ShadowToast.reset();
            type(a, R.id.et_pwd, pwd);
            a.findViewById(R.id.tv_comfir).performClick();
            assertEquals(pwd, "请输入正确的密码格式", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_code, "");
        a.findViewById(R.id.tv_comfir).performClick();
        // Gives waitFor one pass with a condition that is already met, so that any toast from the
        // click would have appeared before the count is checked.
        AppRunner.waitFor(() -> true);
        // An empty code makes the click do nothing visible: no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        type(a, R.id.et_code, "0000");
        a.findViewById(R.id.tv_comfir).performClick();
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // 0000 passes the local checks, so the server's wrong-code message is shown and the screen
        // stays open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
