/*
 * First step of changing the account phone number. The screen shows the current number from the
 * cached user, asks the server to send a code to that number, and checks the code typed by the
 * user before opening ModifyPhoneOkActivity. All clicks reach onClick, which switches on the view
 * id. The code button also locks itself for sixty seconds with a visible countdown. Server calls
 * are asynchronous GET requests made through OkHttpUtils, with replies parsed by ResultCallback
 * into ResualtMode objects.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Model.RegisterModel;
import com.solvodex.student.R;
import com.solvodex.student.Tool.DCountDownTimer;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ModifyPhoneActivity extends AppCompatActivity implements View.OnClickListener{
    @Bind(R.id.activity_phone_text)
    TextView phonetext;
    @Bind(R.id.activity_phone_edit)
    EditText phoneedit;
    @Bind(R.id.activity_phone_next_btn)
    Button phonenext;
    @Bind(R.id.activity_phone_code_btn)
    Button bt_code;
    /**
     * Holds the latest countdown so onDestroy can cancel it; it stays null until the code button
     * has been pressed once.
     */
    DCountDownTimer countdownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // The next button is not in the @OnClick list, so it is looked up and given this listener
        // by hand; ButterKnife.bind in initView later assigns the same view to the field again.
        phonenext=(Button)findViewById(R.id.activity_phone_next_btn);
        phonenext.setOnClickListener(this);
        initView();
        // Registers this activity with the application instance; ModifyPhoneOkActivity later calls
        // Outact on that same instance.
        WGApplication.getInstance().addAct(this);
    }

    private void initView() {
        // Binding has to happen before phonetext is used on the next line, or that field is still
        // null.
        ButterKnife.bind(this);
        // Reads the first entry of WGApplication.userModel, so a user must already be loaded; an
        // empty list makes get(0) throw.
        phonetext.setText(WGApplication.userModel.get(0).getTel());

    }

    /**
     * Handles three ids: the code and back clicks arrive through the binder, and the next click
     * arrives through the listener set in onCreate.
     */
    @OnClick({R.id.activity_phone_code_btn,R.id.activity_phone_back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_phone_code_btn:
                // The code is requested for the number shown in phonetext, not for anything the
                // user types.
                String Tel=  phonetext.getText().toString();
                getSus(Tel);
                // The countdown starts right after the request is sent, without waiting for the
                // reply or for the request to succeed.
                clickRegister();
                break;
            case R.id.activity_phone_next_btn:
                String Tel1=  phonetext.getText().toString();
                String Code=  phoneedit.getText().toString();
                getJude(Tel1,Code);
                break;
            case R.id.activity_phone_back_img:
                finish();
                break;
        }
    }
    /**
     * Sends the number to user/send as the tel query parameter. A reply is only logged; a failed
     * request shows a loading toast. The TypeToken gives ResultCallback the
     * ResualtMode<RegisterModel> type to parse into.
     */
    private void getSus(String Tel) {
        Type objectType = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("tel", Tel);
        OkHttpUtils.get().url(WGApplication.apiUrl + "user/send").params(requestModel).build().execute(new ResultCallback<RegisterModel>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ModifyPhoneActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResponse(ResualtMode response) {
                Log.e("getSus", "onResponse: "+response.getMsg());
            }
        });
    }
    /**
     * Sends tel and code to user/vsend. A reply with code 200 opens ModifyPhoneOkActivity, and any
     * other code shows a wrong-code toast.
     */
    private void getJude(String Tel1,String Code) {
        Type objectType = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("tel", Tel1);
        requestModel.put("code", Code);
        OkHttpUtils.get().url(WGApplication.apiUrl + "user/vsend").params(requestModel).build().execute(new ResultCallback<RegisterModel>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ModifyPhoneActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResponse(ResualtMode response) {
                Log.e("getJude", "onResponse: "+response.getMsg());
                // This activity does not call finish, so it stays on the back stack under the
                // second screen.
                if (response.getCode()==200 ){
                    Intent intent = new Intent(ModifyPhoneActivity.this,ModifyPhoneOkActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(ModifyPhoneActivity.this, "您的验证码错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Disables the button and counts down 60000 ms in 1000 ms ticks. Integer division shows whole
     * seconds, so a tick at 59500 ms displays 59. onFinish restores the label, colour and enabled
     * state. The button stays disabled while the timer runs, so it cannot start a second timer
     * until this one ends.
     */
    private void clickRegister() {
        bt_code.setEnabled(false);
        countdownTimer = new DCountDownTimer(60 * 1000, 1000, new DCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                bt_code.setText(millisUntilFinished / 1000 + "s后重新发送");
                bt_code.setTextColor(getResources().getColor(R.color.textcol));
            }

            @Override
            public void onFinish() {
                bt_code.setText("获取验证码");
                bt_code.setEnabled(true);
                bt_code.setTextColor(getResources().getColor(R.color.Lakeblue));
            }

        });
        countdownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because the timer exists only after the code button has been
        // pressed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
