/*
 * Builds a fixed two-row purchase screen for a single VideoListModel. Row 0 reuses the purchase
 * list row layout to show the item's name, buyer count, price, teacher and cover. Row 1 shows two
 * radio buttons for choosing how to pay. Tapping a radio button writes BUY_ID "1" or "2" into the
 * "userInfo" SharedPreferences, and the adapter itself keeps no selection state.
 */
package com.solvodex.student.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;

public class VideoBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    FragmentManager fragmentManager;
    VideoListModel videoListModel;
    /**
     * View type ids: position 0 maps to VIEW_ONE and every other position to VIEW_TWO.
     */
    int VIEW_ONE = 0;
    int VIEW_TWO = 1;

    public VideoBuyAdapter(Context context, FragmentManager fragmentManager, VideoListModel videoListModel) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.videoListModel = videoListModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Declared as VideoByViewHolder because both layouts are wrapped in the same holder class.
        VideoByViewHolder holder = null;
        if (viewType == VIEW_ONE) {
            View itemView = LayoutInflater.from(context).
                    inflate(R.layout.viewholder_pur_menu, null, false);
            holder = new VideoByViewHolder(itemView);
        } else if(viewType==VIEW_TWO){
            View itemView = LayoutInflater.from(context).
                    inflate(R.layout.viewholder_choose_buy, null, false);
            holder = new VideoByViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoByViewHolder videoByViewHolder = (VideoByViewHolder) holder;
        if (getItemViewType(position) == VIEW_ONE) {
            videoByViewHolder.nametext.setText(videoListModel.getName());
            videoByViewHolder.numbertext.setText(videoListModel.getCount() + "人购买");
            // The price gets the same currency-sign prefix as the purchase list, for example ￥99.
            videoByViewHolder.pricetext.setText("￥" + videoListModel.getPrice());
            videoByViewHolder.teachertext.setText(videoListModel.getTeacher_names());
            Picasso.with(context).load(videoListModel.getFace()).error(R.drawable.logo_backgroud).into(videoByViewHolder.icon);
        }

        if (getItemViewType(position)==VIEW_TWO) {
            // Each tap saves the choice at once with apply(), which writes to disk asynchronously.
            videoByViewHolder.wxradbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MODE_PRIVATE is Context's static constant, reached here through the
                    // instance.
                    SharedPreferences preferences = context.getSharedPreferences("userInfo", context.MODE_PRIVATE);
                    preferences.edit().putString("BUY_ID", "1").apply();
                }
            });

            videoByViewHolder.zfbradbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences preferences = context.getSharedPreferences("userInfo", context.MODE_PRIVATE);
                    // Both listeners write the same key, so the button tapped last decides the
                    // stored value.
                    preferences.edit().putString("BUY_ID", "2").apply();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly two rows: the item summary and the payment choice.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_ONE;
        } else {
            return VIEW_TWO;
        }
    }

    /**
     * Holder shared by both layouts. onBindViewHolder only uses the summary fields for VIEW_ONE
     * and the radio buttons for VIEW_TWO.
     */
    public class VideoByViewHolder extends RecyclerView.ViewHolder {
        TextView nametext, pricetext, numbertext, teachertext;
        ImageView icon;

        RadioButton wxradbtn, zfbradbtn;

        public VideoByViewHolder(View itemView) {
            super(itemView);
            nametext = (TextView) itemView.findViewById(R.id.viewholder_buy_name);
            pricetext = (TextView) itemView.findViewById(R.id.viewholder_buy_price);
            numbertext = (TextView) itemView.findViewById(R.id.viewholder_buy_number);
            teachertext = (TextView) itemView.findViewById(R.id.viewholder_buy_teacher);
            icon = (ImageView) itemView.findViewById(R.id.viewholder_buy_icon);
            wxradbtn = (RadioButton) itemView.findViewById(R.id.viewholder_wx_radio);
            zfbradbtn = (RadioButton) itemView.findViewById(R.id.viewholder_zfb_radio);
        }
    }

}
