/*
 * Builds the user's profile page as a single RecyclerView row: getItemCount is always 1, and
 * onBindViewHolder fills that row from the first user stored in WGApplication.userModel. The row
 * holds an auto-turning ad banner fed by the ad list, the user's photo, name and student number,
 * and entries that each open another screen. A phone entry asks for confirmation before opening
 * the dialer. MyViewHolder looks up every view once, and NetworkImageHolderView draws each banner
 * page.
 */
package com.solvodex.student.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.example.answer.CollectQuestionActivity;
import com.example.answer.MyErrorQuestionActivity;
import com.squareup.picasso.Picasso;
import com.solvodex.student.Activity.AboutActivity;
import com.solvodex.student.Activity.FeedBackActivity;
import com.solvodex.student.Activity.InformationActivity;
import com.solvodex.student.Activity.LiveListActivity;
import com.solvodex.student.Activity.SignInActivity;
import com.solvodex.student.Activity.YetQuestionActivity;
import com.solvodex.student.Model.AdModel;
import com.solvodex.student.Model.UserModel;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    FragmentManager fragmentManager;
    List<UserModel> userModels;
    /**
     * Pages for the banner; NetworkImageHolderView loads each AdModel's content as an image URL.
     */
    List<AdModel> ad;

    public MyAdapter(Context context, FragmentManager fragmentManager, List<UserModel> userModels, List<AdModel> ad) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.userModels = userModels;
        this.ad = ad;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_my, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    /**
     * Every click listener is attached again on each bind; with a single row this happens whenever
     * that row is rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // WGApplication.userModel must hold at least one user when this row binds, otherwise
        // get(0) throws.
        final UserModel userModel = WGApplication.userModel.get(0);
        // Each call of createHolder returns a new holder, so banner pages do not share one
        // ImageView.
        myViewHolder.convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, ad).setPageTransformer(ConvenientBanner.Transformer.AccordionTransformer)

                .startTurning(4000).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {

                }
            }

        });
        // A null or empty face URL falls back to the bundled logo_backgroud image, since Picasso
        // rejects an empty path.
        if (userModel.getFace() != null && userModel.getFace().length() > 0) {
            Picasso.with(context).load(userModel.getFace()).into(myViewHolder.photo_icon);
        } else {
            Picasso.with(context).load(R.drawable.logo_backgroud).into(myViewHolder.photo_icon);
        }
        // Name and id come from the same first user as userModel above.
        myViewHolder.nametext.setText(WGApplication.userModel.get(0).getName());
        // The id follows the 学号 label, which means student number, so an id of 42 shows as 学号：42.
        myViewHolder.id_text.setText("学号：" + WGApplication.userModel.get(0).getId());
        myViewHolder.changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InformationActivity.class);
                context.startActivity(intent);
            }
        });
        myViewHolder.aboutlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AboutActivity.class));
            }
        });
        myViewHolder.feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FeedBackActivity.class));
            }
        });
        // This entry, like the about, feedback, collection and error entries, starts its screen
        // with a plain intent and no extras.
        myViewHolder.sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SignInActivity.class));
            }
        });
        myViewHolder.collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CollectQuestionActivity.class));
            }
        });
        myViewHolder.error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyErrorQuestionActivity.class));
            }
        });
        myViewHolder.has_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LiveListActivity.class);
                // Passes is_has as "1" so the live list screen receives the flag under that key.
                intent.putExtra("is_has", "1");
                context.startActivity(intent);
            }
        });
        myViewHolder.has_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context, YetQuestionActivity.class);
                context.startActivity(intent);
            }
        });
        myViewHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the phone entry first shows a confirmation dialog; the dialer opens only
                // when the positive button is pressed, and the negative button just dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);//添加一个对话框
                builder.setIcon(R.drawable.logo);
                builder.setTitle("提示");
                builder.setMessage("是否要拨号：5550100");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills the number into the dialer and does not place the
                        // call, so no call permission is needed; NEW_TASK lets it start from a
                        // context that is not an Activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
                        //开启系统拨号器
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();  //显示对话框
            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole profile page is one item, so the position is never used when binding.
        return 1;
    }

    /**
     * Looks up every child view once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView photo_icon;
        public TextView nametext, id_text;
        public ImageView collection, error;
        public RelativeLayout changeImg, feedback, aboutlayout, phone;
        public ImageView sign;
        public ConvenientBanner convenientBanner;
        public LinearLayout has_live,has_question;

        public MyViewHolder(View itemView) {
            super(itemView);
            convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.viewholder_my_convenientBanner);
            changeImg = (RelativeLayout) itemView.findViewById(R.id.viewholder_my_information);
            aboutlayout = (RelativeLayout) itemView.findViewById(R.id.viewholder_my_about);
            feedback = (RelativeLayout) itemView.findViewById(R.id.viewholder_my_feedback);
            phone = (RelativeLayout) itemView.findViewById(R.id.viewholder_my_phone);
            sign = (ImageView) itemView.findViewById(R.id.viewholder_my_sign);
            photo_icon = (CircleImageView) itemView.findViewById(R.id.viewholder_my_icon);
            nametext = (TextView) itemView.findViewById(R.id.viewholder_my_name);
            collection = (ImageView) itemView.findViewById(R.id.viewholder_my_collection_img);
            error = (ImageView) itemView.findViewById(R.id.viewholder_my_error_img);
            has_live = (LinearLayout) itemView.findViewById(R.id.viewholder_my_live);
            has_question = (LinearLayout) itemView.findViewById(R.id.viewholder_my_question);
            id_text = (TextView) itemView.findViewById(R.id.viewholder_my_id);
        }
    }

    /**
     * Banner page holder: createView makes the ImageView and UpdateUI fills it, so createView must
     * run first on a holder or imageView is still null.
     */
    public class NetworkImageHolderView implements CBPageAdapter.Holder<AdModel> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the ad image to the page's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdModel data) {
            // The ad's content string is used as the image URL.
            Picasso.with(context).load(data.getContent()).into(imageView);
        }
    }

}
