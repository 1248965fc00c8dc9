/*
 * Lists the sections of a course, each with its name and its start and end time. What a tap does
 * depends on the is_buys flag fixed at construction. With "1", a tap opens PLVideoViewActivity
 * with the section's file path, title, room id and streaming flag, and with "0", a tap only shows
 * a toast. The flag is checked on every bind but is never changed inside the adapter.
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
import com.solvodex.student.PLVideo.PLVideoViewActivity;
import com.solvodex.student.R;

import java.util.List;

public class VideoClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    FragmentManager fragmentManager;
    List<ClassSectionModel> classSectionModelList;
    /**
     * Purchase flag held as a string. Only "0" and "1" attach a click listener, so any other value
     * leaves rows without one.
     */
    String is_buys;

    public VideoClassAdapter(Context context, FragmentManager fragmentManager, List<ClassSectionModel> classSectionModelList, String is_buys) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.classSectionModelList = classSectionModelList;
        this.is_buys = is_buys;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_book_class, null, false);
        holder = new VideoClassViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoClassViewHolder videoClassViewHolder = (VideoClassViewHolder) holder;
        final ClassSectionModel classSectionModel = classSectionModelList.get(position);
        videoClassViewHolder.nametext.setText(classSectionModel.getName());
        // Start and end are joined with "--", so a start of 10:00 and an end of 11:00 shows as
        // 10:00--11:00.
        videoClassViewHolder.timetext.setText(classSectionModel.getStart_time() + "--" + classSectionModel.getEnd_time());
        if (is_buys.equals("1")) {
            videoClassViewHolder.class_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PLVideoViewActivity.class);
                    intent.putExtra("path", classSectionModel.getFname());
                    intent.putExtra("title",classSectionModel.getName());
                    intent.putExtra("roomid",classSectionModel.getRoomid());
                    // The streaming flag is parsed only when tapped, so a non-numeric value throws
                    // NumberFormatException at that moment rather than during binding.
                    intent.putExtra("liveStreaming",Integer.parseInt(classSectionModel.getIs_stream()));
                    context.startActivity(intent);
                }
            });
        } else if (is_buys.equals("0")) {
            videoClassViewHolder.class_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the flag before telling the user that the video needs to be bought
                    // first.
                    Log.e("VideoClassAdapter", "onResponse: " + is_buys);
                    Toast.makeText(context, "购买后才能观看视频！", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return classSectionModelList.size();
    }

    class VideoClassViewHolder extends RecyclerView.ViewHolder {
        TextView nametext, timetext;
        RelativeLayout class_layout;

        public VideoClassViewHolder(View itemView) {
            super(itemView);
            nametext = (TextView) itemView.findViewById(R.id.viderholder_class_name);
            timetext = (TextView) itemView.findViewById(R.id.viderholder_class_time);
            class_layout = (RelativeLayout) itemView.findViewById(R.id.viewholder_book_class_Layout);
        }
    }
}
