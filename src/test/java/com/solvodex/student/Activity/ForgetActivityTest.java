/*
 * Drives the password-reset screen against the test server. A code is requested for a phone, the
 * server's stored SMS code is read back, and the form is submitted with that code. Each outcome is
 * judged by its toast, by whether the screen finishes, and by logsIn with the old and the new
 * password.
 */
package com.solvodex.student.Activity;

import android.widget.EditText;
import android.widget.TextView;

import com.solvodex.student.AppTest;
import com.solvodex.student.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetActivityTest extends AppTest {

    /**
     * Sets up a fresh screen and fills its phone field before any button is tapped. The field's id
     * comes from the login layout.
     */
    private ForgetActivity open(String tel) {
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.activity_login_number_edit)).setText(tel);
        return activity;
    }

    private void send(ForgetActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.activity_forget_code_edit)).setText(code);
        ((EditText) activity.findViewById(R.id.activity_forget_pass_edit)).setText(password);
        // Code and password are both filled in before the pause and the tap, so the screen has
        // both values when the button is handled.
        pass(1000);
        click(activity, R.id.activity_forget_button);
    }

    @Test
    public void newPasswordReplacesTheOldOne() {
        ForgetActivity activity = open("13800138000");
        click(activity, R.id.activity_forget_code_text);
        waitFor("the SMS code", () -> server.smsCode("13800138000") != null);
        TextView button = activity.findViewById(R.id.activity_forget_code_text);
        pass(1000);
        // Once the code is sent, the code button shows a countdown ending in the resend suffix
        // instead of its first label.
        assertTrue(button.getText().toString().endsWith("s后重新发送"));
        send(activity, server.smsCode("13800138000"), "newpass");
        waitForToast("修改成功");
        assertTrue(activity.isFinishing());
        // 123456 is the account's password before the reset. After the reset it must fail, while
        // the new password works.
        assertFalse(logsIn("13800138000", "123456"));
        assertTrue(logsIn("13800138000", "newpass"));
    }

    @Test
    public void unknownPhoneAndWrongCodeAreRefused() {
        ForgetActivity unknown = open("13511112222");
        click(unknown, R.id.activity_forget_code_text);
        waitForToast("该用户不存在");
        // No SMS code is stored for an unknown phone, so the refusal comes before any code is
        // sent.
        assertEquals(null, server.smsCode("13511112222"));

        ForgetActivity activity = open("13800138000");
        click(activity, R.id.activity_forget_code_text);
        waitFor("the SMS code", () -> server.smsCode("13800138000") != null);
        // Picks a code that cannot match: if the server's code is 000000 it sends 111111,
        // otherwise it sends 000000.
        send(activity, "000000".equals(server.smsCode("13800138000")) ? "111111" : "000000", "newpass");
        waitForToast("您的验证码错误");
        // The right code with an empty password is still refused, so the password check does not
        // depend on the code failing first.
        send(activity, server.smsCode("13800138000"), "");
        waitForToast("新密码不能为空");
        assertFalse(activity.isFinishing());
        // Neither refused attempt changed the stored password.
        assertTrue(logsIn("13800138000", "123456"));
    }
}
