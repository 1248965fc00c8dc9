/*
 * Lists teachers in a RecyclerView, each row showing the name, an indented introduction and a face
 * image loaded with Picasso. Binding also attaches a click handler to the image that opens
 * TeacherResumeActivity for that teacher, passing the teacher id, the model and the row position
 * as extras. Holders find their views once, and each bind refills them from the list given to the
 * constructor.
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

public class BookTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    List<TeacherModel> teacherModelList;

    public BookTeacherAdapter(Context context, FragmentManager fragmentManager, List<TeacherModel> teacherModelList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.teacherModelList = teacherModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookTeacherViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.viewholder_book_tecaher, null, false);
        holder = new BookTeacherViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        BookTeacherViewHolder viewholder = (BookTeacherViewHolder) holder;
        // Final so the anonymous listener can capture it; each bind replaces the image's listener,
        // so a recycled row always opens the teacher it currently shows.
        final  TeacherModel teacherModel = teacherModelList.get(position);
        viewholder.teacname.setText(teacherModel.getName());
        // Two full-width spaces are prepended, indenting the introduction's first line.
        viewholder.introduce.setText("　　" + teacherModel.getIntro());
        // If the face image fails to load, the logo_backgroud drawable is shown in its place.
        Picasso.with(context).load(teacherModel.getFace()).error(R.drawable.logo_backgroud).into(viewholder.teacherimg);

        viewholder.teacherimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherResumeActivity.class);
                intent.putExtra("tid", teacherModel.getId());
                // Passing the whole model as an extra requires TeacherModel to be Serializable or
                // Parcelable; the position sent next is the one captured when the row was bound.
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


    class BookTeacherViewHolder extends RecyclerView.ViewHolder {

        TextView introduce;
        TextView teacname;
        ImageView teacherimg;

        public BookTeacherViewHolder(View itemView) {
            super(itemView);
            introduce = (TextView) itemView.findViewById(R.id.viewholdr_book_teac_introduce);
            teacname = (TextView) itemView.findViewById(R.id.viewholder_book_teac_name);
            teacherimg = (ImageView) itemView.findViewById(R.id.viewholder_book_teac_img);

        }

    }
}
