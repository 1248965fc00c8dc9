/*
 * Lists saved delivery addresses and lets the user pick one as the default. Tapping a row's edit
 * area posts the address id and the current user id to user/set_dafault_address; once the server
 * answers, the adapter fetches user/get_default_address, stores the returned list in
 * WGApplication.ressModels, opens BookBuyActivity and finishes the current activity. Both requests
 * take the user id from the first entry of WGApplication.userModel, and finishing requires the
 * Context to be an Activity.
 */
package com.solvodex.student.Adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Activity.BookBuyActivity;
import com.solvodex.student.Model.RessModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class EditRessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    FragmentManager fragmentManager;
    List<RessModel> ressModelList;


    public EditRessAdapter(Context context, FragmentManager fragmentManager, List<RessModel> ressModelList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.ressModelList = ressModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RessViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.viewholder_edit_ress, null, false);
        holder = new RessViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RessViewHolder ressViewHolder = (RessViewHolder) holder;
        final RessModel ressModel = ressModelList.get(position);
        // Each of the three fields is shown after a fixed Chinese label.
        ressViewHolder.ress_name.setText("收件人：" + ressModel.getConsignee());
        ressViewHolder.ress_phone.setText("联系电话：" + ressModel.getTel());
        ressViewHolder.ress_ress.setText("收货地址：" + ressModel.getAddress());
        // Captured as final so the click listener sends the id of the address bound to this row at
        // bind time.
        final String id=ressModel.getId();
        ressViewHolder.edit_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpdate_Ress(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ressModelList.size();
    }

    /**
     * The TypeToken tells ResultCallback to parse the reply as a ResualtMode of RessModel.
     */
    private void getUpdate_Ress(final String id) {

        Type type = new TypeToken<ResualtMode<RessModel>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // get(0) throws IndexOutOfBoundsException if userModel is empty, so a user entry must be
        // loaded before any row is tapped.
        map.put("sid", WGApplication.userModel.get(0).getId());


        OkHttpUtils.post()
                .url(WGApplication.apiUrl + "user/set_dafault_address")
                .params(map)
                .build()
                .execute(new ResultCallback<RessModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure only a long toast appears; the list and the screen stay as
                        // they are.
                        Toast.makeText(context, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {

                        // The response code is not checked here; Get_Address runs after any reply,
                        // and only its own check decides whether the page changes.
                        Log.e("getUpdate_Ress", "onResponse: " + response.getMsg());
                        Get_Address();
                    }
                });
    }

    private class RessViewHolder extends RecyclerView.ViewHolder {
        public TextView go_buy_but;
        public TextView ress_name;
        public TextView ress_phone;
        public TextView ress_ress;
        /**
         * The click target for choosing an address; the name, phone and address views only display
         * text.
         */
        RelativeLayout edit_view;

        public RessViewHolder(View itemView) {
            super(itemView);
            ress_name = (TextView) itemView.findViewById(R.id.viewholder_ress_name);
            ress_phone = (TextView) itemView.findViewById(R.id.viewholder_ress_phone);
            ress_ress = (TextView) itemView.findViewById(R.id.viewholder_ress_ress);
            go_buy_but = (TextView) itemView.findViewById(R.id.viewholder_pur_go_buy);
            edit_view = (RelativeLayout) itemView.findViewById(R.id.viewholder_edit_view);
        }
    }

    /**
     * Reloads the default address after a change and, on success, hands off to the purchase
     * screen.
     */
    private void Get_Address() {
        Type type = new TypeToken<ResualtMode<RessModel>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.get()
                .url(WGApplication.apiUrl + "user/get_default_address")
                .params(map)
                .build()
                .execute(new ResultCallback<RessModel>(type) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(context, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {

                        // Any code other than 200 is dropped with no toast and no navigation.
                        if(response.getCode()==200){

                            List<RessModel> ressModels=response.getData();

                            // Replaces the shared reference, so later readers of
                            // WGApplication.ressModels get the list from this reply.
                            WGApplication.ressModels=ressModels;

                            Intent intent=new Intent(context,BookBuyActivity.class);
                            context.startActivity(intent);
                            // The cast throws ClassCastException if the adapter was given a
                            // non-Activity Context; finishing after startActivity removes the
                            // address list from the back stack.
                            Activity activity=(Activity)context;
                            activity.finish();

                        }
                    }
                });
    }

}
