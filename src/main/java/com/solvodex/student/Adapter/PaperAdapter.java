/*
 * Lists question banks, one row per QuestionBankModel, each showing the bank name and a progress
 * view. Tapping the ques area opens AnalogyExaminationActivity with the bank id as bid and the
 * current user's id from WGApplication as sid. The adapter imports android.app.FragmentManager,
 * unlike the support-library one in the other adapters, so callers must pass the framework type.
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
import com.solvodex.student.Tool.Progressview;
import com.solvodex.student.WGApplication;

import java.util.List;

public class PaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    List<QuestionBankModel> questionBankModel;

    public PaperAdapter(Context context, FragmentManager fragmentManager, List<QuestionBankModel> questionBankModels) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.questionBankModel = questionBankModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_home_bank, null, false);
        PaperViewHolder holder = new PaperViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bank is held in a final local so the click listener opens the bank shown in this
        // row.
        final QuestionBankModel questionBankModel1 = questionBankModel.get(position);
        PaperViewHolder holder1 = (PaperViewHolder) holder;
        holder1.nametext.setText(questionBankModel1.getName());
        // Every row gets the same fixed counts, 500 of a maximum of 1000, so each progress view
        // shows half whatever the bank.
        holder1.progressBar.setMaxCount(1000);
        holder1.progressBar.setCurrentCount(500);
        holder1.ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(context, AnalogyExaminationActivity.class);
                intent.putExtra("bid",questionBankModel1.getId());
                // The user id is read at click time, not bind time, and WGApplication.userModel
                // must hold a user then or get(0) throws.
                intent.putExtra("sid",WGApplication.userModel.get(0).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per bank; an empty list shows no rows.
        return questionBankModel.size();
    }

    public class PaperViewHolder extends RecyclerView.ViewHolder {
        public TextView nametext;
        public Progressview progressBar;
        public RelativeLayout purchase;
        public RelativeLayout ques;

        public PaperViewHolder(View itemView) {
            super(itemView);
            progressBar = (Progressview) itemView.findViewById(R.id.viewholder_home_back_pro);
            purchase = (RelativeLayout) itemView.findViewById(R.id.activity_home_purchase);
            nametext = (TextView) itemView.findViewById(R.id.viewholder_home_bank_name);
            ques= (RelativeLayout) itemView.findViewById(R.id.relativeLayout3);
        }
    }
}
