/*
 * Shows a teacher profile as a list whose first row is a header (name, avatar and intro from
 * TeacherModel), followed by one row per VideoListModel with its name, time and type. Position 0
 * is always the header, and positions 1 to n map to list index position - 1, which is why
 * getItemCount adds one. Both row kinds share one view holder class that looks up ids from both
 * layouts, and onBindViewHolder touches only the fields belonging to the layout inflated for that
 * type.
 */
package com.solvodex.student.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvodex.student.Model.TeacherModel;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherResuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    TeacherModel teacherModel;
    List<VideoListModel> videoListModelList;
    /**
     * View type ids returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder.
     */
    int VIEW_HEAD = 0;
    int VIEW_COTENT = 1;

    public TeacherResuAdapter(Context context, FragmentManager fragmentManager, List<VideoListModel> videoListModelList, TeacherModel teacherModel) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.videoListModelList = videoListModelList;
        this.teacherModel = teacherModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any other type would leave holder null, but getItemViewType only ever returns these two
        // values.
        if (viewType == VIEW_HEAD) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_teacresu_head, null, false);
            holder = new TeacherResuViewHolder(itemView);
        } else if (viewType == VIEW_COTENT) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_teacresu_cotent, null, false);
            holder = new TeacherResuViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherResuViewHolder viewholder = (TeacherResuViewHolder) holder;
        if (getItemViewType(position) == VIEW_HEAD) {
            viewholder.nametexy.setText(teacherModel.getName());
            Picasso.with(context)
                    .load(teacherModel.getFace())
                    .error(R.drawable.logo_backgroud)
                    .into(viewholder.icon);
            // The intro is prefixed with two full-width spaces as a paragraph indent.
            viewholder.introduce.setText("　　" + teacherModel.getIntro());
        } else if (getItemViewType(position) == VIEW_COTENT) {
            // One is subtracted to skip the header row, so position 1 reads list index 0 and
            // position 3 reads index 2.
            VideoListModel videoListModel = videoListModelList.get(position - 1);
            viewholder.class_name.setText(videoListModel.getName());
            viewholder.class_time.setText("时间：" + videoListModel.getDate_time());
            // Type "1" and type "2" get different labels. Any other value leaves class_type with
            // whatever text the layout or an earlier bind gave it.
            if (videoListModel.getType().equals("1")) {
                viewholder.class_type.setText("类型：视频教学");
            } else if (videoListModel.getType().equals("2")) {
                viewholder.class_type.setText("类型：课程教学");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty course list still yields a count of 1 and shows
        // only the profile.
        return videoListModelList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEAD;
        } else {
            return VIEW_COTENT;
        }
    }

    /**
     * Single holder for both layouts. Its constructor looks up the header ids and the course-row
     * ids together whichever layout was inflated.
     */
    class TeacherResuViewHolder extends RecyclerView.ViewHolder {
        TextView introduce, nametexy;
        TextView class_name, class_time,class_type;
        CircleImageView icon;

        public TeacherResuViewHolder(View itemView) {
            super(itemView);
            introduce = (TextView) itemView.findViewById(R.id.viewholdr_teac_head_introduce);
            nametexy = (TextView) itemView.findViewById(R.id.viewholder_book_teac_name);
            icon = (CircleImageView) itemView.findViewById(R.id.viewholder_book_teac_img);

            class_name = (TextView) itemView.findViewById(R.id.viewholder_teca_cotent_name);
            class_time = (TextView) itemView.findViewById(R.id.viewholder_teca_cotent_time);
            class_type = (TextView) itemView.findViewById(R.id.viewholder_teca_cotent_type);
        }
    }

}
