/*
 * Takes the first-level class id from the extra pid, asks the server for its second-level classes
 * and lists them through CityAdapter. It reuses ClassTypeActivity's layout with the title
 * replaced. The adapter is attached over an empty list at start. The response refills that same
 * list and notifies the adapter, so the list object must never be replaced.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.CityAdapter;
import com.solvodex.student.Model.ClassificationTwoModel;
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
 * Second step of choosing the exam class: the classes under the first-level class "pid"; a tap
 * opens MainActivity with that class.
 */
public class CityActivity extends AppCompatActivity {
    /**
     * Shared with cityAdapter, which reads it directly, so it is changed in place.
     */
    List<ClassificationTwoModel> classificationTwoModels = new ArrayList<>();
    CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_type);
        ((TextView) findViewById(R.id.activity_class_type_title)).setText("选择考试");
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_class_type_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this, getFragmentManager(), classificationTwoModels);
        superRecyclerView.setAdapter(cityAdapter);
        // pid is sent as given. The list stays empty unless the reply has code 200.
        Get_Class_Two(getIntent().getStringExtra("pid"));
    }

    private void Get_Class_Two(String pid) {
        Type objectType = new TypeToken<ResualtMode<ClassificationTwoModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("pid", pid);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_classify_two")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<ClassificationTwoModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(CityActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        if (response.getCode() == 200) {
                            List<ClassificationTwoModel> classes = response.getData();
                            // Cleared first, so a repeated load replaces rows instead of adding to
                            // them.
                            classificationTwoModels.clear();
                            classificationTwoModels.addAll(classes);
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
