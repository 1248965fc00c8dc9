/*
 * Fetches the signed-in student's question list from the path given by path() and shows each
 * question as one text row with its four options and right answer. title() and path() are the
 * hooks a subclass overrides; CollectQuestionActivity swaps in its own title and path and keeps
 * the rest. The title is set before the request goes out. The list stays empty unless the server
 * answers with code 200.
 */
package com.example.answer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Model.QuestionModel;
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

/** The student's wrongly answered questions, each with its right answer. */
public class MyErrorQuestionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        ((TextView) findViewById(R.id.activity_question_list_title)).setText(title());
        Get_Questions();
    }

    protected String title() {
        return "我的错题";
    }

    protected String path() {
        return "question/get_error_question";
    }

    private void Get_Questions() {
        Type type = new TypeToken<ResualtMode<QuestionModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // The student id comes from the first entry of the shared user list, so that list must
        // hold the signed-in user before this screen opens.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.get().url(WGApplication.apiUrl + path()).params(requestModel).build()
                .execute(new ResultCallback<QuestionModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(MyErrorQuestionActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        if (response.getCode() == 200) {
                            List<QuestionModel> questions = response.getData();
                            // A fresh adapter for each response, filled and then attached, so rows
                            // from an earlier load are never mixed in.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(MyErrorQuestionActivity.this, android.R.layout.simple_list_item_1);
                            for (QuestionModel question : questions) {
                                // Each row has three lines: the title, the four options on one
                                // line, then the right answer.
                                adapter.add(question.getTitle() + "\nA. " + question.getA() + "  B. " + question.getB()
                                        + "  C. " + question.getC() + "  D. " + question.getD() + "\n正确答案：" + question.getAnswer());
                            }
                            ((ListView) findViewById(R.id.activity_question_list_view)).setAdapter(adapter);
                        }
                    }
                });
    }
}
