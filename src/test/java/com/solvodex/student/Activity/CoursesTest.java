/*
 * Walks through buying and using courses under Robolectric against AppTest's server. A course is
 * bought with WeChat pay and its sections then play, and screens left before their requests fail
 * must not crash. A teacher's page lists that teacher's courses, and a package is bought with
 * Alipay to a newly chosen address. PayClient.setPaid decides whether a payment succeeds, and the
 * server tables show what was stored.
 */
package com.solvodex.student.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.solvodex.student.AppTest;
import com.solvodex.student.Model.CategoryTwoModel;
import com.solvodex.student.PLVideo.PLVideoViewActivity;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;

import pay.PayClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoursesTest extends AppTest {

    /**
     * Builds the screen through Robolectric's setup, which creates, starts and resumes it, then
     * returns it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent courseOfCategory(String cat, String name) {
        // The category is parsed from JSON, as the API would deliver it, so only id and cat_name
        // are set.
        CategoryTwoModel category = new Gson().fromJson("{\"id\":\"" + cat + "\",\"cat_name\":\"行测\"}", CategoryTwoModel.class);
        LiveListActivity list = open(LiveListActivity.class, new Intent().putExtra("cat_id", category).putExtra("is_has", "0"));
        clickText(list, "课程套餐");
        // getNextStartedActivity takes the recorded intent off the queue, so the next call returns
        // the intent from the course tap, not this one.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        clickText(list, name);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void courseIsBoughtThenItsSectionsPlay() {
        Intent course = courseOfCategory("11", "行测系统精讲班");
        assertEquals(VideoShoppingActivity.class.getName(), course.getComponent().getClassName());
        ActivityController<VideoShoppingActivity> controller = Robolectric.buildActivity(VideoShoppingActivity.class, course).setup();
        VideoShoppingActivity shop = controller.get();
        waitFor("the details", () -> findText(shop.getWindow().getDecorView(), "　　从常识判断到资料分析，系统讲解行测五大模块。") != null);
        Button buy = shop.findViewById(R.id.activity_video_shop_pack_buy);
        waitFor("the buy state", () -> buy.getText().toString().equals("去购买"));
        click(shop, R.id.activity_video_shop_class_textView);
        clickText(shop, "第一讲 常识判断");
        // Before buying, a section tap only shows the toast telling the student to buy first.
        waitForToast("购买后才能观看视频！");

        buy.performClick();
        Intent order = shadowOf(shop).getNextStartedActivity();
        VideoBuyActivity pay = open(VideoBuyActivity.class, order);
        // Paying with no method chosen is refused. With WeChat chosen but PayClient not yet paid,
        // the screen reports an unfinished payment and no purchase row is stored.
        click(pay, R.id.activity_video_buy_pay);
        waitForToast("请选择支付方式");
        clickText(pay, "微信支付");
        click(pay, R.id.activity_video_buy_pay);
        waitForToast("支付未完成");
        assertTrue(server.table("purchases").isEmpty());

        // From here on, payments succeed. The pay screen then finishes with RESULT_OK, and the
        // purchase stores pay_way 1 for WeChat.
        PayClient.setPaid(true);
        click(pay, R.id.activity_video_buy_pay);
        waitFor("the purchase", pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("1", server.table("purchases").get(0).get("pay_way"));
        // Robolectric does not deliver results back on its own. receiveResult hands RESULT_OK for
        // the order intent to the shop screen, which then shows the bought state.
        shadowOf(shop).receiveResult(order, Activity.RESULT_OK, null);
        waitFor("the bought state", () -> buy.getText().toString().equals("已购买"));

        // A fresh screen for the same course reads the bought state from the server, so a section
        // tap now starts the player.
        VideoShoppingActivity again = open(VideoShoppingActivity.class, course);
        click(again, R.id.activity_video_shop_class_textView);
        clickText(again, "第二讲 言语理解（直播）");
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(PLVideoViewActivity.class.getName(), play.getComponent().getClassName());
        PLVideoViewActivity player = open(PLVideoViewActivity.class, play);
        assertEquals("第二讲 言语理解（直播）", ((TextView) player.findViewById(R.id.activity_pl_video_title)).getText().toString());
        VideoView video = player.findViewById(R.id.activity_pl_video_view);
        // The live section plays the server's address plus live/ and its room id 1002, just as the
        // player builds it from apiUrl.
        assertEquals(server.url() + "live/1002", shadowOf(video).getVideoURIString());

        // With is_has 1 and no category, the list shows the student's bought courses.
        LiveListActivity mine = open(LiveListActivity.class, new Intent().putExtra("is_has", "1"));
        waitFor("my course", () -> findText(mine.getWindow().getDecorView(), "行测系统精讲班") != null);
    }

    @Test
    public void screensLeftBeforeTheirRequestsFailDoNotCrash() throws Exception {
        Intent course = courseOfCategory("11", "行测系统精讲班");
        PurchaseActivity packages = open(PurchaseActivity.class, new Intent());
        clickText(packages, "公考全程套餐");
        Intent pack = shadowOf(packages).getNextStartedActivity();
        // A server that takes the connections and answers none, until it is closed.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // apiUrl is static, so every request after this line goes to the silent socket; the course
        // and package intents were already fetched before it.
        WGApplication.apiUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        ActivityController<VideoShoppingActivity> shop = Robolectric.buildActivity(VideoShoppingActivity.class, course).setup();
        waitFor("the teacher page", () -> shop.get().findViewById(R.id.fragment_video_teacher_recyclerview) != null);
        ActivityController<BookPackageActivity> detail = Robolectric.buildActivity(BookPackageActivity.class, pack).setup();
        waitFor("the section page", () -> detail.get().findViewById(R.id.fragment_book_class_recyclerview) != null);
        // The screens are destroyed while their requests still hang, then the socket is closed.
        // Those requests therefore fail after their screens are gone, and the test passes if
        // nothing throws.
        shop.pause().stop().destroy();
        detail.pause().stop().destroy();
        silent.close();
        // waitFor serves here as a one-second wait, which gives the failure callbacks time to be
        // delivered.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the failures to come", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void teacherShowsTheirCourses() {
        VideoShoppingActivity shop = open(VideoShoppingActivity.class, courseOfCategory("12", "申论高分写作课"));
        click(shop, R.id.activity_video_shop_teacher_textView);
        waitFor("the teacher", () -> findText(shop.getWindow().getDecorView(), "陈老师") != null);
        // On the teacher tab, the teacher marker is visible and the details marker is hidden.
        assertEquals(android.view.View.VISIBLE, shop.findViewById(R.id.activity_video_shop_teacher_imageView).getVisibility());
        assertEquals(android.view.View.GONE, shop.findViewById(R.id.activity_video_shop_details_imageView).getVisibility());
        click(shop, R.id.viewholder_book_teac_img);
        Intent teacher = shadowOf(shop).getNextStartedActivity();
        TeacherResumeActivity resume = open(TeacherResumeActivity.class, teacher);
        waitFor("the courses", () -> findText(resume.getWindow().getDecorView(), "公考全程套餐") != null);
        assertTrue(findText(resume.getWindow().getDecorView(), "类型：课程教学") != null);
    }

    @Test
    public void packageIsBoughtWithTheChosenAddress() {
        // With the first address made non-default, the order must use an address picked by hand.
        server.table("addresses").get(0).put("is_default", "0");
        PurchaseActivity packages = open(PurchaseActivity.class, new Intent());
        clickText(packages, "公考全程套餐");
        Intent pack = shadowOf(packages).getNextStartedActivity();
        BookPackageActivity detail = open(BookPackageActivity.class, pack);
        assertEquals("公考全程套餐", ((TextView) detail.findViewById(R.id.activity_book_package_name)).getText().toString());
        waitFor("the teachers", () -> findText(detail.getWindow().getDecorView(), "王老师") != null);
        Button buy = detail.findViewById(R.id.activity_book_package_buy);
        waitFor("the buy state", () -> buy.getText().toString().equals("去购买"));
        buy.performClick();

        BookBuyActivity order = open(BookBuyActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(findText(order.getWindow().getDecorView(), "12人购买") != null);
        clickText(order, "更换地址");
        EditRessActivity addresses = open(EditRessActivity.class, shadowOf(order).getNextStartedActivity());
        clickText(addresses, "收货地址：上海市徐汇区漕溪北路2号");
        // Picking an address starts the order screen again and makes that address the default on
        // the server.
        Intent back = waitForStart(addresses);
        assertEquals(BookBuyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", server.table("addresses").get(1).get("is_default"));

        // Kept to compare by reference: the wait below ends only once a new list has been
        // assigned.
        Object picked = WGApplication.ressModels;
        BookBuyActivity again = open(BookBuyActivity.class, back);
        // The screen draws the order anew when its own default address answer comes.
        waitFor("the default address answer", () -> WGApplication.ressModels != picked);
        assertTrue(findText(again.getWindow().getDecorView(), "收件人：张家长") != null);
        assertTrue(findText(again.getWindow().getDecorView(), "公考全程套餐") != null);
        PayClient.setPaid(true);
        clickText(again, "支付宝支付");
        click(again, R.id.activity_video_buy_pay);
        waitFor("the purchase", again::isFinishing);
        // The purchase row records the package as cid 3 and Alipay as pay_way 2.
        assertEquals("3", server.table("purchases").get(0).get("cid"));
        assertEquals("2", server.table("purchases").get(0).get("pay_way"));
    }
}
