package com.solvodex.student.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solvodex.student.Fragment.HomeFragment;
import com.solvodex.student.Fragment.LiveFragment;
import com.solvodex.student.Fragment.MyFragment;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

/**
 * The main screen: the home, live and "my" pages, switched by the bottom bar. The exam class it is
 * given (classname, cid, test_day) is kept in the userInfo preferences, where the pages and
 * LogoActivity read it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Kept in page order: tabs[i] switches to pages[i]. onClick and showPage rely on both arrays
     * having the same length.
     */
    private final int[] tabs = {R.id.activity_main_home, R.id.activity_main_live, R.id.activity_main_my};
    private final Fragment[] pages = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Without a classname, the class stored earlier is left as it was, and the pages read that
        // one.
        String classname = getIntent().getStringExtra("classname");
        if (classname != null) {
            SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
            editor.putString("classname", classname);
            editor.putString("cid", getIntent().getStringExtra("cid"));
            editor.putString("test_day", getIntent().getStringExtra("test_day"));
            // commit writes the values synchronously, before the pages below are made.
            editor.commit();
        }
        // The screens of a class choice, and the main screen it was started from, are done now.
        WGApplication.getInstance().Outactclass();
        // Each page is made once per onCreate and is only added to the manager when it is first
        // shown.
        pages[0] = HomeFragment.newInstance("", "");
        pages[1] = LiveFragment.newInstance("", "");
        pages[2] = MyFragment.newInstance("", "");
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v.getId()) {
                showPage(i);
            }
        }
    }

    private void showPage(int position) {
        // Each page's view is made once; switching shows it again as it was left.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == position) {
                if (pages[i].isAdded()) {
                    transaction.show(pages[i]);
                } else {
                    transaction.add(R.id.activity_main_content, pages[i]);
                }
            } else if (pages[i].isAdded()) {
                transaction.hide(pages[i]);
            }
        }
        // commitNow applies the change at once, so isAdded already reflects it at the next tap.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) findViewById(tabs[i])).setTextColor(getResources().getColor(i == position ? R.color.Lakeblue : R.color.textcol));
        }
    }
}
