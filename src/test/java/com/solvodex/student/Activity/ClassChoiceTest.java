/*
 * Checks the class choice at start-up under Robolectric. With nothing saved, the logo screen leads
 * through class type and city to the main screen, and the choice is saved. A saved class skips
 * straight to main. Choosing a class again from home replaces the main screen.
 */
package com.solvodex.student.Activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.solvodex.student.AppTest;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassChoiceTest extends AppTest {

    @Test
    public void firstLoginChoosesTheClassThenOpensMain() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Robolectric does not start the next activity itself, so at each step the recorded intent
        // is built into a screen by hand.
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(ClassTypeActivity.class.getName(), next.getComponent().getClassName());

        ClassTypeActivity classType = Robolectric.buildActivity(ClassTypeActivity.class, next).setup().get();
        clickText(classType, "公务员考试");
        next = shadowOf(classType).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("pid"));

        CityActivity city = Robolectric.buildActivity(CityActivity.class, next).setup().get();
        clickText(city, "国家公务员");
        next = shadowOf(city).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("cid"));
        // The expected value is the number of days from today to the class's exam date, floored at
        // zero so the test still holds once that date has passed.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2027-11-29"));
        assertEquals(String.valueOf(Math.max(0, days)), next.getStringExtra("test_day"));

        // Opening main must finish both choice screens and save the class name in the userInfo
        // preferences.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(classType.isFinishing());
        assertTrue(city.isFinishing());
        assertEquals("国家公务员", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("classname", ""));
    }

    @Test
    public void savedClassGoesStraightToMain() {
        // commit writes at once, before the logo screen reads the class, the cid and the test day.
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("classname", "省考公务员").putString("cid", "12").putString("test_day", "30").commit();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("cid"));
        assertEquals("30", next.getStringExtra("test_day"));
    }

    @Test
    public void changingTheClassFromHomeReplacesTheMainScreen() {
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("classname", "省考公务员").putString("cid", "12").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("省考公务员", ((TextView) main.findViewById(R.id.myButton)).getText().toString());
        click(main, R.id.fragment_home_class);
        assertEquals(ClassTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A main screen started with a newly chosen class must finish the old one and store the
        // new cid, while the logged-in user stays loaded.
        Intent chosen = new Intent().putExtra("classname", "小学教师资格").putExtra("cid", "21").putExtra("test_day", "9");
        Robolectric.buildActivity(MainActivity.class, chosen).setup();
        assertTrue(main.isFinishing());
        assertEquals("21", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("cid", ""));
        assertEquals("张同学", WGApplication.userModel.get(0).getName());
    }
}
