/*
 * Covers the mock-exam screen, LearningActivity, whose apply button text shows the contest's state
 * for a cid: open for applying, applied, running or closed. learning builds the screen with a cid
 * extra, and waitForButton waits for the label the server's answer sets. The last test moves on to
 * the paid analysis class on MKActivity, and to the video player that class opens once bought.
 */
package com.solvodex.student.Activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.example.answer.AnalogyExaminationActivity;
import com.solvodex.student.AppTest;
import com.solvodex.student.R;
import com.solvodex.student.video.JiaoZiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jzvd.JzvdStd;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MockExamTest extends AppTest {

    /**
     * Each call builds a separate screen, so two screens for the same cid can show different
     * states at once.
     */
    private LearningActivity learning(String cid) {
        return Robolectric.buildActivity(LearningActivity.class, new Intent().putExtra("cid", cid)).setup().get();
    }

    private static void waitForButton(LearningActivity activity, String text) {
        Button apply = activity.findViewById(R.id.activity_learing_apply);
        // The wait checks for exact equality, so a button still showing an earlier label keeps it
        // waiting.
        waitFor("the button " + text, () -> apply.getText().toString().equals(text));
    }

    @Test
    public void homeOpensTheMockExamAndApplying() {
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("classname", "国家公务员").putString("cid", "11").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main, "模考大赛");
        Intent opened = waitForStart(main);
        // The home entry passes the saved cid on to the mock-exam screen.
        assertEquals("11", opened.getStringExtra("cid"));

        LearningActivity upcoming = Robolectric.buildActivity(LearningActivity.class, opened).setup().get();
        waitForButton(upcoming, "点击报名");
        assertEquals("国考行测模考大赛", ((TextView) upcoming.findViewById(R.id.activity_learing_title)).getText().toString());
        assertEquals("1", ((TextView) upcoming.findViewById(R.id.activity_learing_number)).getText().toString());
        waitFor("the subjects", () -> findText(upcoming.getWindow().getDecorView(), "行政职业能力测验：") != null);
        // A second screen for the same contest is loaded before applying, so it still shows the
        // apply label after the first screen applies.
        LearningActivity twice = learning("11");
        waitForButton(twice, "点击报名");
        click(upcoming, R.id.activity_learing_apply);
        waitForButton(upcoming, "已报名");
        // After this application the server's applications table holds two rows.
        assertEquals(2, server.table("applications").size());
        click(twice, R.id.activity_learing_apply);
        // The tap on the stale second screen is refused with a toast, and its label stays as it
        // was.
        waitForToast("您已报名");
        assertEquals("点击报名", ((Button) twice.findViewById(R.id.activity_learing_apply)).getText().toString());

        LearningActivity applied = learning("11");
        waitForButton(applied, "已报名");
        click(applied, R.id.activity_learing_apply);
        // Once applied, tapping before the start time only shows the waiting toast.
        waitForToast("未到开考时间，请耐心等待...");
    }

    @Test
    public void runningExamStartsAndEndedOneIsClosed() {
        LearningActivity running = learning("12");
        waitForButton(running, "开始考试");
        click(running, R.id.activity_learing_apply);
        Intent exam = shadowOf(running).getNextStartedActivity();
        assertEquals(AnalogyExaminationActivity.class.getName(), exam.getComponent().getClassName());
        // A running contest opens the exam with bid -3 and cid 2, not with the 12 the screen was
        // opened with.
        assertEquals("-3", exam.getStringExtra("bid"));
        assertEquals("2", exam.getStringExtra("cid"));

        // Contest 21 is over, so its button shows that applying has closed.
        waitForButton(learning("21"), "报名终止");
    }

    @Test
    public void analysisClassPlaysOnceBought() throws Exception {
        LearningActivity upcoming = learning("11");
        waitForButton(upcoming, "点击报名");
        click(upcoming, R.id.activity_learn_analysis_video);
        Intent opened = waitForStart(upcoming);
        MKActivity mk = Robolectric.buildActivity(MKActivity.class, opened).setup().get();
        // The class price is shown with the 元 suffix.
        assertEquals("1元", ((TextView) mk.findViewById(R.id.activity_video_shop_price)).getText().toString());
        // The expected detail text includes its two leading ideographic spaces.
        waitFor("the details", () -> findText(mk.getWindow().getDecorView(), "　　模考大赛后的真题逐题解析。") != null);
        click(mk, R.id.activity_video_shop_class_textView);
        clickText(mk, "真题解析 第一套");
        // Before the class is bought, tapping a video gives only this toast.
        waitForToast("购买后才能观看视频！");

        Button buy = mk.findViewById(R.id.activity_video_shop_pack_buy);
        waitFor("the buy state", () -> buy.getText().toString().equals("去购买"));

        // Bought as a paid order leaves it; the buying screens are CoursesTest's.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "class/buy_class").post(new FormBody.Builder()
                .add("sid", "1").add("cid", "4").add("pay_way", "1").build()).build()).execute().close();

        // A new screen built from the same intent after the order must show the bought state.
        MKActivity bought = Robolectric.buildActivity(MKActivity.class, opened).setup().get();
        waitFor("the bought state", () -> ((Button) bought.findViewById(R.id.activity_video_shop_pack_buy)).getText().toString().equals("已购买"));
        click(bought, R.id.activity_video_shop_class_textView);
        clickText(bought, "真题解析 第一套");
        Intent play = shadowOf(bought).getNextStartedActivity();
        assertEquals(JiaoZiActivity.class.getName(), play.getComponent().getClassName());
        JiaoZiActivity player = Robolectric.buildActivity(JiaoZiActivity.class, play).setup().get();
        JzvdStd video = player.findViewById(R.id.activity_jiaozi_player);
        assertEquals("真题解析 第一套", video.titleTextView.getText().toString());
        // The player receives the video's title and a URL on the test server, videos/5.mp4.
        assertEquals(server.url() + "videos/5.mp4", video.jzDataSource.getCurrentUrl().toString());
    }
}
