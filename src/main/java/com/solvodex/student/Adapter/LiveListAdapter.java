/*
 * Lists videos under a single header row: position 0 inflates a header whose button opens
 * PurchaseActivity, and each later position shows one VideoListModel at position minus one. Each
 * video row fills name, price, teacher and buyer count, loads its cover with Picasso, and on tap
 * opens VideoShoppingActivity with those values. Binding a video row also writes its purchase flag
 * into the shared WGApplication.is_buy, which then styles the buy button, so that field holds the
 * flag of whichever row was bound last.
 */
package com.solvodex.student.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvodex.student.Activity.PurchaseActivity;
import com.solvodex.student.Activity.VideoShoppingActivity;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes from getItemViewType: VIEW_ONE is the header at position 0, VIEW_TWO every
     * video row.
     */
    int VIEW_ONE=0;
    int VIEW_TWO=1;
    Context context;
    FragmentManager fragmentManager;
    List<VideoListModel> videoListModels;

    public LiveListAdapter ( Context context, FragmentManager fragmentManager, List<VideoListModel> videoListModels){
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.videoListModels=videoListModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType==VIEW_ONE){
            // Rows inflate against parent without attaching, so the root's layout params are built
            // for the RecyclerView.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_live_list_one, parent, false);
            holder=new LiveListViewHolder(itemView);
        }else if (viewType==VIEW_TWO){
            final View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_live_list, parent, false);
            holder=new LiveListViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LiveListViewHolder liveListViewHolder = (LiveListViewHolder) holder;

        if (getItemViewType(position)==VIEW_ONE){
            liveListViewHolder.bookpack.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent (context, PurchaseActivity.class);
                    context.startActivity(intent);
                }
            });
        }else if (getItemViewType(position)==VIEW_TWO){

            // Video rows start at position 1, so position 1 reads videoListModels.get(0).
            final VideoListModel videoListModel=videoListModels.get(position-1);
            liveListViewHolder.nametext.setText(videoListModel.getName());
            // Price, teacher and buyer count get fixed label text around the raw model values.
            liveListViewHolder.pricetext.setText("￥"+videoListModel.getPrice());
            liveListViewHolder.teacher.setText("讲师:"+videoListModel.getTeacher_names());
            liveListViewHolder.number.setText("购买人数："+videoListModel.getCount());

            // A cover that fails to load shows logo_backgroud instead.
            Picasso.with(context)
                    .load(videoListModel.getFace())
                    .error(R.drawable.logo_backgroud)
                    .into(liveListViewHolder.icon);
            liveListViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent (context,VideoShoppingActivity.class);
                    intent.putExtra("classid",videoListModel.getId());
                    // number and price carry the label text as shown, prefix included, such as "￥"
                    // plus the price, not bare values; videotype carries the adapter position, one
                    // more than the video's list index.
                    intent.putExtra("number", liveListViewHolder.number.getText().toString());
                    intent.putExtra("price", liveListViewHolder.pricetext.getText().toString());
                    intent.putExtra("videoList",videoListModel);
                    intent.putExtra("videotype",position);
                    intent.putExtra("is_buys",videoListModel.getIs_buys());
                    context. startActivity(intent);
                }
            });

            // Overwrites the shared flag on every video bind, so after a scroll it holds the value
            // of the last row bound, not of any chosen video.
            WGApplication.is_buy = videoListModel.getIs_buys();
            // Only "0" and "1" restyle the button; any other value leaves its text and colors as
            // the layout or an earlier bind of this recycled holder set them.
            if ( WGApplication.is_buy.equals("0")){
                liveListViewHolder.go_buy_btn.setText("去购买");
                liveListViewHolder.go_buy_btn.setTextColor(context.getResources().getColor(R.color.white));
                liveListViewHolder.go_buy_btn.setBackgroundResource(R.color.orangered);
            }else  if ( WGApplication.is_buy.equals("1")){
                liveListViewHolder.go_buy_btn.setText("已购买");
                liveListViewHolder.go_buy_btn.setTextColor(context.getResources().getColor(R.color.white));
                liveListViewHolder.go_buy_btn.setBackgroundResource(R.color.textcol);

            }

        }


    }

    @Override
    public int getItemCount() {

        // One header plus one row per video, so an empty list still shows the header: 0 + 1 = 1.
        return    videoListModels.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_ONE : VIEW_TWO;
    }

    /**
     * Shared by both layouts; fields whose ids are missing from the inflated layout stay null, so
     * header rows use only bookpack and video rows the rest.
     */
    public class LiveListViewHolder extends RecyclerView.ViewHolder {
         public RelativeLayout bookpack,item;
         public ImageView icon;
         public TextView nametext,teacher,pricetext,number,go_buy_btn;

        public LiveListViewHolder(View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.viewholder_item);
            bookpack=itemView.findViewById(R.id.viewholder_live_book_pack);
            icon=itemView.findViewById(R.id.viewholder_live_list_icon);
            nametext=itemView.findViewById(R.id.viewholder_live_list_name);
            pricetext=itemView.findViewById(R.id.viewholder_live_list_price);
            teacher=itemView.findViewById(R.id.viewholder_live_list_teacher);
            number=itemView.findViewById(R.id.viewholder_live_list_number);
            go_buy_btn=itemView.findViewById(R.id.viewholder_live_gobuy);

        }
    }
}
