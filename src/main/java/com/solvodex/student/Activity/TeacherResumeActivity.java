/*
 * Shows one teacher and the courses that teacher gives. The teacher object comes from the
 * "videoList" extra and goes straight to TeacherResuAdapter. The courses are fetched once, in
 * onCreate, by the "tid" extra; they are appended to the list the adapter already holds, and then
 * the adapter is told to redraw.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.TeacherResuAdapter;
import com.solvodex.student.Model.TeacherModel;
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

/** A teacher ("videoList") and the teacher's courses. */
public class TeacherResumeActivity extends AppCompatActivity {
    /**
     * The same object TeacherResuAdapter draws; the fetch adds into it rather than replacing it.
     */
    List<VideoListModel> videoListModels = new ArrayList<>();
    TeacherResuAdapter teacherResuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_resume);
        // Despite its key, this extra must hold a TeacherModel, or the cast throws
        // ClassCastException.
        TeacherModel teacherModel = (TeacherModel) getIntent().getSerializableExtra("videoList");
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_teacher_resume_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        teacherResuAdapter = new TeacherResuAdapter(this, getFragmentManager(), videoListModels, teacherModel);
        superRecyclerView.setAdapter(teacherResuAdapter);
        // Loaded only here and not in onResume, so the course list stays as first fetched until
        // the screen is made again.
        Get_Teacher_Class(getIntent().getStringExtra("tid"));
    }

    private void Get_Teacher_Class(String tid) {
        Type type = new TypeToken<ResualtMode<VideoListModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // tid is taken from the Intent without checking.
        requestModel.put("tid", tid);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_teacher_class").params(requestModel).build()
                .execute(new ResultCallback<VideoListModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(TeacherResumeActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // Any other code leaves the list empty and shows no message.
                        if (response.getCode() == 200) {
                            List<VideoListModel> courses = response.getData();
                            videoListModels.addAll(courses);
                            teacherResuAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
