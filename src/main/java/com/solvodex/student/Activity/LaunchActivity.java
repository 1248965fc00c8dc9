/*
 * Acts as the splash screen: it first sets up the push SDK, then waits two seconds and picks a
 * sign-in route from what the userInfo preferences hold. regionGT reads the push credentials from
 * manifest meta-data. It then starts the SDK either at once or from onRequestPermissionsResult
 * once permissions are answered, and posts a signed push request when a network is up. The delayed
 * task tries phone and password through CheckLogin then GetUser, else a stored QQ or WX openid,
 * else opens LoginActivity. Each successful route stores the returned user list in
 * WGApplication.userModel and opens LogoActivity; WGApplication.client_id is sent as cid with the
 * login and openid calls.
 */
package com.solvodex.student.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.solvodex.student.Model.RegisterModel;
import com.solvodex.student.Model.UserModel;
import com.solvodex.student.R;
import com.solvodex.student.Tool.DemoApplication;
import com.solvodex.student.Tool.GetuiSdkHttpPost;
import com.solvodex.student.Tool.IntentService;
import com.solvodex.student.Tool.PushService;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LaunchActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds between onCreate and the route choice; 2000 gives a two-second splash.
     */
    private Integer time = 2000;
    private SharedPreferences sp;
    /**
     * Filled in onCreate from userInfo; absent keys read as empty strings, which the length checks
     * in the delayed task treat as not stored.
     */
    String Tel, Password, QQ_Oppid, WX_Oppid;
    ImageView imageView;
    private final static String TAG = "LaunchActivity";
    private final static int REQUEST_PERMISSION = 0;
    private Context context;
    private boolean isServiceRunning = true;
    /**
     * Defaults only: parseManifests overwrites all three from the manifest meta-data bundle when
     * that bundle exists, and a key missing from it then leaves the field null. appkey is the only
     * one of them sent in showNotification.
     */
    private String appkey = "YOUR_GETUI_APPKEY";
    private String appsecret = "YOUR_GETUI_APPSECRET";
    private String appid = "YOUR_GETUI_APPID";
    /**
     * Used only as the key for the signature that showNotification adds to its request.
     */
    private static final String MASTERSECRET = "YOUR_GETUI_MASTERSECRET";
    /**
     * Passed to PushManager.initialize on both start paths, in regionGT and in
     * onRequestPermissionsResult.
     */
    private Class userPushService = PushService.class;

    /**
     * Runs regionGT before anything else, so push setup and the permission prompt begin while the
     * splash layout shows; the preferences are read afterwards and only acted on after the delay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        regionGT();

        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        Tel = sp.getString("USER_NAME", "");
        Password = sp.getString("PASSWORD", "");
        QQ_Oppid = sp.getString("QQ_OPPID", "");
        WX_Oppid = sp.getString("WX_OPPID", "");
        Log.e(TAG,Tel);

        // A Handler created on the main thread posts to the main looper, so the route choice and
        // the activity starts below run on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Priority: phone and password together win over any openid, and a QQ openid wins
                // over a WX one. Example: Tel set but Password empty, with WX_Oppid set, goes to
                // GetWXOppid.
                if (Tel.length() > 0 && Password.length() > 0) {
                    CheckLogin(Tel, Password);
                } else if (QQ_Oppid.length() > 0 || WX_Oppid.length() > 0) {

                    if (QQ_Oppid.length() > 0) {
                        GetQQOppid(QQ_Oppid);
                    } else if (WX_Oppid.length() > 0) {
                        GetWXOppid(WX_Oppid);
                    }
                } else {
                    // Nothing stored: go straight to the login screen, and finish so that back
                    // does not return to the splash.
                    Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                    intent.putExtra("isid", true);
                    startActivity(intent);
                    finish();
                }
            }
        }, time);
    }


    /**
     * Push setup run once from onCreate: reads credentials, checks permissions, starts the SDK or
     * defers that start to the permission callback, registers the intent service, logs device
     * details and sends the push request.
     */
    private void regionGT() {
        context = this;
        isServiceRunning = true;
        // Keeps a static reference to this activity in DemoApplication for code outside this
        // class.
        DemoApplication.demoActivity = this;
        // Must precede showNotification, which sends the appkey this call loads.
        parseManifests();
        Log.d(TAG, "initializing sdk...");
        boolean SDCardPermission = false;//sd卡读写权限
        boolean READ_PHONE_STATE = false;//获取设备信息
        PackageManager packageManager = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()));
        if (permission) {
            SDCardPermission = true;
        }
        boolean permission1 = (PackageManager.PERMISSION_GRANTED ==
                packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()));
        if (permission1) {
            READ_PHONE_STATE = true;
        }
        // Storage permission is only demanded from API 23 up, phone-state permission on every
        // level. Example: on API 22 with phone state granted but storage not, the else branch
        // starts the SDK directly.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !SDCardPermission) || !READ_PHONE_STATE) {
            requestPermission();
        } else {
            // The SDK is started here when permissions are already granted; otherwise
            // onRequestPermissionsResult starts it once the user has answered.
            PushManager.getInstance().initialize(getApplicationContext(), userPushService);
        }
        // Registered on both branches, so the intent service is set even while the SDK start waits
        // on the permission answer.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);
        // Build.CPU_ABI is read up to API 20 and SUPPORTED_ABIS[0], the preferred ABI, from API 21
        // on; the result is only logged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            Log.d(TAG, "cpu arch = " + Build.CPU_ABI);
        } else {
            Log.d(TAG, "cpu arch = " + Build.SUPPORTED_ABIS[0]);
        }

        // Looks for the native library in this app's native library directory; the result is only
        // logged and does not change the flow.
        File file = new File(getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so");
        Log.e(TAG, "libgetuiext2.so exist = " + file.exists());

        showNotification();
    }

    //验证登录
    private void CheckLogin(String Tel, String Password) {

        // CheckLogin posts the stored phone and password to user/login; the TypeToken keeps the
        // generic type so ResultCallback can parse the reply as ResualtMode of RegisterModel.
        Type type = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();

        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("tel", Tel);
        requestModel.put("pwd", Password);
        requestModel.put("type", "1");
        requestModel.put("cid",WGApplication.client_id);

        OkHttpUtils
                .post()
                .url(WGApplication.apiUrl + "user/login")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<RegisterModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure only a toast is shown; no retry is made, so the
                        // splash stays on screen.
                        Toast.makeText(LaunchActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // Code 200 goes on to fetch the profile, 300 means the credentials were
                        // refused, and any other code shows the server's message; every non-200
                        // case leaves the user on the splash.
                        if (response.getCode() == 200) {
                            GetUser(Tel);
                        }
                        else if(response.getCode() == 300)
                        {
                            Toast.makeText(LaunchActivity.this,"您的账号或者密码错误",Toast.LENGTH_LONG).show();
                        }
                        else {
                            Toast.makeText(LaunchActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //获取用户信息
    private void GetUser(String Tel) {

        // GetUser fetches the profile by phone number after a successful login; the list it
        // returns becomes the app-wide user data, whose first element's id LiveListActivity sends
        // as sid.
        Type type = new TypeToken<ResualtMode<UserModel>>() {
        }.getType();

        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("tel", Tel);
        requestModel.put("type", "1");

        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "user/info")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<UserModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(LaunchActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {

                        if (response.getCode() == 200) {
                            List<UserModel> userModel = response.getData();
                            WGApplication.userModel = userModel;
                            Intent intent = new Intent();
                            intent.setClass(LaunchActivity.this, LogoActivity.class);
                            startActivity(intent);
                            // finish removes the splash from the back stack once the next screen
                            // has been started.
                            finish();
                        } else {
                            Toast.makeText(LaunchActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void GetQQOppid(String QQ_Oppid) {


        // GetQQOppid looks the user up by QQ openid on user/info_by_openid; unlike the WX path, a
        // failure here wipes the stored session and returns to login.
        Type type = new TypeToken<ResualtMode<UserModel>>() {
        }.getType();

        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("type", "qq");
        requestModel.put("openid", QQ_Oppid);
        requestModel.put("cid",WGApplication.client_id);

        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "user/info_by_openid")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<UserModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(LaunchActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {

                        if (response.getCode() == 200) {
                            List<UserModel> userModel = response.getData();
                            WGApplication.userModel = userModel;
                            Intent intent = new Intent();
                            intent.setClass(LaunchActivity.this, LogoActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(LaunchActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();

                            // On a non-200 reply the local session is torn down: sign-out in
                            // WGApplication, deletion of every file in the shared_prefs directory,
                            // then the userInfo clear below.
                            WGApplication.getInstance().OutSign();
                            // 清除 xml 文件，
                            File sharedPreFile = new File("/data/data/"
                                    + getPackageName() + "/shared_prefs");
                            // listFiles returns null when the directory is missing.
                            File[] files = sharedPreFile.listFiles();
                            deleteCache(files);


                            // Deleting the files does not empty a SharedPreferences object the
                            // process has already loaded, so userInfo is also cleared through its
                            // editor; commit writes synchronously before LoginActivity starts.
                            SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
                            SharedPreferences.Editor conf = sp.edit();
                            conf.clear();
                            conf.commit();
                            Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                            intent.putExtra("isid", true);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    private void GetWXOppid(String WX_Oppid) {

        // GetWXOppid mirrors GetQQOppid with type wx, but a non-200 reply only shows the server
        // message and keeps the stored data.
        Type type = new TypeToken<ResualtMode<UserModel>>() {
        }.getType();

        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("type", "wx");
        requestModel.put("openid", WX_Oppid);
        requestModel.put("cid",WGApplication.client_id);

        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "user/info_by_openid")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<UserModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(LaunchActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {

                        if (response.getCode() == 200) {
                            List<UserModel> userModel = response.getData();
                            WGApplication.userModel = userModel;
                            Intent intent = new Intent();
                            intent.setClass(LaunchActivity.this, LogoActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(LaunchActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Deletes each entry; when delete fails, as it does for a directory that still holds files, it
     * recurses into that entry's children. A null array, which listFiles gives for a plain file or
     * a missing directory, ends the recursion.
     */
    public void deleteCache(File[] f) {
        if (f == null) {
            return;
        }
        for (File ss : f) {
            boolean result = ss.delete();
            if (!result) {
                deleteCache(ss.listFiles());
            }
        }
    }



    /**
     * Reads the push credentials from the application's meta-data; any exception, such as the
     * package not being found, is printed and the fields keep their previous values.
     */
    private void parseManifests() {
        String pkgName = getApplicationContext().getPackageName();
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appid = appInfo.metaData.getString("PUSH_APPID");
                appsecret = appInfo.metaData.getString("PUSH_APPSECRET");
                appkey = appInfo.metaData.getString("PUSH_APPKEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for storage and phone-state permissions together; the answer arrives in
     * onRequestPermissionsResult under REQUEST_PERMISSION.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        }, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK is started for this request code whatever the grant results are; other codes get
        // the default handling.
        if (requestCode == REQUEST_PERMISSION) {
            PushManager.getInstance().initialize(getApplicationContext(), userPushService);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds the push request as a parameter map and posts it through GetuiSdkHttpPost, only when
     * isNetworkConnected finds a connected network.
     */
    private void showNotification() {
        if (isNetworkConnected()) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("action", "pushSpecifyMessage");
            param.put("appkey", appkey);
            param.put("type", 2);
            param.put("pushTitle", getResources().getString(R.string.push_notification_title));
            param.put("pushType", "LinkMsg");
            param.put("offline", true);
            param.put("offlineTime", 72);
            param.put("priority", 1);

            List<String> cidList = new ArrayList<String>();
            cidList.add("11");
            param.put("tokenMD5List", cidList);

            // The signature is made from the map as it stands here, so it is computed before sign
            // and msg are added.
            String sign = GetuiSdkHttpPost.makeSign(MASTERSECRET, param);
            param.put("sign", sign);

            Map<String, Object> message = new HashMap<String, Object>();
            message.put("linkMsgIcon", "push.png");
            message.put("linkMsgTitle", getResources().getString(R.string.push_notification_msg_title));
            message.put("linkMsgContent", getResources().getString(R.string.push_notification_msg_content));
            message.put("linkMsgUrl", "http://www.igetui.com/");
            param.put("msg", message);

            GetuiSdkHttpPost.httpPost(param);
        } else {
            // Without a network the request is skipped and only a short toast is shown.
            Toast.makeText(LaunchActivity.this, R.string.network_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and logs whether it is mobile or wifi.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or a null info array counts as not connected and falls through to false.
        if (cm != null) {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo ni : infos) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        Log.d(TAG, "type = " + (ni.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : (ni.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "none")));
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
