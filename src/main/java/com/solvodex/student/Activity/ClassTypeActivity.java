/*
 * Asks the server for the first-level exam classes and lists them. The adapter is attached to an
 * empty list in onCreate. The response clears and refills that same list before notifying the
 * adapter. A reply with any code but 200 leaves the list empty.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.ClassTypeAdapter;
import com.solvodex.student.Model.ClassificationOneModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * First step of choosing the exam class: the first-level classes; a tap opens CityActivity with
 * the classes under it.
 */
public class ClassTypeActivity extends AppCompatActivity {
    /**
     * Held by classTypeAdapter, so it is changed in place and never reassigned.
     */
    List<ClassificationOneModel> classificationOneModels = new ArrayList<>();
    ClassTypeAdapter classTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_type);
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_class_type_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        classTypeAdapter = new ClassTypeAdapter(this, getFragmentManager(), classificationOneModels);
        superRecyclerView.setAdapter(classTypeAdapter);
        Get_Class_One();
    }

    private void Get_Class_One() {
        Type objectType = new TypeToken<ResualtMode<ClassificationOneModel>>() {
        }.getType();
        // The request takes no parameters, so an empty map is passed.
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_classify_one")
                .params(new HashMap<String, String>())
                .build()
                .execute(new ResultCallback<ClassificationOneModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(ClassTypeActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        if (response.getCode() == 200) {
                            List<ClassificationOneModel> classes = response.getData();
                            // Cleared before addAll, so reloading cannot double the rows.
                            classificationOneModels.clear();
                            classificationOneModels.addAll(classes);
                            classTypeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
