/*
 * Shows a list of videos, either the user's own or one category's, depending on the is_has extra.
 * onCreate binds the views, sets the title from the extras and calls initView, which starts the
 * matching request and attaches a LiveListAdapter to the recycler view over the shared
 * videoListModels list. Both request callbacks append the server's items to that list and notify
 * the adapter. onActivityResult repeats the same load and adapter setup.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.solvodex.student.Adapter.LiveListAdapter;
import com.solvodex.student.Model.CategoryTwoModel;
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

public class LiveListActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.activity_live_back_img)
    ImageView backimg;
    @Bind(R.id.activity_live_list_title)
    TextView title;
    /**
     * Not bound by ButterKnife; looked up in initView and again in onActivityResult.
     */
    SuperRecyclerView superRecyclerView;
    LiveListAdapter liveListAdapter;
    int type;
    CategoryTwoModel categoryModel;
    String is_has="";
    /**
     * Backing list handed to every adapter created here; the request callbacks append to it and
     * nothing in this class clears it.
     */
    List<VideoListModel> videoListModels=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        type=getIntent().getIntExtra("position",0);
        // Callers must pass is_has: without it getStringExtra returns null and the equals call
        // below throws. Value 1 selects the user's own videos and needs no category.
        is_has=getIntent().getStringExtra("is_has");
        if(is_has.equals("1"))
        {
            title.setText("我的视频");
        }else
        {
            // Any other value requires a CategoryTwoModel under cat_id; its name becomes the title
            // and its id is sent by Get_Video.
            categoryModel= (CategoryTwoModel) getIntent().getSerializableExtra("cat_id");
            title.setText(categoryModel.getCat_name());
        }
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the same load and adapter setup as initView each time an activity started from here
        // returns a result.
        if(is_has.equals("1")){ Get_My_Video();}else{Get_Video();}
        superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_live_list_recyclerview);
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        liveListAdapter = new LiveListAdapter(this, getFragmentManager(), videoListModels);
        superRecyclerView.setAdapter(liveListAdapter);
    }

    private void initView() {
        // The fetch is asynchronous; its callbacks use liveListAdapter, which is assigned a few
        // lines below.
        if(is_has.equals("1")){ Get_My_Video();}else{Get_Video();}
        superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_live_list_recyclerview);
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        liveListAdapter = new LiveListAdapter(this, getFragmentManager(), videoListModels);
        superRecyclerView.setAdapter(liveListAdapter);
    }

    /**
     * Reached for back-image clicks through the view binder; it only closes the activity.
     */
    @OnClick(R.id.activity_live_back_img)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_live_back_img:
                finish();
                break;
        }
    }
    /**
     * Requests one category's videos from class/get_class, sending the first user's id as sid, the
     * category id as cat and type 1. Needs a non-empty WGApplication.userModel, set by
     * LaunchActivity, and a non-null categoryModel.
     */
    private void Get_Video() {

        Type type = new TypeToken<ResualtMode<VideoListModel>>() {
        }.getType();

        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("cat", categoryModel.getId());
        requestModel.put("type", "1");
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "class/get_class")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<VideoListModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(LiveListActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_Video", "onResponse: " + response.getMsg());
                        // Non-200 replies are only logged; the list stays as it was.
                        if (response.getCode() == 200) {
                            List<VideoListModel> videolist = response.getData();
                            videoListModels.addAll(videolist);
                            liveListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Requests the user's own videos from class/get_my_class, sending only the id of the first
     * user in WGApplication.userModel as sid.
     */
    private void Get_My_Video() {

        Type type = new TypeToken<ResualtMode<VideoListModel>>() {
        }.getType();

        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "class/get_my_class")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<VideoListModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(LiveListActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_My_Video", "onResponse: " + response.getMsg());
                        if (response.getCode() == 200) {
                            List<VideoListModel> videolist = response.getData();
                            videoListModels.addAll(videolist);
                            liveListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
