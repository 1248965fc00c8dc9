/*
 * Shows a course package from the intent extras. Its teacher and section fragments sit on a
 * two-page ViewPager switched by two tabs, and a buy button takes its state from the server.
 * Get_Package_Buy runs on create and again whenever BookBuyActivity returns, so a finished
 * purchase turns the button to the bought state. Only the unbought state gets a click listener. It
 * opens BookBuyActivity with this screen's extras and the package's buyer count.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Adapter.ViewPagerAdapter;
import com.solvodex.student.Fragment.BookClassFragment;
import com.solvodex.student.Fragment.BookTeacherFragment;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * A course package: name, teachers, price and buyers from the extras, its teachers and sections on
 * two pages, and the buy button by whether the student has bought it.
 */
public class BookPackageActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager;
    Button go_buy;
    /**
     * Package id from the extras. It is given to both fragments and sent as cid in the purchase
     * query.
     */
    String classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_package);
        classid = getIntent().getStringExtra("classid");
        ((TextView) findViewById(R.id.activity_book_package_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.activity_book_package_teacher)).setText(getIntent().getStringExtra("teacher"));
        ((TextView) findViewById(R.id.activity_book_package_price)).setText(getIntent().getStringExtra("price"));
        ((TextView) findViewById(R.id.activity_book_package_number)).setText(getIntent().getStringExtra("number"));
        go_buy = (Button) findViewById(R.id.activity_book_package_buy);
        // The list order fixes the pages: teacher at 0 and sections at 1, matching onClick.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BookTeacherFragment.newInstance("class_id", classid));
        fragments.add(BookClassFragment.newInstance("class_id", classid));
        viewPager = (ViewPager) findViewById(R.id.activity_book_package_viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        findViewById(R.id.activity_book_package_teacher_tab).setOnClickListener(this);
        findViewById(R.id.activity_book_package_class_tab).setOnClickListener(this);
        Get_Package_Buy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Queried again whatever the result code, because this screen reads no result data from
        // the buy screen.
        Get_Package_Buy();
    }

    @Override
    public void onClick(View v) {
        // Only the two tabs use this listener. Any id other than the teacher tab selects page 1.
        viewPager.setCurrentItem(v.getId() == R.id.activity_book_package_teacher_tab ? 0 : 1);
    }

    private void Get_Package_Buy() {
        Type objectType = new TypeToken<ResualtMode<String>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("cid", classid);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_isbuy").params(requestModel).build()
                .execute(new ResultCallback<String>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(BookPackageActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // On a failed query the button keeps the layout's look and has no
                        // listener.
                        if (response.getCode() != 200) {
                            return;
                        }
                        // Data "0" means not bought; any other value is treated as bought.
                        if (response.getDataString().equals("0")) {
                            go_buy.setText("去购买");
                            go_buy.setBackgroundResource(R.color.orangered);
                            go_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(BookPackageActivity.this, BookBuyActivity.class);
                                    // Copies every extra of this screen; the next line then
                                    // overwrites number.
                                    intent.putExtras(getIntent());
                                    // The count itself: the extra "number" is the list's text "12人购买".
                                    intent.putExtra("number", ((VideoListModel) getIntent().getSerializableExtra("videoList")).getCount());
                                    // Request code 1 makes onActivityResult run when the buy
                                    // screen closes.
                                    startActivityForResult(intent, 1);
                                }
                            });
                        } else {
                            go_buy.setText("已购买");
                            go_buy.setBackgroundResource(R.color.textcol);
                            // Removing the listener makes a bought package's button do nothing.
                            go_buy.setOnClickListener(null);
                        }
                    }
                });
    }
}
