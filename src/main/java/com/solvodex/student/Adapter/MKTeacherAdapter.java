/*
 * Shows teachers as rows with a name, an indented introduction and a photo fetched with Picasso.
 * Tapping the photo, not the whole row, opens TeacherResumeActivity. The teacher's id, the
 * TeacherModel itself and the row position go with it as intent extras.
 */
package com.solvodex.student.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvodex.student.Activity.TeacherResumeActivity;
import com.solvodex.student.Model.TeacherModel;
import com.solvodex.student.R;

import java.util.List;

public class MKTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    List<TeacherModel> teacherModelList;

    public MKTeacherAdapter(Context context, FragmentManager fragmentManager, List<TeacherModel> teacherModelList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.teacherModelList = teacherModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_book_tecaher, null, false);
        MKTeacherViewHolder holder = new MKTeacherViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MKTeacherViewHolder viewHolder = (MKTeacherViewHolder) holder;
        final TeacherModel teacherModel = teacherModelList.get(position);
        viewHolder.teacname.setText(teacherModel.getName());
        // Two full-width spaces are prepended so the introduction opens with the paragraph indent
        // used in Chinese text.
        viewHolder.introduce.setText("　　" + teacherModel.getIntro());
        // Loading is asynchronous, so the photo may appear after the row is shown; if the face URL
        // fails to load, Picasso shows logo_backgroud instead.
        Picasso.with(context).load(teacherModel.getFace()).error(R.drawable.logo_backgroud).into(viewHolder.teacherimg);
        viewHolder.teacherimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherResumeActivity.class);
                intent.putExtra("tid", teacherModel.getId());
                // Putting the whole model into the intent requires TeacherModel to be Serializable
                // or Parcelable, since those are the object types putExtra accepts.
                intent.putExtra("videoList", teacherModel);
                intent.putExtra("videotype", position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return teacherModelList.size();
    }

    class MKTeacherViewHolder extends RecyclerView.ViewHolder {
        TextView introduce, teacname;
        ImageView teacherimg;

        public MKTeacherViewHolder(View itemView) {
            super(itemView);
            introduce = (TextView) itemView.findViewById(R.id.viewholdr_book_teac_introduce);
            teacname = (TextView) itemView.findViewById(R.id.viewholder_book_teac_name);
            teacherimg = (ImageView) itemView.findViewById(R.id.viewholder_book_teac_img);
        }
    }
}
