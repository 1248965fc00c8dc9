/*
 * Lists the course packages from the server and reloads them each time the screen comes back to
 * the front. The list videoListModels is shared with PurchaseAdapter: Get_Package refills that
 * same object in place and then tells the adapter to redraw, so the adapter must keep drawing this
 * list rather than a copy. A failed request only shows a toast and leaves the rows as they were.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.PurchaseAdapter;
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

/** The course packages (type 2); a tap opens the package. */
public class PurchaseActivity extends AppCompatActivity {
    /**
     * The list object PurchaseAdapter draws; it is refilled in place and never reassigned.
     */
    List<VideoListModel> videoListModels = new ArrayList<>();
    PurchaseAdapter purchaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_purchase_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseAdapter = new PurchaseAdapter(this, getFragmentManager(), videoListModels);
        superRecyclerView.setAdapter(purchaseAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return from another screen, so changes made
        // elsewhere appear here without a restart.
        Get_Package();
    }

    private void Get_Package() {
        Type type = new TypeToken<ResualtMode<VideoListModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Needs a logged-in user at index 0 of WGApplication.userModel; an empty list throws here.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("type", "2");
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class").params(requestModel).build()
                .execute(new ResultCallback<VideoListModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(PurchaseActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // Any other code leaves the previous rows in place and shows no message.
                        if (response.getCode() == 200) {
                            List<VideoListModel> packages = response.getData();
                            // Clearing first makes a reload replace the rows instead of appending
                            // a second copy of every package.
                            videoListModels.clear();
                            videoListModels.addAll(packages);
                            purchaseAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
