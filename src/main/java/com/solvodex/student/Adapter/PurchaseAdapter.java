/*
 * Shows one row per VideoListModel in a RecyclerView, filling in the item's name, price, buyer
 * count, teacher names, cover image and a buy-state label. Tapping a row opens
 * BookPackageActivity, passing the item, its list position and the row's formatted price and count
 * text as extras. The list is stored by reference and not copied, so the caller must call the
 * adapter's notify methods after changing it.
 */
package com.solvodex.student.Adapter;

import android.app.FragmentManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvodex.student.Activity.BookPackageActivity;
import com.solvodex.student.Activity.PurchaseActivity;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The hosting activity serves as the inflation and Picasso context and also launches the
     * detail screen.
     */
    PurchaseActivity activity;
    FragmentManager fragmentManager;
    List<VideoListModel> videoListModels;

    public PurchaseAdapter(PurchaseActivity activity, FragmentManager fragmentManager, List<VideoListModel> videoListModels) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.videoListModels = videoListModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = LayoutInflater.from(activity).inflate(R.layout.viewholder_pur_menu, null, false);
        holder = new PurchaseViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates PurchaseViewHolder.
        final PurchaseViewHolder viewHolder = (PurchaseViewHolder) holder;
        final VideoListModel videoListModel = videoListModels.get(position);
        viewHolder.nametext.setText(videoListModel.getName());
        // The price is shown with a currency sign in front, so a price of 99 shows as ￥99. This
        // same text is later sent as the "price" extra.
        viewHolder.pricetext.setText("￥" + videoListModel.getPrice());
        viewHolder.numbertext.setText(videoListModel.getCount() + "人购买");
        viewHolder.teachertext.setText(videoListModel.getTeacher_names());
        // Picasso loads the cover asynchronously and shows the logo drawable if loading fails.
        Picasso.with(activity)
                .load(videoListModel.getFace())
                .error(R.drawable.logo_backgroud)
                .into(viewHolder.icon);
        // The listener captures this bind's final model and position. Binding runs again when a
        // row is recycled, so the listener is replaced each time and always matches the shown
        // item.
        viewHolder.purListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(activity, BookPackageActivity.class);
                    intent.putExtra("classid", videoListModel.getId());
                    // The number and price extras are read back from the displayed TextViews, so
                    // they carry the formatted strings (currency sign, suffix) rather than the raw
                    // model values.
                    intent.putExtra("number", viewHolder.numbertext.getText().toString());
                    intent.putExtra("price", viewHolder.pricetext.getText().toString());
                    intent.putExtra("teacher", viewHolder.teachertext.getText().toString());
                    intent.putExtra("name", videoListModel.getName());
                    intent.putExtra("is_buys", videoListModel.getIs_buys());
                    // Passing the model object as an extra requires VideoListModel to be
                    // Serializable or Parcelable.
                    intent.putExtra("videoList", videoListModel);
                    // "videotype" carries the adapter position of the tapped row.
                    intent.putExtra("videotype", position);
                    activity.startActivity(intent);
            }
        });
        // Only the values "0" and "1" restyle the label. "0" gives white text on an orangered
        // background, and "1" gives white text on the textcol background.
        String is_buy = videoListModel.getIs_buys();
        if (is_buy.equals("0")) {
            viewHolder.go_buy_btn.setText("去购买");
            viewHolder.go_buy_btn.setTextColor(activity.getResources().getColor(R.color.white));
            viewHolder.go_buy_btn.setBackgroundResource(R.color.orangered);
        } else if (is_buy.equals("1")) {
            viewHolder.go_buy_btn.setText("已购买");
            viewHolder.go_buy_btn.setTextColor(activity.getResources().getColor(R.color.white));
            viewHolder.go_buy_btn.setBackgroundResource(R.color.textcol);
        }
    }

    @Override
    public int getItemCount() {
        return videoListModels.size();
    }

    /**
     * Holds a row's views, which are looked up once when the row is inflated so binding does not
     * repeat findViewById.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout purListLayout;
        ImageView icon;
        TextView nametext, teachertext, pricetext, numbertext;
        TextView go_buy_btn;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            purListLayout = (RelativeLayout) itemView.findViewById(R.id.viewholder_pur_list);
            icon = (ImageView) itemView.findViewById(R.id.viewholder_buy_icon);
            nametext = (TextView) itemView.findViewById(R.id.viewholder_buy_name);
            teachertext = (TextView) itemView.findViewById(R.id.viewholder_buy_teacher);
            pricetext = (TextView) itemView.findViewById(R.id.viewholder_buy_price);
            numbertext = (TextView) itemView.findViewById(R.id.viewholder_buy_number);
            go_buy_btn = (TextView) itemView.findViewById(R.id.viewholder_pur_go_buy);
        }
    }
}
