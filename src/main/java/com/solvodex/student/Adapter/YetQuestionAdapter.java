/*
 * Turns a list of question-bank entries into rows that each show a bank's name, and a tap on a
 * row's clickable layout opens AnalogyExaminationActivity for that bank. The list is kept by
 * reference, so the owner changes it in place and then notifies the adapter. Every row is a
 * YetViewHolder, whatever the view type.
 */
package com.solvodex.student.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.answer.AnalogyExaminationActivity;
import com.solvodex.student.Model.QuestionBankModel;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import java.util.List;

public class YetQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    List<QuestionBankModel> questionBankModelList;

    public YetQuestionAdapter(Context context, FragmentManager fragmentManager, List<QuestionBankModel> questionBankModelList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.questionBankModelList = questionBankModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row's own layout_* size attributes have no parent to apply to,
        // so RecyclerView gives the row default layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_home_bank,
                null, false);
        YetViewHolder yetViewHolder = new YetViewHolder(itemView);
        return yetViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder builds a YetViewHolder for every view
        // type.
        final YetViewHolder yetViewHolder = (YetViewHolder) holder;
        final QuestionBankModel questionBankModel = questionBankModelList.get(position);
        yetViewHolder.nametext.setText(questionBankModel.getName());
        // The listener is replaced on each bind, so a recycled row opens the bank it shows now,
        // not the one it showed before.
        yetViewHolder.ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AnalogyExaminationActivity.class);
                intent.putExtra("bid", questionBankModel.getId());
                // The student id comes from the first entry of WGApplication.userModel, which must
                // be non-empty when the row is tapped or get(0) throws.
                intent.putExtra("sid", WGApplication.userModel.get(0).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionBankModelList.size();
    }

    public class YetViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout ques;
        public TextView nametext;

        public YetViewHolder(View itemView) {
            super(itemView);
            ques = (RelativeLayout) itemView.findViewById(R.id.relativeLayout3);
            nametext = (TextView) itemView.findViewById(R.id.viewholder_home_bank_name);
        }
    }
}
