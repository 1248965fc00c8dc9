/*
 * Runs a password reset in two user-driven stages. Tapping the code text checks with the server
 * that the phone number is registered, then requests an SMS code and locks that text behind a
 * 60-second countdown. Tapping the main button verifies the entered code and, only if the server
 * answers 200, posts the new password. It then shows the server's message and closes on success.
 * Each step is chained inside the previous request's callback, and countdownTimer is the only
 * state kept between them, cancelled in onDestroy.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Model.RegisterModel;
import com.solvodex.student.Model.UserModel;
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

public class ForgetActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.activity_login_number_edit)
    EditText telEdit;

    @Bind(R.id.activity_forget_code_edit)
    EditText codeEdet;

    @Bind(R.id.activity_forget_pass_edit)
    EditText passedit;

    @Bind(R.id.activity_forget_code_text)
    TextView bt_code;
    /**
     * Set only after the account check succeeds; it stays null if no code was ever requested,
     * which onDestroy guards against.
     */
    DCountDownTimer countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.activity_forget_button, R.id.activity_forget_code_text, R.id.activity_forget_back_img})
    @Override
    public void onClick(View v) {
        // Both inputs are read on every tap, including the back image, and sent as typed; nothing
        // here rejects empty strings, so the server's reply decides.
        String Tel = telEdit.getText().toString();
        String Code = codeEdet.getText().toString();

        switch (v.getId()) {
            case R.id.activity_forget_button:
                getJude(Tel, Code);
                break;
            case R.id.activity_forget_code_text:
                getIsNullName(Tel);
                break;
            case R.id.activity_forget_back_img:
                finish();
                break;
        }
    }

    /*
    * 找回密码第一步，判断该用户是否存在
    * */
    private void getIsNullName(String Tel) {
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", Tel);
        // Type "1" is sent with the number to the existence check, and code 200 in the reply is
        // taken to mean the user exists.
        params.put("type", "1");

        OkHttpUtils.get().url(WGApplication.apiUrl + "user/isNullName").params(params).build().execute(new ResultCallback<RegisterModel>(type) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ForgetActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }


            @Override
            public void onResponse(ResualtMode response) {
                Log.e("getIsNullName", "onResponse: " + response.getMsg());

                if (response.getCode() == 200) {
                    // The number is read again from the field rather than from the argument, so if
                    // it was edited while the request was in flight, the edited number is the one
                    // that receives the SMS.
                    String Tel = telEdit.getText().toString();
                    getSus(Tel);
                    // The countdown starts right after the SMS request is issued, without waiting
                    // for its reply, so the button locks even if sending fails.
                    clickRegister();
                } else {
                    Toast.makeText(ForgetActivity.this, "该用户不存在", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*
    * 找回密码第二步，发送短信
    * */
    private void getSus(String Tel) {
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", Tel);

        OkHttpUtils.get().url(WGApplication.apiUrl + "user/send").params(params).build().execute(new ResultCallback<RegisterModel>(type) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ForgetActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {

                // The reply is only logged; whether the SMS send succeeded does not change the
                // screen.
                Log.e("getSus", "onResponse: " + response.getMsg());
            }
        });
    }

    /*
    * 点击获取验证码
    * */
    private void clickRegister() {
        // Disabled first so repeated taps cannot start a second timer or another SMS request while
        // a countdown runs.
        bt_code.setEnabled(false);
        // 60000 ms in total with 1000 ms ticks; for example, a tick with 42500 ms left shows 42,
        // because long division truncates.
        countdownTimer = new DCountDownTimer(60000, 1000, new DCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                bt_code.setText(millisUntilFinished / 1000 + "s后重新发送");
                bt_code.setTextColor(getResources().getColor(R.color.textcol));
            }

            @Override
            public void onFinish() {
                // Restores the label, clickability and colour so a new code can be requested.
                bt_code.setText("获取验证码");
                bt_code.setEnabled(true);
                bt_code.setTextColor(getResources().getColor(R.color.Lakeblue));
            }
        });
        countdownTimer.start();


    }

    /*
    * 判断验证码是否正确
    * */
    private void getJude(String Tel1, String Code) {
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", Tel1);
        params.put("code", Code);

        OkHttpUtils.get().url(WGApplication.apiUrl + "user/vsend").params(params).build().execute(new ResultCallback<RegisterModel>(type) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ForgetActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                Log.e("getJude", "onResponse: " + response.getMsg());
                // The password update is sent only after the code check returns 200, and the new
                // password is read from its field at that moment.
                if (response.getCode() == 200) {
                    String Tel = telEdit.getText().toString();
                    String NewPass = passedit.getText().toString();
                    getUpdate_pass(Tel, NewPass);
                } else {
                    Toast.makeText(ForgetActivity.this, "您的验证码错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*
    * 验证成功后修改密码
    * */

    private void getUpdate_pass(String Tel, String NewPwd) {
        Type type = new TypeToken<ResualtMode<UserModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", Tel);
        // The new password goes out as a POST under the key new, alongside field set to pwd and
        // type 1.
        params.put("field", "pwd");
        params.put("type", "1");
        params.put("new", NewPwd);

        OkHttpUtils.post().url(WGApplication.apiUrl + "user/update_base_tel").params(params).build().execute(new ResultCallback<UserModel>(type) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ForgetActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                Log.e("getUpdate_pass", "onResponse: " + response.getMsg());

                // The server's message is shown for any code, so the user sees the reason when the
                // update is refused.
                Toast.makeText(ForgetActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                if (response.getCode() == 200) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update bt_code after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
