/*
 * Lets the user edit an existing address record that arrives through the intent, then saves it to
 * the server. onCreate fills the form from the RessModel, and the two radio buttons set
 * is_default. The OK button validates name, phone and address before Get_Address posts the edited
 * values with the record id and the id of the first entry in WGApplication.userModel. A 200 reply
 * closes the screen; any other code shows the server message.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Model.RegisterModel;
import com.solvodex.student.Model.RessModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.LoginTools;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ModifyRessActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.activity_add_ress_name)
    EditText nameedit;
    @Bind(R.id.activity_add_ress_phone)
    EditText phoneedit;
    @Bind(R.id.activity_add_ress_ress)
    EditText ressedit;
    @Bind(R.id.activity_add_ress_email)
    EditText postcodeedit;
    @Bind(R.id.activity_add_ress_yes_rad)
    RadioButton yes_radio;
    @Bind(R.id.activity_add_ress_no_rad)
    RadioButton no_radio;
    @Bind(R.id.activity_add_ress_ok_but)
    Button Ok_but;
    /**
     * The address being edited, read from the 'ress' extra. Its id identifies the record in the
     * save request.
     */
    RessModel ressModel;
    /**
     * Sent as the is_default parameter. It starts at "1" whatever the loaded address holds, and
     * changes only when a radio button is clicked.
     */
    String is_default = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_ress);
        ButterKnife.bind(this);
        // Precondition: the caller must put a serializable RessModel under 'ress', because the
        // next lines dereference it without a check.
        ressModel = (RessModel) getIntent().getSerializableExtra("ress");
        nameedit.setText(ressModel.getConsignee());
        phoneedit.setText(ressModel.getTel());
        ressedit.setText(ressModel.getAddress());
        postcodeedit.setText(ressModel.getPostcode());

        yes_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_default = "1";
            }
        });
        no_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_default = "0";
            }
        });
        Ok_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameedit.getText().toString();
                String ress = ressedit.getText().toString();
                String postcode = postcodeedit.getText().toString();
                String tel = phoneedit.getText().toString();
                // Checks run in order and stop at the first failure: empty consignee, then a phone
                // that LoginTools.isMobile rejects, then an empty address. The postcode may be
                // empty.
                if (name.equals("")){
                    Toast.makeText(ModifyRessActivity.this,"收件人不能为空",Toast.LENGTH_LONG).show();
                }else if (!LoginTools.isMobile(tel)){
                    Toast.makeText(ModifyRessActivity.this,"请输入正确的手机号码",Toast.LENGTH_LONG).show();
                }else if (ress.equals("")){
                    Toast.makeText(ModifyRessActivity.this,"收货地址不能为空",Toast.LENGTH_LONG).show();
                }else {
                    Get_Address(name,ress,postcode,tel,is_default);
                }

            }
        });
    }

    /**
     * The binder also attaches this method to the back image, so that click finishes the activity
     * without saving.
     */
    @OnClick({R.id.activity_mod_ress_back_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_mod_ress_back_img:
                finish();
                break;
        }
    }
    /**
     * 添加地址操作
     *
     * @param name
     * @param ress
     * @param postcode
     * @param tel
     * @param is_default
     */
    private void Get_Address(String name, String ress, String postcode, String tel, String is_default) {
        // The anonymous TypeToken subclass captures ResualtMode<RegisterModel>, so ResultCallback
        // receives the full generic type.
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", ressModel.getId());
        // Precondition: WGApplication.userModel must hold at least one user, because get(0) is
        // read without a check. RegisterActivity.registUser is one place that fills this list.
        params.put("sid", WGApplication.userModel.get(0).getId());
        params.put("consignee", name);
        params.put("address", ress);
        params.put("postcode", postcode);
        params.put("tel", tel);
        params.put("is_default", is_default);
        OkHttpUtils
                .post()
                .url(WGApplication.apiUrl + "user/save_address")
                .params(params)
                .build()
                .execute(new ResultCallback<RegisterModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(ModifyRessActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // Only code 200 counts as success; it closes the screen. For any other
                        // code the server's message is shown and the form stays open for another
                        // try.
                        if (response.getCode() == 200) {
                            Log.e("Get_Address", "onResponse: " + response.getMsg());
                            Toast.makeText(ModifyRessActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(ModifyRessActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }
}
