/*
 * Lists the question banks the current student has already answered. The list is fetched once,
 * when the screen is created, by student id. A successful reply is copied in place into
 * questionBankModelList, which YetQuestionAdapter holds and draws, and the adapter is told to
 * redraw. A failed request shows a toast and leaves the list empty.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.YetQuestionAdapter;
import com.solvodex.student.Model.QuestionBankModel;
import com.solvodex.student.R;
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

/** The question banks the student has answered; a tap opens the bank again. */
public class YetQuestionActivity extends AppCompatActivity {
    /**
     * The same object as the adapter's list; it is refilled in place and never reassigned.
     */
    List<QuestionBankModel> questionBankModelList = new ArrayList<>();
    YetQuestionAdapter yetQuestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yet_question);
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_yet_question_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        yetQuestionAdapter = new YetQuestionAdapter(this, getFragmentManager(), questionBankModelList);
        superRecyclerView.setAdapter(yetQuestionAdapter);
        // Called only here and not in onResume, so banks answered after this screen opened appear
        // only when it is made again.
        Get_Yet_Question();
    }

    private void Get_Yet_Question() {
        Type objectType = new TypeToken<ResualtMode<QuestionBankModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Needs a logged-in user at index 0 of WGApplication.userModel.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.get().url(WGApplication.apiUrl + "question/get_yet_question_bank")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<QuestionBankModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(YetQuestionActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // Any other code leaves the list as it was, with no message.
                        if (response.getCode() == 200) {
                            List<QuestionBankModel> banks = response.getData();
                            // Clearing first means the rows always match the latest reply.
                            questionBankModelList.clear();
                            questionBankModelList.addAll(banks);
                            yetQuestionAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
