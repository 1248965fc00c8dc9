/*
 * Shows one video course from a list passed in the launching intent. Price and buyer count come
 * from the first entry, and three fragments for that course's id fill a swipeable pager with a row
 * of tabs above it. Tab clicks and page swipes both end in changeMenuIcon, which highlights one
 * tab and resets the other two. Get_Video_Buy asks the server whether the current user has bought
 * the course, then sets the buy button's label, colours and click action. It runs on creation and
 * again whenever a started activity returns a result.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Adapter.ViewPagerAdapter;
import com.solvodex.student.Fragment.MKClassFragment;
import com.solvodex.student.Fragment.MKDetailsFragment;
import com.solvodex.student.Fragment.MKTeacherFragment;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MKActivity extends AppCompatActivity implements View.OnClickListener{

    @Bind(R.id.activity_video_shop_viewPager)
    ViewPager viewPager;
    @Bind(R.id.activity_video_shop_class_textView)
    TextView classtext;
    @Bind(R.id.activity_video_shop_teacher_textView)
    TextView teachertext;
    @Bind(R.id.activity_video_shop_details_textView)
    TextView detailstext;
    @Bind(R.id.activity_video_shop_number)
    TextView number;
    @Bind(R.id.activity_video_shop_price)
    TextView price;
    @Bind(R.id.activity_video_shop_details_imageView)
    ImageView detailsimg;
    @Bind(R.id.activity_video_shop_class_imageView)
    ImageView classimg;
    @Bind(R.id.activity_video_shop_teacher_imageView)
    ImageView teacherimg;
    @Bind(R.id.activity_video_shop_pack_buy)
    Button go_buy;

    /**
     * Set once in onCreate from the intent. Every use reads only entry 0, so the list must hold at
     * least one model or get(0) throws.
     */
    List<VideoListModel> videoListModels;
    /**
     * The order in this list fixes the tab indices used in onClick and changeMenuIcon: 0 is
     * details, 1 is teacher, 2 is class.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mk);
        // Binding must follow setContentView, since views are looked up in the inflated layout. It
        // must also precede the price and number calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this);
        // Unchecked cast, so the sender must put a serializable List of VideoListModel under
        // "videoList". The same key is used when forwarding the list to MKBuyActivity.
        videoListModels = (List<VideoListModel>) getIntent().getSerializableExtra("videoList");
        // For a price of 30 the label reads "30元", and for a count of 12 the next line gives
        // "12人购买".
        price.setText(videoListModels.get(0).getPrice() + "元");
        number.setText(videoListModels.get(0).getCount() + "人购买");
        initView();
        Get_Video_Buy();
        // Records the course id under "kemu_id" in the private "name" preferences file. apply
        // writes asynchronously, so onCreate does not wait on disk.
        SharedPreferences preferences = getSharedPreferences("name",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("kemu_id", videoListModels.get(0).getId());
        editor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code. Returning from MKBuyActivity (request 1) therefore
        // re-queries the server, and the button reflects a completed purchase.
        Get_Video_Buy();
    }

    private void initView() {

        // Each fragment gets the same course id under the "class_id" argument key.
        fragments.add(MKDetailsFragment.newInstance("class_id", videoListModels.get(0).getId()));
        fragments.add(MKTeacherFragment.newInstance("class_id", videoListModels.get(0).getId()));
        fragments.add(MKClassFragment.newInstance("class_id", videoListModels.get(0).getId()));

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Only onPageSelected acts. For example, a swipe to page 1 calls changeMenuIcon(1) and
        // highlights the teacher tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeMenuIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.activity_video_shop_back_img,R.id.activity_video_shop_class_textView,
            R.id.activity_video_shop_teacher_textView, R.id.activity_video_shop_details_textView,
            R.id.activity_video_shop_class,R.id.activity_video_shop_class_imageView,
            R.id.activity_video_shop_teacher, R.id.activity_video_shop_teacher_imageView,
            R.id.activity_video_shop_details,R.id.activity_video_shop_details_imageView})
    @Override
    public void onClick(View v) {
        // The image, text and container views of one tab share a case, so tapping any part of the
        // tab selects it. The explicit changeMenuIcon call updates the highlight directly rather
        // than relying on the page listener.
        switch (v.getId()){
            case R.id.activity_video_shop_back_img:
                finish();
                break;
            case R.id.activity_video_shop_class:
            case R.id.activity_video_shop_class_imageView:
            case R.id.activity_video_shop_class_textView:
                viewPager.setCurrentItem(2);
                changeMenuIcon(2);
                break;
            case R.id.activity_video_shop_teacher:
            case R.id.activity_video_shop_teacher_imageView:
            case R.id.activity_video_shop_teacher_textView:
                viewPager.setCurrentItem(1);
                changeMenuIcon(1);
                break;
            case R.id.activity_video_shop_details:
            case R.id.activity_video_shop_details_imageView:
            case R.id.activity_video_shop_details_textView:
                viewPager.setCurrentItem(0);
                changeMenuIcon(0);
                break;
        }
    }

    /**
     * For the selected tab, shows the indicator image and uses Lakeblue text. For the other two,
     * hides the images and uses textcol. A position outside 0 to 2 changes nothing.
     */
    private void changeMenuIcon(int position) {
        switch (position) {
            case 0:
                detailsimg.setVisibility(View.VISIBLE);
                detailstext.setTextColor(getResources().getColor(R.color.Lakeblue));
                teacherimg.setVisibility(View.GONE);
                teachertext.setTextColor(getResources().getColor(R.color.textcol));
                classimg.setVisibility(View.GONE);
                classtext.setTextColor(getResources().getColor(R.color.textcol));
                break;
            case 1:
                detailsimg.setVisibility(View.GONE);
                detailstext.setTextColor(getResources().getColor(R.color.textcol));
                teacherimg.setVisibility(View.VISIBLE);
                teachertext.setTextColor(getResources().getColor(R.color.Lakeblue));
                classimg.setVisibility(View.GONE);
                classtext.setTextColor(getResources().getColor(R.color.textcol));
                break;
            case 2:
                detailsimg.setVisibility(View.GONE);
                detailstext.setTextColor(getResources().getColor(R.color.textcol));
                teacherimg.setVisibility(View.GONE);
                teachertext.setTextColor(getResources().getColor(R.color.textcol));
                classimg.setVisibility(View.VISIBLE);
                classtext.setTextColor(getResources().getColor(R.color.Lakeblue));
                break;
        }
    }

    /**
     * Sends sid (the id of the first user model in WGApplication) and cid (the course id) as query
     * parameters. The TypeToken gives ResultCallback the generic type ResualtMode<String> to parse
     * the reply into.
     */
    private void Get_Video_Buy(){
        Type type = new TypeToken<ResualtMode<String>>() {}.getType();
        Map<String, String> map = new HashMap<>();
        map.put("sid", WGApplication.userModel.get(0).getId());
        map.put("cid",videoListModels.get(0).getId() );

        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "class/get_class_isbuy")
                .params(map)
                .build()
                .execute(new ResultCallback<String>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request only shows a loading toast, and the button keeps
                        // whatever state it had.
                        Toast.makeText(MKActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode stringResualtMode) {
                        Log.e("Get_Video_Buy", "onResponse: " + stringResualtMode.getMsg());
                        // Only code 200 with data "0" or "1" changes the button. Any other code or
                        // data value leaves it unchanged.
                        if (stringResualtMode.getCode() == 200){
                           String is_buy = stringResualtMode.getDataString();
                            // Not bought: a click opens MKBuyActivity with the whole list and
                            // request code 1. Its return triggers onActivityResult and a fresh
                            // check.
                            if (is_buy.equals("0")){
                                go_buy.setText("去购买");
                                go_buy.setTextColor(getResources().getColor(R.color.white));
                                go_buy.setBackgroundResource(R.color.orangered);
                                go_buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(MKActivity.this, MKBuyActivity.class);
                                        intent.putExtra("videoList", (Serializable) videoListModels);
                                        startActivityForResult(intent, 1);
                                    }
                                });
                            } else if (is_buy.equals("1")){
                                // Bought: the button gets the textcol background, and a click only
                                // shows a toast. This replaces the buy listener if an earlier
                                // check had found the course unbought.
                                go_buy.setText("已购买");
                                go_buy.setTextColor(getResources().getColor(R.color.white));
                                go_buy.setBackgroundResource(R.color.textcol);
                                go_buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(MKActivity.this, "已购买", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                });
    }
}
