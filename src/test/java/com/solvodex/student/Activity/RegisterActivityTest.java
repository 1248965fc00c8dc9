/*
 * Drives the registration screen under Robolectric against the test API server. Each test fills in
 * phone and password, taps the code button and reads the SMS code that the server recorded for
 * that phone, then submits it. The tests cover a full sign-up followed by a login, the
 * sixty-second countdown on the code button, and refusals for a wrong code and for a phone that is
 * already taken.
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

public class RegisterActivityTest extends AppTest {

    /**
     * Builds and sets up a fresh activity, then fills in phone and password; the code field is
     * left for register to fill.
     */
    private RegisterActivity open(String tel, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.activity_register_number_edit)).setText(tel);
        ((EditText) activity.findViewById(R.id.activity_register_pass_edit)).setText(password);
        return activity;
    }

    private void register(RegisterActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.activity_register_code_edit)).setText(code);
        pass(1000);
        click(activity, R.id.activity_register_button);
    }

    @Test
    public void newPhoneRegistersAndLogsIn() {
        RegisterActivity activity = open("13612345678", "secret");
        click(activity, R.id.activity_register_code_textView);
        // The code is asked of the server asynchronously, so the test polls the server until it
        // has recorded a code for this phone.
        waitFor("the SMS code", () -> server.smsCode("13612345678") != null);
        register(activity, server.smsCode("13612345678"));
        // Success shows as the activity finishing; the login check then proves that the account
        // was stored with this password.
        waitFor("the screen to close", activity::isFinishing);
        assertTrue(logsIn("13612345678", "secret"));
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() {
        // "12345" has too few digits for a phone number, so the first tap is expected to give the
        // invalid-number toast.
        RegisterActivity activity = open("12345", "secret");
        click(activity, R.id.activity_register_code_textView);
        waitForToast("请输入正确的手机号码");
        ((EditText) activity.findViewById(R.id.activity_register_number_edit)).setText("13612345678");
        pass(1000);
        click(activity, R.id.activity_register_code_textView);
        TextView button = activity.findViewById(R.id.activity_register_code_textView);
        // One second into the countdown, the label should end with the seconds-left suffix, and
        // the button should be disabled and coloured textcol.
        pass(1000);
        assertTrue(button.getText().toString().endsWith("s后重新发送"));
        assertFalse(button.isEnabled());
        assertEquals(activity.getResources().getColor(R.color.textcol), button.getCurrentTextColor());
        // After another sixty seconds the countdown is over, and label, enabled state and Lakeblue
        // colour are back.
        pass(60000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(activity.getResources().getColor(R.color.Lakeblue), button.getCurrentTextColor());
    }

    @Test
    public void wrongCodeAndTakenPhoneAreRefused() {
        RegisterActivity activity = open("13612345678", "secret");
        click(activity, R.id.activity_register_code_textView);
        waitFor("the SMS code", () -> server.smsCode("13612345678") != null);
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000, else
        // 000000.
        register(activity, "000000".equals(server.smsCode("13612345678")) ? "111111" : "000000");
        waitForToast("您的验证码错误");

        // 13800138000 is the seed's demo user's phone, so the server still sends a code but
        // refuses the registration, and the screen stays open.
        RegisterActivity taken = open("13800138000", "secret");
        click(taken, R.id.activity_register_code_textView);
        waitFor("the SMS code", () -> server.smsCode("13800138000") != null);
        register(taken, server.smsCode("13800138000"));
        waitForToast("该手机号已注册");
        assertFalse(taken.isFinishing());
    }
}
