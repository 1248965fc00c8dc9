/*
 * When send is tapped, reads the feedback box, posts the trimmed text with the signed-in student's
 * id and shows the server's message. The screen closes only on code 200, so after a failure the
 * text stays for another try.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Model.RegisterModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/** Sends the student's feedback text to the server; an empty text is refused. */
public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    EditText contentedit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        contentedit = (EditText) findViewById(R.id.activity_feedback_edit);
        findViewById(R.id.activity_feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so text made only of spaces or line breaks counts as empty and is
        // refused.
        String content = contentedit.getText().toString().trim();
        if (content.length() < 1) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_LONG).show();
        } else {
            Post_FeedBack(content);
        }
    }

    private void Post_FeedBack(String content) {
        Type objectType = new TypeToken<ResualtMode<RegisterModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // The sender is the first entry of the shared user list.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("content", content);
        OkHttpUtils.post().url(WGApplication.apiUrl + "user/feedback")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<RegisterModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(FeedBackActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // The message is shown for success and failure alike, before the code
                        // decides whether to close.
                        Toast.makeText(FeedBackActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        if (response.getCode() == 200) {
                            finish();
                        }
                    }
                });
    }
}
