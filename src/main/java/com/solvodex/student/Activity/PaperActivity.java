/*
 * Shows the question banks handed over in the Intent, under a heading chosen by the "title" extra;
 * nothing is fetched from the server, so the screen shows only what the caller passed.
 */
package com.solvodex.student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.PaperAdapter;
import com.solvodex.student.Model.QuestionBankModel;
import com.solvodex.student.R;

import java.util.List;

/** The question banks it is given ("ques"), as past papers (title "1") or mock papers (title "2"). */
public class PaperActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The heading below tests "1".equals(...), so a missing title extra, or any value other
        // than "1", gets the second heading.
        setContentView(R.layout.activity_paper);
        ((TextView) findViewById(R.id.activity_paper_title)).setText("1".equals(getIntent().getStringExtra("title")) ? "历年真题" : "模拟试卷");
        // The list goes to PaperAdapter as given; getSerializableExtra returns null when "ques" is
        // missing.
        List<QuestionBankModel> questionBankModels = (List<QuestionBankModel>) getIntent().getSerializableExtra("ques");
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) findViewById(R.id.activity_paper_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setAdapter(new PaperAdapter(this, getFragmentManager(), questionBankModels));
    }
}
