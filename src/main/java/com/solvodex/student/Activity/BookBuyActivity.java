/*
 * Supplies VideoBuyActivity's purchase screen with a book adapter, a payment code and an address
 * check. buyAdapter() reads the package from the intent or the saved Bundle, fills classid and
 * price, starts the default-address request and returns a first adapter. When the address arrives,
 * the adapter is built again and set on the list. onClick passes the click to the parent only once
 * the shared address list holds an entry.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.BookBuyAdapter;
import com.solvodex.student.Model.RessModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Buying a package: its summary, the default delivery address and the payment choice. The address
 * screen starts this screen again without extras, so the package last given is kept.
 */
public class BookBuyActivity extends VideoBuyActivity {
    /**
     * Static so it outlives this instance. It is replaced only when an intent carries classid;
     * otherwise it is read back as saved.
     */
    private static Bundle pack;

    @Override
    protected RecyclerView.Adapter buyAdapter() {
        if (getIntent().hasExtra("classid")) {
            pack = getIntent().getExtras();
        }
        // Set before Get_Default_Address and order() run, since order() passes both to the
        // adapter.
        classid = pack.getString("classid");
        price = pack.getString("price");
        Get_Default_Address();
        return order();
    }

    private BookBuyAdapter order() {
        return new BookBuyAdapter(this, getFragmentManager(), pack.getString("number"), price,
                pack.getString("name"), pack.getString("teacher"), classid);
    }

    @Override
    protected String payWay() {
        RadioButton wx = (RadioButton) findViewById(R.id.viewholder_wx_radio);
        RadioButton zfb = (RadioButton) findViewById(R.id.viewholder_zfb_radio);
        // Returns "1" when the wx radio is checked, "2" when the zfb radio is checked, and "" when
        // neither is. A radio that is not found counts as unchecked.
        return wx != null && wx.isChecked() ? "1" : zfb != null && zfb.isChecked() ? "2" : "";
    }

    @Override
    public void onClick(View v) {
        // WGApplication.ressModels is written by Get_Default_Address. Null or empty means there is
        // no default address, so the order goes no further.
        if (WGApplication.ressModels == null || WGApplication.ressModels.isEmpty()) {
            Toast.makeText(this, "请添加收货地址", Toast.LENGTH_LONG).show();
        } else {
            super.onClick(v);
        }
    }

    private void Get_Default_Address() {
        Type type = new TypeToken<ResualtMode<RessModel>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.get().url(WGApplication.apiUrl + "user/get_default_address").params(map).build()
                .execute(new ResultCallback<RessModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(BookBuyActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        List<RessModel> ressModels = response.getData();
                        // A reply with any code but 200 stores null, which makes onClick refuse
                        // the purchase.
                        WGApplication.ressModels = response.getCode() == 200 ? ressModels : null;
                        // A new adapter, so that the address row is drawn anew rather than rebound.
                        buyAdapter = order();
                        ((SuperRecyclerView) findViewById(R.id.activity_video_buy_recyclerview)).setAdapter(buyAdapter);
                    }
                });
    }
}
