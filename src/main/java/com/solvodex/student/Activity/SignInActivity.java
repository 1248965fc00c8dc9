/*
 * Sends a sign-in for the current student each time the button is tapped and shows the server's
 * answer. On success the running day count goes into the text view; on any other code the server's
 * own message appears in a toast, and a network failure gives a loading toast.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The daily sign-in: posts today's sign-in and shows how many days the student has signed in; the
 * server refuses a second one on the same day.
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The result text, written only by a successful response.
     */
    TextView signtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        signtext = (TextView) findViewById(R.id.activity_sign_in_text);
        findViewById(R.id.activity_sign_in_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap sends its own request; what a repeat on the same day does is decided by the
        // reply and shown through the else branch below.
        Type objectType = new TypeToken<ResualtMode<String>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Needs a logged-in user at index 0 of WGApplication.userModel.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.post().url(WGApplication.apiUrl + "user/sign_in")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<String>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(SignInActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        if (response.getCode() == 200) {
                            // getDataString gives the total as text; a reply of "5" appears as a
                            // five-day total.
                            signtext.setText("签到成功，累计签到" + response.getDataString() + "天");
                        } else {
                            Toast.makeText(SignInActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
