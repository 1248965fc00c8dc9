/*
 * Drives a fixed three-row RecyclerView for a purchase screen. Row 0 shows one item's name, price,
 * teacher and purchase count from strings given to the constructor. Row 1 shows the first address
 * in the application-wide address list, with a link to the address editor. Row 2 is inflated but
 * receives no data. getItemViewType maps each position to a view type, onCreateViewHolder picks a
 * layout for that type, and one holder class looks up every view id, so views absent from a layout
 * leave null fields that onBindViewHolder only reaches for the matching type.
 */
package com.solvodex.student.Adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvodex.student.Activity.EditRessActivity;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

public class BookBuyAdapter  extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    FragmentManager fragmentManager;
    /**
     * These strings are fixed at construction and are shown unchanged each time row 0 is bound.
     */
    String numbertext,pricetext,nametext,classid,teachertext;
    /**
     * View type codes: getItemViewType returns them by position, and onCreateViewHolder chooses a
     * layout from them.
     */
    int VIEW_ONE  = 0,
            VIEW_TWO = 1,
            VIEW_THREE = 2 ;

    public BookBuyAdapter(Context context, FragmentManager fragmentManager,String numbertext,String pricetext,String nametext,String teachertext,String classid){
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.numbertext = numbertext;
        this.pricetext = pricetext;
        this.nametext = nametext;
        this.teachertext = teachertext;
        this.classid =  classid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BookByViewHolder holder = null;


        // getItemViewType only yields these three values, so one of these branches runs and sets
        // the holder.
        if(viewType == VIEW_ONE){

            View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_pur_menu, null, false);
            holder = new BookByViewHolder(itemView);

        }else if(viewType == VIEW_TWO){

            View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_ress, null, false);
            holder = new BookByViewHolder(itemView);

        }else if(viewType == VIEW_THREE){

            View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_choose_buy, null, false);
            holder = new BookByViewHolder(itemView);

        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates BookByViewHolder instances.
        BookByViewHolder byViewHolder = (BookByViewHolder) holder;

        if(getItemViewType(position) == VIEW_ONE){

            // Hides the purchase control in the summary layout, so row 0 only displays the item.
            byViewHolder.gobuy.setVisibility(View.GONE);
            byViewHolder.name.setText(nametext);
            byViewHolder.price.setText(pricetext);
            // The count is shown with a fixed text suffix appended, so a count of "12" appears as
            // 12 followed by that suffix.
            byViewHolder.number.setText(numbertext+"人购买");
            byViewHolder.teacher.setText(teachertext);

        }else if(getItemViewType(position) == VIEW_TWO){

            // Hides the modify section of the address layout.
            byViewHolder.modeify_lay.setVisibility(View.GONE);

            // Only the first saved address is shown.
            if(WGApplication.ressModels != null && !WGApplication.ressModels.isEmpty()){

                byViewHolder.ressname.setText("收件人："+WGApplication.ressModels.get(0).getConsignee());
                byViewHolder.ressphone.setText("联系电话："+WGApplication.ressModels.get(0).getTel());
                byViewHolder.address.setText("收货地址："+WGApplication.ressModels.get(0).getAddress());
            }else {
                // With no address, the recipient line and phone are hidden, leaving the
                // address text as inflated.
                byViewHolder.linear_one.setVisibility(View.GONE);
                byViewHolder.ressphone.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and replaces any earlier one on the same view.
            byViewHolder.editress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the address editor and close the current screen
                    Intent intent = new Intent(context,EditRessActivity.class);
                    context.startActivity(intent);
                    // The constructor's context must be an Activity, or this cast throws
                    // ClassCastException when the edit link is clicked.
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            });

        }else if(getItemViewType(position) == VIEW_THREE){



        }

    }

    @Override
    public int getItemCount() {
        // Always three rows, one for each view type, whatever data is present.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives VIEW_ONE, position 1 gives VIEW_TWO, and position 2 or any
        // higher position gives VIEW_THREE.
        return position == 0 ? VIEW_ONE : (position == 1 ? VIEW_TWO : VIEW_THREE);
    }

    /**
     * One holder type serves all three layouts. findViewById returns null for ids missing from the
     * inflated layout, so each bind branch must only touch the fields of its own layout.
     */
    public class BookByViewHolder extends RecyclerView.ViewHolder{
        TextView gobuy,name,price,number,teacher,ressname,ressphone,editress,address;
        RelativeLayout modeify_lay;
        LinearLayout linear_one;
        public BookByViewHolder(View itemView) {
            super(itemView);

            gobuy=(TextView)itemView.findViewById(R.id.viewholder_pur_go_buy);
            modeify_lay=(RelativeLayout)itemView.findViewById(R.id.viewholder_ress_modify_linear);
            name=(TextView)itemView.findViewById(R.id.viewholder_buy_name);
            teacher = (TextView)itemView.findViewById(R.id.viewholder_buy_teacher);
            price = (TextView)itemView.findViewById(R.id.viewholder_buy_price);
            number = (TextView)itemView.findViewById(R.id.viewholder_buy_number);
            ressname = (TextView)itemView.findViewById(R.id.viewholder_ress_name);
            ressphone = (TextView)itemView.findViewById(R.id.viewholder_ress_phone);
            address= (TextView)itemView.findViewById(R.id.viewholder_ress_ress);
            editress = (TextView)itemView.findViewById(R.id.viewholder_ress_edit);
            linear_one = (LinearLayout)itemView.findViewById(R.id.viewholder_ress_one_linear);
        }
    }
}
