/*
 * Shows a purchasable video course with three swipeable pages (details, teacher, class) and a buy
 * button whose state comes from the server. onCreate reads the count, price, class id and video
 * model from the launching Intent, shows them, stores the video id in shared preferences, queries
 * purchase status and builds the pager. Tab taps and page swipes both go through changeMenuIcon,
 * so the highlighted tab follows the visible page. The purchase query runs again whenever a child
 * activity returns, so buying in VideoBuyActivity updates the button.
 */
package com.solvodex.student.Activity;

import android.content.Context;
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
import com.solvodex.student.Fragment.VideoClassFragment;
import com.solvodex.student.Fragment.VideoDetailsFragment;
import com.solvodex.student.Fragment.VideoTeacherFragment;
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

public class VideoShoppingActivity extends AppCompatActivity implements View.OnClickListener {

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
     * Pages in index order: 0 details, 1 teacher, 2 class; onClick and changeMenuIcon both depend
     * on this order.
     */
    List<Fragment> fragments = new ArrayList<>();
    String numbertext;
    String pricetext;
    String classid;
    String kemu_id;
    VideoListModel videoListModel;

    int videotype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_shopping);
        ButterKnife.bind(this);
        numbertext=getIntent().getStringExtra("number");
        pricetext=getIntent().getStringExtra("price");
        classid=getIntent().getStringExtra("classid");
        // videoListModel must be supplied by the launcher, because Get_Video_Buy and the
        // preference write below both dereference it.
        videoListModel= (VideoListModel) getIntent().getSerializableExtra("videoList");
        videotype=getIntent().getIntExtra("videotype",0);

        number.setText(numbertext);
        price.setText(pricetext);

        // Until Get_Video_Buy's response arrives, go_buy's clicks reach onClick, whose switch has
        // no case for it, so tapping does nothing; a response of "0" or "1" replaces this
        // listener.
        go_buy.setOnClickListener(this);

        // The request is asynchronous, so the button may change after initView has already built
        // the pager.
        Get_Video_Buy();

        // Stores the video id under "kemu_id" in the "name" preferences file; apply writes it to
        // disk asynchronously.
        SharedPreferences sharedPreferences=getSharedPreferences("name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("kemu_id",videoListModel.getId());
        editor.apply();

        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-queries on any return regardless of requestCode or resultCode, for example after
        // VideoBuyActivity started with request code 1, so a completed purchase turns the button
        // to its bought state.
        Get_Video_Buy();
    }

    private void initView() {

        fragments.add(VideoDetailsFragment.newInstance("class_id",classid));
        fragments.add(VideoTeacherFragment.newInstance("class_id",classid));
        fragments.add(VideoClassFragment.newInstance("class_id",classid));

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        //事件改变
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in sync when the user swipes between pages instead of
                // tapping a tab.
                changeMenuIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Three views per tab (container, icon and label) are bound to this handler, plus the back
     * image, which closes the screen.
     */
    @OnClick({R.id.activity_video_shop_back_img, R.id.activity_video_shop_teacher, R.id.activity_video_shop_class, R.id.activity_video_shop_details, R.id.activity_video_shop_details_textView,R.id.activity_video_shop_teacher_textView,R.id.activity_video_shop_class_textView,R.id.activity_video_shop_details_imageView,R.id.activity_video_shop_teacher_imageView,R.id.activity_video_shop_class_imageView})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_video_shop_back_img:
                finish();
                break;
            case R.id.activity_video_shop_details:
            case R.id.activity_video_shop_details_imageView:
             case R.id.activity_video_shop_details_textView:
                 // changeMenuIcon is also called directly, because setCurrentItem on the page
                 // already shown fires no onPageSelected.
                 viewPager.setCurrentItem(0);
                 changeMenuIcon(0);
                 break;
            case R.id.activity_video_shop_teacher:
            case R.id.activity_video_shop_teacher_imageView:
            case R.id.activity_video_shop_teacher_textView:
                viewPager.setCurrentItem(1);
                changeMenuIcon(1);
                break;
            case R.id.activity_video_shop_class:
            case R.id.activity_video_shop_class_imageView:
            case R.id.activity_video_shop_class_textView:
                viewPager.setCurrentItem(2);
                changeMenuIcon(2);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights one tab: the selected tab's indicator image becomes visible and its label turns
     * Lakeblue, while the other two images are GONE and their labels use textcol. For example,
     * position 1 shows only teacherimg. A position outside 0 to 2 leaves every view unchanged.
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
     * Asks the server whether the current user has bought this video with a GET to
     * class/get_class_isbuy. sid is the id of the first entry in WGApplication.userModel and cid
     * is the video id, so at least one user entry must exist. objectType hands ResultCallback the
     * expected result type, a ResualtMode with a String payload.
     */
    private void Get_Video_Buy() {

        Type objectType = new TypeToken<ResualtMode<String>>() {}.getType();
        Map<String, String> requestModel = new HashMap<String, String>();
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("cid", videoListModel.getId());
        Log.e("Get_Video_Buy", "onResponse: "+videoListModel.getIs_buys() );

        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_isbuy").params(requestModel).build()
                .execute(new ResultCallback<String>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast; the button keeps its previous
                        // state and listener.
                        Toast.makeText(VideoShoppingActivity.this, "正在拼命加载中！",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {

                        Log.e("Get_Video_Buy", "onResponse: "+response.getMsg());

                        // A response with any other code, or a payload other than "0" or "1",
                        // leaves the button unchanged.
                        if(response.getCode()==200){

                            String is_buy = response.getDataString();

                            //0未购买 1已购买

                            if(is_buy.equals("0")){

                                go_buy.setText("去购买");
                                go_buy.setTextColor(getResources().getColor(R.color.white));
                                go_buy.setBackgroundResource(R.color.orangered);

                                // setOnClickListener replaces the previous listener, so repeated
                                // queries never stack handlers.
                                go_buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent=new Intent(VideoShoppingActivity.this,VideoBuyActivity.class);
                                        intent.putExtra("videoList",videoListModel);
                                        // Request code 1 brings control back through
                                        // onActivityResult, which runs this query again.
                                        startActivityForResult(intent,1);
                                    }
                                });

                            }else if(is_buy.equals("1")){
                                go_buy.setText("已购买");
                                go_buy.setTextColor(getResources().getColor(R.color.white));
                                go_buy.setBackgroundResource(R.color.textcol);

                                go_buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Toast.makeText(VideoShoppingActivity.this, "已购买",Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                        }

                    }
                });
    }
}
