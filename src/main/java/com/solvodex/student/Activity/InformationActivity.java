/*
 * Shows the signed-in user's profile and addresses, refreshing both in onResume so changes made on
 * other screens appear on return. onCreate only wires the phone row and attaches the address
 * adapter to an empty list. onResume reads the first shared user model into the views and reloads
 * the addresses into that same list. A tap on the phone row opens ModifyPhoneActivity.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.picasso.Picasso;
import com.solvodex.student.Adapter.RessAdapter;
import com.solvodex.student.Model.RessModel;
import com.solvodex.student.Model.UserModel;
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
 * The profile: the user's face, name and phone (a tap changes the phone) and delivery addresses,
 * shown again each time the screen comes back.
 */
public class InformationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Held by ressAdapter, so Get_Ress edits it in place.
     */
    List<RessModel> ressModelList = new ArrayList<>();
    RessAdapter ressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        findViewById(R.id.activity_information_phone_row).setOnClickListener(this);
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_information_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ressAdapter = new RessAdapter(this, getFragmentManager(), ressModelList);
        superRecyclerView.setAdapter(ressAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a phone number changed in ModifyPhoneActivity shows once
        // the shared model holds it.
        UserModel userModel = WGApplication.userModel.get(0);
        ImageView face = (ImageView) findViewById(R.id.activity_information_icon);
        // A null or empty face address loads nothing and leaves the layout's image. A failed load
        // shows logo_backgroud.
        if (userModel.getFace() != null && userModel.getFace().length() > 0) {
            Picasso.with(this).load(userModel.getFace()).error(R.drawable.logo_backgroud).into(face);
        }
        ((TextView) findViewById(R.id.activity_information_name)).setText(userModel.getName());
        ((TextView) findViewById(R.id.activity_information_phone)).setText(userModel.getTel());
        // Runs on every resume, including the first one after onCreate.
        Get_Ress();
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, ModifyPhoneActivity.class));
    }

    private void Get_Ress() {
        Type type = new TypeToken<ResualtMode<RessModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.get().url(WGApplication.apiUrl + "user/get_address").params(params).build().execute(new ResultCallback<RessModel>(type) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(InformationActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                // A failed reply leaves the previous rows in place.
                if (response.getCode() == 200) {
                    List<RessModel> ressModels = response.getData();
                    // Cleared before refilling, since each resume loads the whole list again.
                    ressModelList.clear();
                    ressModelList.addAll(ressModels);
                    ressAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
