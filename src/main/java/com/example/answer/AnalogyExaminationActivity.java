/*
 * Loads one set of questions from the server at start, then shows them one at a time in a
 * four-choice radio group. The previous and next buttons move the position. The radio group's
 * listener records each chosen letter in a map keyed by question id, so a choice made on one
 * question survives moving away and back. Collect and submit post through one helper that also
 * sends the set's sid, bid and cid. Submit sends the whole map joined into one string and shows
 * the score that comes back.
 */
package com.example.answer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Answering a set of questions, one at a time: "bid" is a bank id, "-1" the everyday practice and
 * "-2" the question practice of the class "cid", "-3" the mock exam "cid". The server scores the
 * submitted answers and keeps the wrong ones.
 */
public class AnalogyExaminationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * LETTERS and choiceIds are parallel: index i of one matches index i of the other, so a
     * checked button's index gives its letter and a stored letter gives its button.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D"};
    private final int[] choiceIds = {R.id.activity_exam_choice_a, R.id.activity_exam_choice_b,
            R.id.activity_exam_choice_c, R.id.activity_exam_choice_d};
    /**
     * Filled once by Get_Question. The buttons do nothing while it is empty.
     */
    List<QuestionModel> questionModels = new ArrayList<>();
    /** The letter chosen for each question id. */
    Map<String, String> answers = new HashMap<>();
    /**
     * Index of the shown question. showQuestion only moves it inside 0..size-1, and the radio
     * listener files each choice under this question.
     */
    int current;
    /**
     * The three extras, sent unchanged with every request so the server knows which set is meant.
     */
    String sid, bid, cid;
    RadioGroup choices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analogy_examination);
        sid = getIntent().getStringExtra("sid");
        bid = getIntent().getStringExtra("bid");
        cid = getIntent().getStringExtra("cid");
        choices = (RadioGroup) findViewById(R.id.activity_exam_choices);
        // Records a letter whenever a button becomes checked. clearCheck reports -1, which matches
        // no id, so clearing the group never erases a stored choice.
        choices.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < choiceIds.length; i++) {
                    if (choiceIds[i] == checkedId) {
                        // Keyed by question id, so choosing again on the same question overwrites
                        // the earlier letter.
                        answers.put(questionModels.get(current).getId(), LETTERS[i]);
                    }
                }
            }
        });
        for (int id : new int[]{R.id.activity_exam_previous, R.id.activity_exam_next, R.id.activity_exam_collect, R.id.activity_exam_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        Get_Question();
    }

    @Override
    public void onClick(View v) {
        // Before the questions arrive, get(current) would fail, so every button is ignored until
        // the list is filled.
        if (questionModels.isEmpty()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_exam_previous:
                // Out-of-range positions are handled in showQuestion, which shows a toast and
                // keeps the current question.
                showQuestion(current - 1);
                break;
            case R.id.activity_exam_next:
                showQuestion(current + 1);
                break;
            case R.id.activity_exam_collect:
                Post("question/collect", "qid", questionModels.get(current).getId());
                break;
            case R.id.activity_exam_submit:
                // Builds "id:letter" pairs joined by commas. For example, answers {7=B, 9=D} give
                // "7:B,9:D", in HashMap iteration order. Questions never answered are left out.
                StringBuilder answered = new StringBuilder();
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    answered.append(answered.length() > 0 ? "," : "").append(answer.getKey()).append(":").append(answer.getValue());
                }
                Post("question/submit_answer", "answers", answered.toString());
                break;
        }
    }

    private void showQuestion(int position) {
        // Example with 10 questions: next on index 9 asks for 10 and gets the last-question toast;
        // previous on index 0 asks for -1 and gets the first-question toast.
        if (position < 0 || position >= questionModels.size()) {
            Toast.makeText(this, position < 0 ? "已经是第一题了" : "已经是最后一题了", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the buttons are checked below, so the listener stores a restored letter under
        // this question rather than the previous one.
        current = position;
        QuestionModel questionModel = questionModels.get(position);
        ((TextView) findViewById(R.id.activity_exam_progress)).setText("第" + (position + 1) + "/" + questionModels.size() + "题");
        ((TextView) findViewById(R.id.activity_exam_question)).setText(questionModel.getTitle());
        String[] texts = {questionModel.getA(), questionModel.getB(), questionModel.getC(), questionModel.getD()};
        // Null when the question has no stored answer; then no button is checked below.
        String chosen = answers.get(questionModel.getId());
        // Clears the previous question's mark first. The loop then checks at most one button, the
        // one whose letter matches the stored one.
        choices.clearCheck();
        for (int i = 0; i < choiceIds.length; i++) {
            RadioButton choice = (RadioButton) findViewById(choiceIds[i]);
            choice.setText(LETTERS[i] + ". " + texts[i]);
            choice.setChecked(LETTERS[i].equals(chosen));
        }
    }

    private void Get_Question() {
        // The Gson type tells the callback to parse a ResualtMode whose data is a list of
        // QuestionModel.
        Type type = new TypeToken<ResualtMode<QuestionModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("sid", sid);
        requestModel.put("bid", bid);
        requestModel.put("cid", cid);
        OkHttpUtils.get().url(WGApplication.apiUrl + "question/get_question").params(requestModel).build()
                .execute(new ResultCallback<QuestionModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(AnalogyExaminationActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        if (response.getCode() == 200) {
                            List<QuestionModel> questions = response.getData();
                            // Appended to the empty list. If the server sends no questions,
                            // showQuestion(0) finds 0 out of range and shows the last-question
                            // toast.
                            questionModels.addAll(questions);
                            showQuestion(0);
                        } else {
                            Toast.makeText(AnalogyExaminationActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /** Posts to the path with the set's parameters and one more; a collect answers with a toast, a submit with the score. */
    private void Post(final String path, String key, String value) {
        // The result is typed as String and read through getDataString for the score.
        Type type = new TypeToken<ResualtMode<String>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("sid", sid);
        requestModel.put("bid", bid);
        requestModel.put("cid", cid);
        requestModel.put(key, value);
        OkHttpUtils.post().url(WGApplication.apiUrl + path).params(requestModel).build()
                .execute(new ResultCallback<String>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(AnalogyExaminationActivity.this, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        // A failed submit also falls to the toast, so the score text changes only
                        // on code 200.
                        if (response.getCode() == 200 && path.endsWith("submit_answer")) {
                            ((TextView) findViewById(R.id.activity_exam_score)).setText("本次得分：" + response.getDataString() + "分");
                        } else {
                            Toast.makeText(AnalogyExaminationActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
