/*
 * Opens MainActivity with a saved class name and cid, then walks its home, live and my pages
 * against the test server. Each check taps a view or a text and reads the next started intent.
 * Some checks then set up the target activity with that intent to see what it shows. Content from
 * the server arrives after setup, so checks that depend on it wait with waitFor first.
 */
package com.solvodex.student.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.answer.AnalogyExaminationActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.AppTest;
import com.solvodex.student.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MainPagesTest extends AppTest {

    /**
     * classname and cid are committed before the activity is built, so MainActivity finds them
     * when it starts.
     */
    private MainActivity openMain() {
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("classname", "国家公务员").putString("cid", "11").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsAdsCountdownAndBanks() {
        MainActivity main = openMain();
        waitFor("the banks", () -> findText(main.getWindow().getDecorView(), "行测言语理解") != null);
        ConvenientBanner banner = main.findViewById(R.id.viewholder_ads_convenientBanner);
        // The banner's first child is its ViewPager, and the adapter count is the number of ads,
        // two here.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        TextView day = main.findViewById(R.id.viewholder_home_day);
        waitFor("the countdown", () -> day.getText().length() > 0);
        // The countdown must be a whole number: on any other text parseInt throws
        // NumberFormatException and fails the test.
        Integer.parseInt(day.getText().toString());

        clickText(main, "行测常识判断");
        Intent bank = shadowOf(main).getNextStartedActivity();
        assertEquals(AnalogyExaminationActivity.class.getName(), bank.getComponent().getClassName());
        // Each bank passes its id as the bid extra: 1 for this bank, and 2 for the bank opened
        // from the paper list below.
        assertEquals("1", bank.getStringExtra("bid"));

        clickText(main, "历年真题");
        Intent papers = shadowOf(main).getNextStartedActivity();
        // The past-papers entry sends title 1, which PaperActivity shows as the heading checked
        // below.
        assertEquals("1", papers.getStringExtra("title"));
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, papers).setup().get();
        assertEquals("历年真题", ((TextView) paper.findViewById(R.id.activity_paper_title)).getText().toString());
        clickText(paper, "行测言语理解");
        assertEquals("2", shadowOf(paper).getNextStartedActivity().getStringExtra("bid"));
    }

    @Test
    public void bannerFirstPageOpensTheAnnouncement() {
        MainActivity main = openMain();
        ConvenientBanner banner = main.findViewById(R.id.viewholder_ads_convenientBanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("the ads", () -> pager.getChildCount() > 0);
        // The click goes to the first page view the pager has created, which the wait above
        // ensures exists.
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnounActivity.class.getName(), next.getComponent().getClassName());
        AnnounActivity announ = Robolectric.buildActivity(AnnounActivity.class, next).setup().get();
        // The announcement screen loads exactly the URL passed in the gg extra.
        assertEquals(next.getStringExtra("gg"), shadowOf((android.webkit.WebView) announ.findViewById(R.id.activity_announ_webview)).getLastLoadedUrl());
    }

    @Test
    public void livePageListsCategoriesAndOpensCourses() {
        MainActivity main = openMain();
        click(main, R.id.activity_main_live);
        clickText(main, "申论");
        Intent courses = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), courses.getComponent().getClassName());
        // Live categories open the course list with is_has 0, while the my page's video entry
        // sends 1.
        assertEquals("0", courses.getStringExtra("is_has"));

        SuperRecyclerView menu = main.findViewById(R.id.fragment_live_menu_recyclerview);
        click(main, R.id.activity_main_my);
        click(main, R.id.activity_main_live);
        // Switching to the my page and back must keep the very same menu view, and its item count
        // is still two after the round trip.
        assertSame(menu, main.findViewById(R.id.fragment_live_menu_recyclerview));
        assertEquals(2, menu.getAdapter().getItemCount());
    }

    @Test
    public void myPageShowsTheUserAndOpensItsEntries() {
        MainActivity main = openMain();
        click(main, R.id.activity_main_my);
        waitFor("the user", () -> findText(main.getWindow().getDecorView(), "学号：1") != null);
        assertNotNull(findText(main.getWindow().getDecorView(), "张同学"));
        ViewPager ads = (ViewPager) ((ConvenientBanner) main.findViewById(R.id.viewholder_my_convenientBanner)).getChildAt(0);
        waitFor("the ad page", () -> ads.getChildCount() > 0);
        // The first ad page's ImageView must have a drawable set.
        assertNotNull(((ImageView) ads.getChildAt(0)).getDrawable());
        clickText(main, "我的视频");
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("is_has"));
    }
}
