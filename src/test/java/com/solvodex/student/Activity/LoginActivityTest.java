/*
 * Exercises the login screen in four ways: phone and password through logInWith, input checks that
 * fire before any request, a refused password, and a QQ login. Success shows in three places: the
 * started LogoActivity, the user in WGApplication.userModel, and the keys saved in userInfo. For
 * the QQ case the account is set on the SDK before the tap and cleared after every test.
 */
package com.solvodex.student.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solvodex.student.AppTest;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @After
    public void signOutOfQq() {
        Tencent.setAccount(null, null, null, null);
    }

    @Test
    public void phoneAndPasswordLogIn() {
        LoginActivity activity = logInWith("13900139000", "654321");
        Intent next = waitForStart(activity);
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        waitFor("the user", () -> "李同学".equals(WGApplication.userModel.get(0).getName()));
        SharedPreferences saved = context().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A successful phone login saves both the phone and the password, the same keys the splash
        // screen reads at start.
        assertEquals("13900139000", saved.getString("USER_NAME", ""));
        assertEquals("654321", saved.getString("PASSWORD", ""));
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        // Ten digits fail the phone check. The toast is read at once without waiting, since no
        // request is made.
        logInWith("1380013800", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        LoginActivity activity = logInWith("13800138000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = logInWith("13800138000", "123457");
        waitForToast("您的账号或者密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login must leave no password saved.
        assertFalse(context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).contains("PASSWORD"));
    }

    @Test
    public void qqAccountLogsInAndIsRemembered() {
        Tencent.setAccount("qq-new-openid", "小明", "男", "http://127.0.0.1/face.png");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.qq_login);
        Intent next = waitForStart(activity);
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("qq-new-openid", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("QQ_OPPID", ""));
        assertEquals("小明", WGApplication.userModel.get(0).getName());
        // LogoActivity is set up with the started intent before the check that the login screen is
        // finishing.
        Robolectric.buildActivity(LogoActivity.class, next).setup();
        assertTrue(activity.isFinishing());
    }
}
