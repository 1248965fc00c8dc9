/*
 * Starts LaunchActivity with a launcher intent, then in a loop builds whichever activity the
 * current screen starts. Each time, waitForNext polls for that intent for up to three seconds. The
 * screen that starts no successor is printed by printTexts, a depth-first walk that skips hidden
 * subtrees. It is then drawn into a bitmap after a forced measure and layout. The API server is
 * bound before launch and stopped in finally, so a failure anywhere still frees its port.
 */
package com.solvodex.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvodex.student.Activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as the phone's launcher would, against the API server replacement at the
 * address of the api_url setting, follows the screens it opens by itself and prints the one it
 * lands on, saving a picture of it to target/start.png. Run with -Dphone=... -Dpassword=... to
 * start with that saved login. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Binds the server to the port of the configured apiUrl rather than a free one, since the
        // app keeps that address here; URI.getPort gives -1 when the URL names no port.
        ApiServer server = new ApiServer(URI.create(WGApplication.apiUrl).getPort());
        try {
            if (System.getProperty("phone") != null) {
                // The saved login is written before the first activity is built, so a screen that
                // reads userInfo at start finds it; commit writes synchronously, and the password
                // defaults to an empty string when only phone is given.
                RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                        .putString("USER_NAME", System.getProperty("phone"))
                        .putString("PASSWORD", System.getProperty("password", "")).commit();
            }
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
            Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            // Two seconds of looper time let posts delayed by up to that long run before the first
            // check for a started screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next;
            while ((next = waitForNext(screen)) != null) {
                // Loads the started activity's class by the name in the intent's component and
                // builds it with that same intent, so its extras reach the new screen.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            System.out.println("Screen: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            printTexts(root);
            // The decor view is measured and laid out by hand at exactly 1080 by 1920, so it has a
            // size to draw into the bitmap of the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target folder must already exist, since FileOutputStream does not create
            // folders.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            server.stop();
        }
    }

    /** The next screen the activity opens within three seconds, or null. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Each round idles the main looper, which runs what the screen posted, then checks the
        // shadow's record of started intents; the 20 ms sleep gives background threads time to
        // deliver results.
        long deadline = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // Null ends the loop in start, which makes this activity the landing screen.
        return null;
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there without
        // visiting its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint; a null hint prints as the word null through
            // String.valueOf.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            System.out.println("  " + text.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
