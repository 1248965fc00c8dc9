/*
 * Shows one mock exam for a category passed in through the launching intent, and lets the student
 * apply, start the exam or open its analysis videos. onCreate binds the views and then requests
 * the exam. The reply fills the title, analysis time, question count and per-subject list, and the
 * exam's application state decides what the apply button does. The apply and analysis handlers
 * send further requests that, on success, either relabel the button or open the video screen.
 * Every request takes the student id from the first entry of the application's user list, so that
 * list must be filled before this screen opens.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.answer.AnalogyExaminationActivity;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.solvodex.student.Adapter.LearningAdapter;
import com.solvodex.student.Model.ApplyMockExam;
import com.solvodex.student.Model.GetMockExamModel;
import com.solvodex.student.Model.SubjectModel;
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

public class LearningActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.activity_learing_title)
    TextView title;
    @Bind(R.id.activity_learing_number)
    TextView number;
    @Bind(R.id.activity_learing_apply)
    Button apply;
    @Bind(R.id.activity_learn_analysis_time)
    TextView analysis_time;
    @Bind(R.id.activity_learn_recyclerview)
    SuperRecyclerView superRecyclerView;
    @Bind(R.id.activity_learn_analysis_video)
    TextView analysis;
    /**
     * Category id read from the intent extra "cid" and sent as the "cat" parameter; it is null if
     * the launcher supplied no such extra.
     */
    String cid;
    LearningAdapter learningAdapter;

    /**
     * Every exam list returned with code 200 is appended here and nothing clears it; the screen
     * itself reads from each reply's own list.
     */
    List<GetMockExamModel> getMockExamModels = new ArrayList<>();
    List<VideoListModel>videoListModels=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
        // Binding must follow setContentView so the ids exist in the view tree, and it must come
        // before the request below, whose reply writes into these fields.
        ButterKnife.bind(this);
        cid = (String) getIntent().getSerializableExtra("cid");
        SetGetMockExamModels();
    }

    private void SetGetMockExamModels() {
        // The anonymous TypeToken subclass keeps the generic argument, so the callback can parse
        // the reply as ResualtMode<GetMockExamModel> rather than as a raw type.
        Type objectType = new TypeToken<ResualtMode<GetMockExamModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("cat", cid);
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        // The request runs asynchronously, so the title, count and list stay empty until
        // onResponse fills them.
        OkHttpUtils.get().url(WGApplication.apiUrl + "mockExam/get_mock_exam").params(requestModel).build().execute(new ResultCallback<GetMockExamModel>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(LearningActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                // Only element 0 is read below, so an empty data list with code 200 is passed over.
                if (response.getCode() == 200 && !response.getData().isEmpty()) {
                    // Held as final so the click handlers created below can capture it; each of
                    // them reads entry 0 when tapped, not when created.
                    final List<GetMockExamModel> getMockExamModelList = response.getData();
                    getMockExamModels.addAll(getMockExamModelList);
                    Log.e("SetGetMockExamModels", "onResponse: " + response.getData());

                    //试卷标题
                    title.setText(getMockExamModelList.get(0).getName());
                    //获得科目试卷列表数据
                    List<SubjectModel> subjectModels = getMockExamModelList.get(0).getSubjectModels();
                    //设置解析课时间
                    analysis_time.setText("解析课：" + getMockExamModelList.get(0).getAnalysis_time() + "准时开讲，只需1元！");
                    //设置总题目数量
                    number.setText(getMockExamModelList.get(0).getCount());

                    // The animator and layout manager are set inside the reply, so each successful
                    // reply sets them and the adapter again.
                    SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
                    superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
                    superRecyclerView.setLayoutManager(new LinearLayoutManager(LearningActivity.this));
                    //绑定数据
                    learningAdapter = new LearningAdapter(LearningActivity.this, getFragmentManager(), subjectModels);
                    superRecyclerView.setAdapter(learningAdapter);
                    //设置报名情况
                    switch (getMockExamModelList.get(0).getIs_apply()) {
                        case "0":  //0：未报名
                            apply.setText("点击报名");
                            apply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The label flips once the server has taken the application.
                                    Setapply(getMockExamModelList.get(0).getId());
                                }
                            });
                            break;
                        case "1":   //已报名--未到考试时间
                            apply.setText("已报名");
                            apply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(LearningActivity.this, "未到开考时间，请耐心等待...", Toast.LENGTH_LONG).show();
                                }
                            });
                            break;
                        case "2":   //报名并成功进入考试时间
                            apply.setText("开始考试");
                            apply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent();
                                    intent.setClass(LearningActivity.this,AnalogyExaminationActivity.class);
                                    // The exam screen gets "-3" as bid and the exam's own id, not
                                    // this activity's category id, under the "cid" key.
                                    intent.putExtra("bid","-3");
                                    intent.putExtra("cid",getMockExamModelList.get(0).getId());
                                    intent.putExtra("sid",WGApplication.userModel.get(0).getId());
                                    startActivity(intent);
                                }
                            });
                            break;
                        case "3":   //过了考试时间无法继续报名
                            // No click listener is attached in this branch, so only the label
                            // shows that applying has closed.
                            apply.setText("报名终止");
                            break;
                    }
                    //解析课点击事件
                    analysis.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The exam's cid field is passed on, and Get_MK sends it as the class
                            // id; the category id held by this activity is not used here.
                            Get_MK(getMockExamModelList.get(0).getCid());
                        }
                    });
                } else if (response.getCode() == 300) {
                    Toast.makeText(LearningActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 点击报名
     *
     * @param mid 考试id
     */
    private void Setapply(String mid) {
        // Registers the student for the mock exam; only the server's 200 reply marks it applied.
        Type objectType = new TypeToken<ResualtMode<ApplyMockExam>>() {
        }.getType();
        // The exam id goes as "mid", and the request is a POST, unlike the two GET requests in
        // this class.
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("mid", mid);
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.post().url(WGApplication.apiUrl + "mockExam/apply_mock_exam").params(requestModel).build().execute(new ResultCallback<ApplyMockExam>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(LearningActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                if (response.getCode() == 200) {
                    // Only the label changes; the click listener set for state "0" stays attached
                    // to the button.
                    apply.setText("已报名");
                } else {
                    Toast.makeText(LearningActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 点击解析进入视频播放
     * @param cid 课程id
     */
    private void Get_MK(String cid){
        // As in SetGetMockExamModels, the TypeToken carries the generic type so the reply parses
        // as a list of VideoListModel.
        Type objectType = new TypeToken<ResualtMode<VideoListModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("sid",WGApplication.userModel.get(0).getId());
        requestModel.put("cid",cid);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_detail_byid").params(requestModel).build().execute(new ResultCallback<VideoListModel>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(LearningActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                Log.e("Get_MK", "onResponse: "+response.getMsg() );
                if (response.getCode() == 200) {
                    final List<VideoListModel>videolist=response.getData();
                    videoListModels.addAll(videolist);
                    // MKActivity receives the whole list under the "videoList" key; a reply with
                    // any code other than 200 opens nothing and only reaches the log line above.
                    Intent intent=new Intent(LearningActivity.this,MKActivity.class);
                    intent.putExtra("videoList", (Serializable) videolist);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The back image's debounced listener from the view binder calls this method. The ids in the
     * annotation and the cases in the switch must match, and any other id falls through and does
     * nothing.
     */
    @OnClick({R.id.activity_learning_back_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_learning_back_img:
                // finish closes this screen without setting a result for the caller.
                finish();
                break;
        }
    }
}
