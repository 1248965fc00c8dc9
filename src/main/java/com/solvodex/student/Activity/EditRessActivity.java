/*
 * Shows the signed-in user's saved addresses in a swipe-enabled recycler list. onCreate starts a
 * GET for the addresses and then builds the list with an adapter that is given ressModelList. The
 * network callback later appends the server's entries to that same list and asks the adapter to
 * redraw. The class registers as a click listener, but its onClick does nothing.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.solvodex.student.Adapter.EditRessAdapter;
import com.solvodex.student.Model.RessModel;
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

public class EditRessActivity extends AppCompatActivity implements View.OnClickListener {

    SuperRecyclerView superRecyclerView;
    EditRessAdapter ressAdapter;
    /**
     * Created up front so the adapter can be built with it before any data arrives; entries are
     * only appended here, never cleared.
     */
    List<RessModel> ressModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ress);
        ButterKnife.bind(this);

        // This only starts the request; initView runs synchronously right after, so ressAdapter is
        // assigned before onCreate returns.
        Get_Ress();
        initView();


    }

    private void initView() {
        superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_edit_ress_recyclerview);

        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list object that the response handler later appends to.
        ressAdapter = new EditRessAdapter(this, getFragmentManager(), ressModelList);
        superRecyclerView.setAdapter(ressAdapter);
    }

    @Override
    public void onClick(View v) {
    }

 /*
        获取地址列表
     */

    private void Get_Ress() {
        // The anonymous TypeToken subclass keeps the full generic type ResualtMode<RessModel> at
        // runtime, so ResultCallback can parse the body into it.
        Type type = new TypeToken<ResualtMode<RessModel>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // Requires WGApplication.userModel to hold at least one entry, because get(0) throws on an
        // empty list.
        params.put("sid", WGApplication.userModel.get(0).getId());

        OkHttpUtils.get().url(WGApplication.apiUrl + "user/get_address").params(params).build().execute(new ResultCallback<RessModel>(type) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(EditRessActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                //回调结果

                Log.e("Get_Ress", "onResponse: " + response.getMsg());

                // Any code other than 200 leaves only the log line above, so the list stays as it
                // was, which is empty on first load.
                if (response.getCode() == 200) {
                    List<RessModel> ressModels = response.getData();
                    ressModelList.addAll(ressModels);

                    ressAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
