/*
 * Checks the screens reached from the my page: the about text, feedback, daily sign-in, the list
 * of answered banks and the service phone dialog. Results are read from view text, toasts, the
 * server's tables and the next started intent.
 */
package com.solvodex.student.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solvodex.student.AppTest;
import com.solvodex.student.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyEntriesTest extends AppTest {

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.activity_about_version)).getText().toString());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(feedback, R.id.activity_feedback_send);
        // An empty feedback is refused at once, so the toast is read without waiting.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.activity_feedback_edit)).setText("题目解析可以更详细");
        click(feedback, R.id.activity_feedback_send);
        waitFor("the screen to close", feedback::isFinishing);
        // The sent text is stored as the content of the first feedback row.
        assertEquals("题目解析可以更详细", server.table("feedback").get(0).get("content"));
    }

    @Test
    public void signInOncePerDay() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView text = signIn.findViewById(R.id.activity_sign_in_text);
        click(signIn, R.id.activity_sign_in_button);
        waitFor("the sign-in", () -> text.getText().toString().equals("签到成功，累计签到1天"));
        click(signIn, R.id.activity_sign_in_button);
        waitForToast("今天已经签到过了");
        // The second tap adds no row; the table holds only the first sign-in.
        assertEquals(1, server.table("signins").size());
    }

    @Test
    public void answeredBanksAreListed() {
        YetQuestionActivity yet = Robolectric.buildActivity(YetQuestionActivity.class).setup().get();
        waitFor("the banks", () -> findText(yet.getWindow().getDecorView(), "行测言语理解") != null);
        // Only answered banks are listed, and the unanswered one is absent.
        assertFalse(findText(yet.getWindow().getDecorView(), "行测常识判断") != null);
    }

    @Test
    public void servicePhoneOpensTheDialer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.activity_main_my);
        clickText(main, "客服电话");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dial intent comes from the positive button of the dialog that the service entry
        // opens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals("tel:5550100", dial.getDataString());
    }
}
