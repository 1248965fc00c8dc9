/*
 * Lists subjects one per row, showing each subject's name followed by a colon and, below it, its
 * start and end times joined by a separator character. The row count equals the size of
 * subjectModels, and each bind reads the model at the same position, with no header offset.
 */
package com.solvodex.student.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvodex.student.Model.SubjectModel;
import com.solvodex.student.R;

import java.util.List;

public class LearningAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<SubjectModel> subjectModels;
    FragmentManager fragmentManager;
    Context context;

    public LearningAdapter ( Context context, FragmentManager fragmentManager,  List<SubjectModel> subjectModels){
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.subjectModels = subjectModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_learning, null, false);
        return new LearnViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LearnViewHolder learnViewHolder = (LearnViewHolder) holder;
        SubjectModel subjectModel= subjectModels.get(position);
        // Logs the whole list size on every bind, under an onResponse label although no response
        // is handled here.
        Log.e("LearningAdapter", "onResponse: "+subjectModels.size() );
        learnViewHolder.name_text.setText(subjectModel.getName()+"：");
        // Neither time is formatted here; both values appear as the model returns them, with the
        // separator between and no spaces added.
        learnViewHolder.time_text.setText(subjectModel.getStar_time()+"至"+subjectModel.getEnd_time());

    }

    @Override
    public int getItemCount() {
        return subjectModels.size();
    }

    public class LearnViewHolder extends RecyclerView.ViewHolder {
         public TextView name_text,time_text;

        public LearnViewHolder(View itemView) {
            super(itemView);
            name_text = itemView.findViewById(R.id.viewholder_learn_name);
            time_text = itemView.findViewById(R.id.viewholder_learn_time);
        }
    }
}
