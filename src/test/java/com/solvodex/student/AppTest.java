package com.solvodex.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Activity.LoginActivity;
import com.solvodex.student.Model.UserModel;
import com.solvodex.student.Tool.GetuiSdkHttpPost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import pay.PayClient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API server replacement that the app is pointed at, logged in as
 * the seed's demo user (as the login screens leave it) and with payments unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for every test, so no test sees accounts or codes left by another.
        server = new ApiServer(0);
        // These addresses are static and are set before any screen is built, so every request this
        // test sends reaches this server.
        WGApplication.apiUrl = server.url();
        GetuiSdkHttpPost.pushUrl = server.url() + "push";
        // A one-element list holding the demo user with phone 13800138000, as the login screens
        // leave it.
        WGApplication.userModel = new Gson().fromJson("[{\"id\":\"1\",\"tel\":\"13800138000\",\"name\":\"张同学\"}]",
                new TypeToken<List<UserModel>>() {
                }.getType());
        // Static state would otherwise carry over from an earlier test.
        WGApplication.ressModels = null;
    }

    @After
    public void stopServer() {
        server.stop();
        // The paid flag is static in PayClient; it is reset so the next test starts unpaid.
        PayClient.setPaid(false);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock deadline, not looper time. The condition is checked first, so one that
        // already holds returns without running the looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            // Runs what is due on the looper now; the sleep gives HTTP threads time to post their
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the given time pass on the main looper. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, and an older toast with the same text satisfies this at
        // once; logsIn resets toasts for that reason.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and returns its intent. */
    protected static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity hands each started intent out once, so the one found is kept in
        // the array for returning.
        waitFor("an activity to start", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The shown view whose text is the given one, or null. */
    protected static View findText(View view, String text) {
        // isShown needs the view and all its parents visible, so hidden views with the same text
        // are passed over. The search is depth-first and takes the first match in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a view with the text shows, then taps it, or the nearest clickable view holding it. */
    protected static void clickText(Activity activity, String text) {
        View[] found = new View[1];
        waitFor("text " + text, () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        View view = found[0];
        // Climbs to the first clickable parent; if there is none, the topmost view is tapped
        // anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the login screen and taps login with this phone and password. */
    protected static LoginActivity logInWith(String tel, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_number_edit)).setText(tel);
        ((EditText) login.findViewById(R.id.activity_logins_pass_edit)).setText(password);
        click(login, R.id.activity_login_button);
        return login;
    }

    /** Whether the login screen takes this phone and password. */
    protected static boolean logsIn(String tel, String password) {
        // A refusal toast from an earlier try must not be taken for this one's answer.
        ShadowToast.reset();
        LoginActivity login = logInWith(tel, password);
        // Either a closed login screen or the refusal toast ends the wait; any other answer makes
        // the test time out after ten seconds.
        waitFor("the login answer", () -> login.isFinishing() || "您的账号或者密码错误".equals(
                ShadowToast.getTextOfLatestToast()));
        return login.isFinishing();
    }

    /** Taps the view; the looper then runs what the tap posted (ButterKnife's debounce reset among it). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
