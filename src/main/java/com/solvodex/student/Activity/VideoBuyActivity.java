/*
 * Lets the student pay for one course and then records the purchase at the server. onCreate builds
 * the order rows through the buyAdapter() hook, which also sets classid and price from course()
 * and clears any earlier payment choice. The pay button reads that choice, hands the payment to
 * PayClient, and only a paid result leads to Buy_Class. Subclasses such as MKBuyActivity choose
 * which course is bought by overriding course().
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.VideoBuyAdapter;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import pay.PayClient;

/**
 * Buying a course: the course and the payment choice (kept as BUY_ID by VideoBuyAdapter). A paid
 * order is recorded at the server and the screen returns RESULT_OK; an unpaid one only says so.
 */
public class VideoBuyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by buyAdapter() during onCreate and read by onClick and Buy_Class, so an override of
     * buyAdapter() must set this and price too.
     */
    protected String classid;
    protected String price;
    protected RecyclerView.Adapter buyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_buy);
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_video_buy_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        buyAdapter = buyAdapter();
        superRecyclerView.setAdapter(buyAdapter);
        findViewById(R.id.activity_video_buy_pay).setOnClickListener(this);
    }

    /** The rows of the order; sets classid and price. */
    protected RecyclerView.Adapter buyAdapter() {
        // Called from onCreate, before any tap, so classid and price are set by the time the pay
        // button can be used.
        VideoListModel videoListModel = course();
        classid = videoListModel.getId();
        price = videoListModel.getPrice();
        // Removing BUY_ID makes each new order start with no payment way chosen, so a choice from
        // an earlier order cannot carry over into this one.
        getSharedPreferences("userInfo", MODE_PRIVATE).edit().remove("BUY_ID").apply();
        return new VideoBuyAdapter(this, getFragmentManager(), videoListModel);
    }

    protected VideoListModel course() {
        // The base form takes one VideoListModel; MKBuyActivity overrides this to take the first
        // entry of a list stored under the same key.
        return (VideoListModel) getIntent().getSerializableExtra("videoList");
    }

    /** "1" WeChat Pay, "2" Alipay, "" when none is chosen. */
    protected String payWay() {
        // Reads the choice the adapter rows write; the empty default stands for no choice.
        return getSharedPreferences("userInfo", MODE_PRIVATE).getString("BUY_ID", "");
    }

    @Override
    public void onClick(View v) {
        // Kept final so the PayClient callback passes to Buy_Class the same value that was checked
        // here.
        final String payWay = payWay();
        // Example: with no payment way tapped, payWay() returns "", whose length is 0, so the
        // toast shows and no payment starts.
        if (payWay.length() < 1) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_LONG).show();
            return;
        }
        PayClient.pay(this, payWay, classid, price, new PayClient.Callback() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    // The purchase is recorded only after PayClient reports paid as true.
                    Buy_Class(payWay);
                } else {
                    Toast.makeText(VideoBuyActivity.this, "支付未完成", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void Buy_Class(String payWay) {
        Type type = new TypeToken<ResualtMode<String>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Needs a logged-in user at index 0 of WGApplication.userModel.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("cid", classid);
        requestModel.put("pay_way", payWay);
        OkHttpUtils.post().url(WGApplication.apiUrl + "class/buy_class").params(requestModel).build()
                .execute(new ResultCallback<String>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(VideoBuyActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // The server message is shown for every reply, success or not; only code
                        // 200 closes the screen.
                        Toast.makeText(VideoBuyActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        if (response.getCode() == 200) {
                            // RESULT_OK tells a screen that started this one for a result that the
                            // course was bought.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
