/*
 * Lists the sections of a class, each row showing the section name and its start and end times.
 * Whether a tap plays video depends on is_buys, which is fixed at construction. "1" makes a tap
 * open JiaoZiActivity with the section's file name and title, and "0" makes a tap only log the
 * flag and show a toast telling the user to buy first.
 */
package com.solvodex.student.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvodex.student.Model.ClassSectionModel;
import com.solvodex.student.R;
import com.solvodex.student.video.JiaoZiActivity;

import java.util.List;

public class MKClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    List<ClassSectionModel> classSectionModelList;
    /**
     * Compared against "1" and "0" on every bind, so it must not be null or equals throws.
     */
    String is_buys;

    public MKClassAdapter(Context context, FragmentManager fragmentManager,
                          List<ClassSectionModel> classSectionModels, String is_buys) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.classSectionModelList = classSectionModels;
        this.is_buys = is_buys;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent and attach set to false leaves adding the row view to the
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_book_class, null, false);
        MKClassViewHolder holder = new MKClassViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MKClassViewHolder mkClassViewHolder = (MKClassViewHolder) holder;
        final ClassSectionModel classSectionModel = classSectionModelList.get(position);
        mkClassViewHolder.nametext.setText(classSectionModel.getName());
        // The two times are joined by two dashes, so a start of "09:00" and an end of "10:00"
        // display as "09:00--10:00".
        mkClassViewHolder.timetext.setText(classSectionModel.getStart_time() + "--" + classSectionModel.getEnd_time());
        // The listener is set again on each bind because holders are recycled between sections;
        // values other than "1" and "0" attach no new listener here.
        if (is_buys.equals("1")) {
            mkClassViewHolder.class_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the section's file name under the key path and its name under title.
                    Intent intent = new Intent(context, JiaoZiActivity.class);
                    intent.putExtra("path", classSectionModel.getFname());
                    intent.putExtra("title", classSectionModel.getName());
                    context.startActivity(intent);
                }
            });
        } else if (is_buys.equals("0")) {
            mkClassViewHolder.class_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("MKClassAdapter", "onResponse: " + is_buys);
                    // The log records the is_buys value, and the long toast tells the user the
                    // video needs purchasing.
                    Toast.makeText(context, "购买后才能观看视频！", Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return classSectionModelList.size();
    }

    class MKClassViewHolder extends RecyclerView.ViewHolder {
        TextView nametext, timetext;
        RelativeLayout class_layout;

        public MKClassViewHolder(View itemView) {
            super(itemView);
            nametext = (TextView) itemView.findViewById(R.id.viderholder_class_name);
            timetext = (TextView) itemView.findViewById(R.id.viderholder_class_time);
            class_layout = (RelativeLayout) itemView.findViewById(R.id.viewholder_book_class_Layout);
        }
    }

}
