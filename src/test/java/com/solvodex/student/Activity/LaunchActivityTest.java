/*
 * Starts the splash screen with different logins already saved in userInfo and checks which screen
 * it opens next. A good phone and password or a known WeChat openid leads to LogoActivity. An
 * empty or phone-only save, or an unknown QQ openid, leads to LoginActivity. A wrong saved
 * password keeps the splash in place. The last test checks the push registration that the server
 * records.
 */
package com.solvodex.student.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solvodex.student.AppTest;
import com.solvodex.student.WGApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchActivityTest extends AppTest {

    /**
     * saved holds key/value pairs in turn. For example, (USER_NAME, a, PASSWORD, b) writes one
     * entry at i = 0 and one at i = 2. An odd count makes saved[i + 1] run past the end and throw
     * ArrayIndexOutOfBoundsException.
     */
    private LaunchActivity launch(String... saved) {
        SharedPreferences.Editor editor = context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < saved.length; i += 2) {
            editor.putString(saved[i], saved[i + 1]);
        }
        // commit writes synchronously, so the values are in place before setup starts the activity
        // below.
        editor.commit();
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        pass(2000);
        return controller.get();
    }

    @Test
    public void savedPhoneAndPasswordLogInAndOpenLogo() {
        LaunchActivity activity = launch("USER_NAME", "13900139000", "PASSWORD", "654321");
        Intent next = waitForStart(activity);
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", WGApplication.userModel.get(0).getId());
        assertEquals("李同学", WGApplication.userModel.get(0).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingOrAPhoneAloneSavedOpensLogin() {
        LaunchActivity activity = launch();
        // The intent is read directly, without waitForStart, so the move to the login screen must
        // already have happened by the time launch returns.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isid", false));
        // The first launch saved nothing, so the preferences here hold only the phone, and that
        // alone does not log in.
        LaunchActivity phoneOnly = launch("USER_NAME", "13800138000");
        assertEquals(LoginActivity.class.getName(), shadowOf(phoneOnly).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongSavedPasswordKeepsTheSplash() {
        LaunchActivity activity = launch("USER_NAME", "13800138000", "PASSWORD", "wrong");
        waitForToast("您的账号或者密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownQqOpenidClearsTheSavedLogin() {
        LaunchActivity activity = launch("QQ_OPPID", "nobody");
        Intent next = waitForStart(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Every saved key is gone, not only the rejected openid.
        assertTrue(context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void knownWeChatOpenidOpensLogo() {
        LaunchActivity activity = launch("WX_OPPID", "wx_demo_openid");
        Intent next = waitForStart(activity);
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushRequestIsSignedBeforeItsMessage() {
        launch();
        waitFor("the push request", () -> !server.pushes.isEmpty());
        Map<String, Object> push = server.pushes.get(0);
        // The server records whether each push request was signed. The first one must be signed
        // and must also carry msg.
        assertEquals(true, push.get("signed"));
        assertTrue(push.containsKey("msg"));
        assertFalse(WGApplication.client_id.isEmpty());
    }
}
