/*
 * Shows one row per TeacherModel with name, indented intro and avatar. Tapping the avatar opens
 * TeacherResumeActivity with the teacher's id, the model and the row position. Only the image gets
 * a listener, so taps elsewhere on the row do nothing here.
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

public class VideoTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    FragmentManager fragmentManager;
    List<TeacherModel> teacherModelList;

    public VideoTeacherAdapter(Context context, FragmentManager fragmentManager, List<TeacherModel> teacherModelList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.teacherModelList = teacherModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_book_tecaher, null, false);
        holder = new VideoTeacherViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoTeacherViewHolder viewHolder = (VideoTeacherViewHolder) holder;
        final TeacherModel teacherModel = teacherModelList.get(position);
        viewHolder.teacname.setText(teacherModel.getName());
        // Two full-width spaces indent the intro like a paragraph.
        viewHolder.introduce.setText("　　" + teacherModel.getIntro());
        Picasso.with(context)
                .load(teacherModel.getFace())
                .error(R.drawable.logo_backgroud)
                .into(viewHolder.teacherimg);

        // Rebinding a recycled row replaces the listener, so it always carries this bind's model
        // and position.
        viewHolder.teacherimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeacherResumeActivity.class);
                intent.putExtra("tid", teacherModel.getId());
                // The "videoList" key carries a TeacherModel here, so TeacherModel must be
                // Serializable or Parcelable.
                intent.putExtra("videoList", teacherModel);
                // "videotype" carries the adapter position of the tapped teacher.
                intent.putExtra("videotype", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teacherModelList.size();
    }

    class VideoTeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView teacherimg;
        TextView introduce, teacname;

        public VideoTeacherViewHolder(View itemView) {
            super(itemView);
            introduce = (TextView) itemView.findViewById(R.id.viewholdr_book_teac_introduce);
            teacname = (TextView) itemView.findViewById(R.id.viewholder_book_teac_name);
            teacherimg = (ImageView) itemView.findViewById(R.id.viewholder_book_teac_img);
        }
    }

}
