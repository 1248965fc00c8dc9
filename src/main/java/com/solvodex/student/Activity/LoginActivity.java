/*
 * Login screen offering phone-and-password login, QQ login and WeChat authorization. A valid phone
 * number and a non-empty password are posted to user/login. On code 200 the credentials go into
 * the userInfo preferences, WGApplication.userModel is replaced, LogoActivity starts and this
 * screen finishes. QQ login runs through the Tencent SDK: the result reaches BaseUiListener, which
 * fetches the QQ profile, stores it as the single entry of WGApplication.userModel, and then
 * PostOppid sends it to user/qq_wx_login. Network replies come back through ResultCallback, where
 * code 200 means success and 300 a wrong account or password.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.solvodex.student.Model.RegisterModel;
import com.solvodex.student.Model.UserModel;
import com.solvodex.student.R;
import com.solvodex.student.Tool.ClearableEditTextWithIcon;
import com.solvodex.student.Until.LoginTools;
import com.solvodex.student.Until.MyAnimationDrawable;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the binder can forward every bound click to the one onClick
 * below.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.activity_login_button)
    Button loginbtn;
    @Bind(R.id.activity_login_reginster_text)
    TextView reginster;
    @Bind(R.id.activity_login_forget_text)
    TextView forget;
    /**
     * Tel and Password hold the trimmed input of the last login attempt; preferences and editor
     * are reassigned by each network callback that writes the userInfo file.
     */
    String Password;
    String Tel;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView animation_ivLogin;

    /**
     * mTencent is created anew on each QQ button press and is then used by BaseUiListener, so the
     * QQ result handling relies on QQ_Login having run first.
     */
    private Tencent mTencent;
    /**
     * openID is written by BaseUiListener and read by its nested profile callback to fill the QQ
     * id.
     */
    private String openID;
    @Bind(R.id.activity_login_number_edit)
    ClearableEditTextWithIcon numberedit;
    @Bind(R.id.activity_logins_pass_edit)
    ClearableEditTextWithIcon passedit;
    UserInfo mInfo;
    boolean isid;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Keeps the soft keyboard closed when the screen opens, even though the number field is on
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        animation_ivLogin = (ImageView) findViewById(R.id.animation_ivLogin);
        // WeChat registration happens here so that wx_api is set before any WeChat button press
        // reaches WX_Login.
        regToWx();
    }

    @OnClick({R.id.qq_login,R.id.wx_login,R.id.activity_login_forget_text, R.id.activity_login_reginster_text, R.id.activity_login_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_forget_text:
                Intent intent = new Intent(this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_login_reginster_text:
                Intent regin = new Intent(this, RegisterActivity.class);
                startActivity(regin);
                break;
            case R.id.qq_login:
                QQ_Login();
                break;
            case R.id.wx_login:
                WX_Login();
                break;
            case R.id.activity_login_button:

                // Both inputs are trimmed, so a password of "  abc " is sent as "abc", and one
                // made only of spaces fails the empty check below.
                Tel = numberedit.getText().toString().trim();
                Password = passedit.getText().toString().trim();

                // Checks run in order: a bad number is reported first even if the password is also
                // empty, and CheckLogin is reached only when both pass.
                if (!LoginTools.isMobile(Tel)) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                } else if (Password.length() < 1) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                } else if (LoginTools.isMobile(Tel) && passedit.length() > 0) {
                    CheckLogin(Tel, Password);
                }
                break;
        }
    }

    private void CheckLogin(final String Tel, final String Password) {
        // The TypeToken captures the generic type so ResultCallback can parse the reply into
        // ResualtMode of RegisterModel.
        Type objectType = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("tel", Tel);
        requestModel.put("pwd", Password);
        requestModel.put("type", "1");
        requestModel.put("cid", WGApplication.client_id);
        OkHttpUtils.post().url(WGApplication.apiUrl + "user/login")
                .params(requestModel).build().execute(new ResultCallback<RegisterModel>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                // Request failures show the same loading toast, and the user stays on this screen.
                Toast.makeText(LoginActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                if (response.getCode() == 200) {
                    // Credentials are saved under USER_NAME and PASSWORD in the userInfo file, the
                    // same file LogoActivity reads for classname, cid and test_day.
                    preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                    editor = preferences.edit();
                    // 存入数据
                    editor.putString("USER_NAME", Tel);
                    editor.putString("PASSWORD", Password);

                    // 提交修改
                    if (editor.commit()) {
                    }
                    // GetUser answers through its own callback later, so when it succeeds its list
                    // replaces the one assigned two lines below from this login reply.
                    GetUser(Tel);
                    List<UserModel> userModel = response.getData();
                    WGApplication.userModel = userModel;
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, LogoActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from the
                    // next screen does not return here.
                    LoginActivity.this.finish();
                } else if (response.getCode() == 300) {
                    Toast.makeText(LoginActivity.this, "您的账号或者密码错误", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Fetches the profile by phone number with a GET to user/info. On code 200 it replaces
     * WGApplication.userModel; other codes show the server's message.
     */
    private void GetUser(String Tel) {
        Type objectType = new TypeToken<ResualtMode<UserModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("tel", Tel);
        requestModel.put("type", "1");
        OkHttpUtils.get().url(WGApplication.apiUrl + "user/info")
                .params(requestModel).build().execute(new ResultCallback<UserModel>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(LoginActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                if (response.getCode() == 200) {
                    List<UserModel> userModel = response.getData();
                    WGApplication.userModel = userModel;
                } else {
                    Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Plays the lottery_animlist frames on imageView through MyAnimationDrawable. The first
     * Runnable shows or hides the view according to show, and the second sets it to GONE whatever
     * show was.
     */
    public void refreshUi(final boolean show, final ImageView imageView) {
        MyAnimationDrawable.animateRawManuallyFromXML(R.drawable.lottery_animlist,
                imageView, new Runnable() {
                    @Override

                    public void run() {
                        if (show) {
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }

                    }
                }, new Runnable() {

                    @Override
                    public void run() {
                        imageView.setVisibility(View.GONE);

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ SDK delivers its login result through this activity's result, so forwarding it to
        // a BaseUiListener is what starts the profile fetch.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }


    //QQ登陆
    private void QQ_Login() {
        String APP_ID = "YOUR_QQ_APP_ID";
        // Each press builds a fresh Tencent instance; if its session is already valid, no login
        // starts and nothing else happens.
        mTencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
        IUiListener listener = new BaseUiListener() {
        };
        if (!mTencent.isSessionValid()) {
            // Scope "all" is requested, and the result is handled by BaseUiListener through
            // onActivityResult.
            mTencent.login(this, "all", listener);
        }

    }

    //微信登陆
    private void WX_Login(){
        // Requests WeChat authorization with the snsapi_userinfo scope, and WeChat returns state
        // with its reply. wx_api must already be set by regToWx.
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = "wechat_sdk_demo_test";
        //向微信发送请求
        wx_api.sendReq(req);
    }
    private IWXAPI wx_api;
    /**
     * Creates and registers the WeChat API object for WX_APP_ID; the final true turns on signature
     * checking of the WeChat app.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wx_api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        //将应用的appId注册到微信
        wx_api.registerApp(WX_APP_ID);
    }


    /**
     * Handles QQ login results: onComplete reads the token fields and fetches the profile, while
     * errors and cancellation do nothing and leave the user on this screen.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // A null or empty JSON result stops here with no message shown.
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            try {
                // getString throws if openid, access_token or expires_in is missing, which skips
                // the profile fetch entirely and only prints the trace.
                openID = jsonResponse.getString("openid");
                String access_token = jsonResponse.getString("access_token");
                String expires_in = jsonResponse.getString("expires_in");
                mTencent.setOpenId(openID);
                // The token and open id must be set on mTencent before getQQToken, because
                // UserInfo uses that token for the profile request.
                mTencent.setAccessToken(access_token, expires_in);
                QQToken qqToken = mTencent.getQQToken();
                mInfo = new UserInfo(getApplicationContext(), qqToken);
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        Log.e("LoginActivity", "登录成功" + response.toString());
                        JSONObject jsonResponse = (JSONObject) response;
                        UserModel userModel = new UserModel();
                        // If a key is missing, the remaining setters are skipped, but the partly
                        // filled model is still stored and posted.
                        try {
                            userModel.setName(jsonResponse.getString("nickname"));
                            userModel.setQq_id(openID);
                            userModel.setSex(jsonResponse.getString("gender"));
                            userModel.setFace(jsonResponse.getString("figureurl_qq_2"));

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // The QQ profile becomes the only entry of WGApplication.userModel, which
                        // PostOppid reads at index 0.
                        List<UserModel> userModels = new ArrayList<>();
                        userModels.add(userModel);
                        WGApplication.userModel = userModels;
                        PostOppid();
                        WGApplication.getInstance().addActQQ(LoginActivity.this);
                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Sends the QQ profile to user/qq_wx_login. On 200 the server's user list replaces the local
     * one, LogoActivity starts, the QQ id from that list is saved as QQ_OPPID, and this screen
     * finishes.
     */
    private void PostOppid() {
        Type objectType = new TypeToken<ResualtMode<UserModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("name", WGApplication.userModel.get(0).getName());
        requestModel.put("sex", WGApplication.userModel.get(0).getSex());
        requestModel.put("face", WGApplication.userModel.get(0).getFace());
        requestModel.put("qq_id", WGApplication.userModel.get(0).getQq_id());
        requestModel.put("cid", WGApplication.client_id);
        OkHttpUtils.post().url(WGApplication.apiUrl + "user/qq_wx_login")
                .params(requestModel).build().execute(new ResultCallback<UserModel>(objectType) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(LoginActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ResualtMode response) {
                if (response.getCode() == 200) {
                    List<UserModel> userModel = response.getData();
                    WGApplication.userModel = userModel;
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, LogoActivity.class);
                    startActivity(intent);
                    preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                    editor = preferences.edit();
                    editor.putString("QQ_OPPID", WGApplication.userModel.get(0).getQq_id());
                    if (editor.commit()) {
                    }
                    LoginActivity.this.finish();
                } else if (response.getCode() == 300) {
                    Toast.makeText(LoginActivity.this, "您的账号或者密码错误", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
