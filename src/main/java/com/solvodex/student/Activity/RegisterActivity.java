/*
 * Registers a new account from a phone number, a password and a verification code. Tapping the
 * code label validates the phone, calls getSus to request a code and starts a 60-second countdown
 * that disables the label. Tapping register validates phone and password, then getJude checks the
 * code, and only a 200 reply lets registUser post the registration. A successful registration
 * stores the returned user list in WGApplication.userModel and finishes the activity, which also
 * enables swipe-back from the left edge.
 */
package com.solvodex.student.Activity;

import android.app.Activity;
import android.os.Bundle;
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
import com.solvodex.student.Tool.PreferenceUtils;
import com.solvodex.student.Until.LoginTools;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import okhttp3.Request;

public class RegisterActivity extends SwipeBackActivity implements View.OnClickListener {

    @Bind(R.id.activity_register_number_edit)
    EditText number;
    @Bind(R.id.activity_register_pass_edit)
    EditText pass;
    @Bind(R.id.activity_register_code_edit)
    EditText codeEdit;
    /**
     * The label that requests a code. It is looked up by hand in onCreate rather than bound, and
     * is disabled while the countdown runs.
     */
    TextView bt_code;
    /**
     * Set by clickRegister and cancelled in onDestroy. It stays null until a code is first
     * requested.
     */
    DCountDownTimer countdownTimer;
    final boolean[] flags = {true, false};
    private SwipeBackLayout mSwipeBackLayout;
    private String mKeyTrackingMode;
    public static List<Activity> activitys = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        bt_code = (TextView) findViewById(R.id.activity_register_code_textView);
        initView();
    }

    /**
     * Enables swipe-back only from the left edge and stores that mode in preferences under the key
     * from R.string.key_tracking_mode.
     */
    private void initView() {
        mKeyTrackingMode = getString(R.string.key_tracking_mode);
        mSwipeBackLayout = getSwipeBackLayout();
        int mode = SwipeBackLayout.EDGE_LEFT;
        mSwipeBackLayout.setEdgeTrackingEnabled(mode);
        saveTrackingMode(mode);
    }

    private void saveTrackingMode(int mode) {

        PreferenceUtils.setPrefInt(getApplicationContext(), mKeyTrackingMode, mode);
    }

    /**
     * The binder attaches this method to the back image, the register button and the code label.
     * The back image just finishes the activity.
     */
    @OnClick({R.id.activity_register_back_img, R.id.activity_register_button, R.id.activity_register_code_textView})
    @Override
    public void onClick(View v) {
        String registerName;
        String registrtPassword;
        String code;
        switch (v.getId()) {
            case R.id.activity_register_back_img:
                finish();
                break;
            // The request and the countdown start together, so the label is disabled even if the
            // request later fails.
            case R.id.activity_register_code_textView:
                registerName = number.getText().toString();
                if (!LoginTools.isMobile(registerName)) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                } else {
                    getSus(registerName);

                    clickRegister();

                }
                break;
            case R.id.activity_register_button:
                registerName = number.getText().toString();
                registrtPassword = pass.getText().toString();
                code = codeEdit.getText().toString();

                // Only the phone format and a non-empty password are checked here. The code is not
                // checked and goes to getJude as typed, even when empty.
                if (!LoginTools.isMobile(registerName)) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                } else if (registrtPassword.length() < 1) {
                    Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                } else {
                    if (LoginTools.isMobile(registerName) && registrtPassword.length() > 0) {
                        getJude(registerName, code);

                    }
                }

                break;
        }
    }

    /**
     * 注册用户
     *
     * @param registerName
     * @param registerPassword
     * @param registerTel
     */
    private void registUser(String registerName, final String registerPassword, String registerTel) {


        // Posts tel, username and pwd with type "1". getJude passes the phone text as both
        // registerName and registerTel, so username and tel carry the same value.
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("tel", registerTel);
        params.put("username", registerName);
        params.put("pwd", registerPassword);
        params.put("type", "1");

        OkHttpUtils
                .post()
                .url(WGApplication.apiUrl + "user/region")
                .params(params)
                .build()
                .execute(new ResultCallback<RegisterModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(RegisterActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // On code 200 the response data replaces WGApplication.userModel, which
                        // ModifyRessActivity later reads at index 0, and the activity closes. Any
                        // other code shows the server message.
                        if (response.getCode() == 200) {
                            List<UserModel> userModel = response.getData();
                            WGApplication.userModel = userModel;
                            Toast.makeText(RegisterActivity.this, "您的注册密码为" + registerPassword + "\n请您牢记您的密码", Toast.LENGTH_LONG).show();

                            finish();
                        } else {
                            Toast.makeText(RegisterActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param registerName1
     */
    private void getSus(String registerName1) {
        // Sends the phone number to user/send. The reply is only logged, so success and failure
        // codes look the same to the user; only onError shows a toast.
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("tel", registerName1);
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "user/send")
                .params(params)
                .build()
                .execute(new ResultCallback<RegisterModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(RegisterActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("getSus", "onResponse: " + response.getMsg());
                    }
                });
    }

    /**
     * 验证验证码
     *
     * @param registerName
     * @param code
     */
    private void getJude(final String registerName, String code) {
        // Sends tel and code as a GET to user/vsend. A 200 reply is the only path to registUser.
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("tel", registerName);
        params.put("code", code);
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "user/vsend")
                .params(params)
                .build()
                .execute(new ResultCallback<RegisterModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(RegisterActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("getJude", "onResponse: " + response.getMsg());
                        // The fields are read again when the reply arrives. Edits made while the
                        // request was in flight are therefore what gets registered, not the values
                        // checked on click.
                        String registerName = number.getText().toString();
                        String registerTel = number.getText().toString();
                        String registrtPassword = pass.getText().toString();
                        if (response.getCode() == 200) {
                            registUser(registerName, registrtPassword, registerTel);
                        } else {
                            Toast.makeText(RegisterActivity.this, "您的验证码错误", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 倒计时验证
     */
    private void clickRegister() {
        bt_code.setEnabled(false);
        // Runs for 60 * 1000 = 60000 ms and ticks every 1000 ms. onTick shows time / 1000 with
        // integer division, so 42999 shows as 42. onFinish restores the label's text, colour and
        // enabled state.
        countdownTimer = new DCountDownTimer(60 * 1000, 1000, new DCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onTick(long time) {
                bt_code.setText(time / 1000 + "s后重新发送");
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
        // countdownTimer is null if no code was ever requested, hence the check before cancel.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
