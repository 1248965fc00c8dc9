/*
 * Lists saved delivery addresses, one row per RessModel, with consignee, phone and address shown
 * behind fixed labels. Each row has an edit action that opens ModifyRessActivity with the model.
 * It also has a delete action that calls the del_address endpoint through OkHttpUtils and, on
 * success, removes the model from the list. The list given to the constructor is changed in place
 * by deletion, so the caller's reference sees the removal too.
 */
package com.solvodex.student.Adapter;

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
import com.solvodex.student.Activity.ModifyRessActivity;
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

public class RessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, launch the edit screen and show the error toast.
     */
    Context context;
    FragmentManager fragmentManager;
    /**
     * Shared with the caller and changed by Get_DelRess when a delete succeeds.
     */
    List<RessModel> ressModelList;

    public RessAdapter(Context context, FragmentManager fragmentManager, List<RessModel> ressModelList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.ressModelList = ressModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_ress, null, false);
        holder = new RessViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RessViewHolder ressViewHolder = (RessViewHolder) holder;
        // ressModel is final so both click listeners capture the model for this row rather than
        // its position. The delete therefore still targets the right address after earlier
        // removals shift the indices.
        final RessModel ressModel = ressModelList.get(position);
        ressViewHolder.ress_name.setText("收件人：" + ressModel.getConsignee());
        ressViewHolder.ress_phone.setText("联系电话：" + ressModel.getTel());
        ressViewHolder.ress_ress.setText("收货地址：" + ressModel.getAddress());
        // The set-default area is hidden on every row.
        ressViewHolder.setsee.setVisibility(View.GONE);

        ressViewHolder.modress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ModifyRessActivity.class);
                // The whole model is sent as an extra, which requires RessModel to be Serializable
                // or Parcelable.
                intent.putExtra("ress",ressModel);
                context.startActivity(intent);
            }
        });

        // The row is removed, and the list redrawn, once the server answers 200; a failed request
        // leaves the list as it was.
        ressViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get_DelRess(ressModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ressModelList.size();
    }

    /**
     * Holds the row's text views and the set-default container, looked up once per inflated row.
     */
    private class RessViewHolder extends RecyclerView.ViewHolder {

        public TextView ress_name, ress_phone, ress_ress, modress, delete;
        public RelativeLayout setsee;    // 设置默认

        public RessViewHolder(View itemView) {
            super(itemView);
            ress_name = (TextView) itemView.findViewById(R.id.viewholder_ress_name);
            ress_phone = (TextView) itemView.findViewById(R.id.viewholder_ress_phone);
            ress_ress = (TextView) itemView.findViewById(R.id.viewholder_ress_ress);
            modress = (TextView) itemView.findViewById(R.id.viewholder_ress_modify);
            delete = (TextView) itemView.findViewById(R.id.viewholder_ress_delete);
            setsee = (RelativeLayout) itemView.findViewById(R.id.viewholder_ress_set_rela);
        }
    }


    /**
     * Sends a GET with the address id to the del_address endpoint. A success code of 200 removes
     * the address and triggers a full redraw. Any other code is only logged.
     */
    private void Get_DelRess(final RessModel ressModel) {
        Map<String, String> requestModel;

        // The anonymous TypeToken subclass keeps the full generic type ResualtMode<RessModel> at
        // runtime, which erasure would otherwise lose. That type is handed to the callback for
        // reading the response.
        Type objectType = new TypeToken<ResualtMode<RessModel>>() {
        }.getType();
        requestModel = new HashMap<>();
        // The id goes out as a query parameter of the GET, so an id of 12 requests apiUrl +
        // "user/del_address?id=12".
        requestModel.put("id", ressModel.getId());
        OkHttpUtils.get()
                .url(WGApplication.apiUrl + "user/del_address")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<RessModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Any network or parse failure shows the same long toast.
                        Toast.makeText(context, "正在拼命加载中！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_DelRess", "onResponse: " + response.getMsg());
                        if (response.getCode() == 200) {
                            // Removal is by object rather than by the bound position, so the list
                            // entry removed is the one whose button was tapped.
                            ressModelList.remove(ressModel);
                            // notifyDataSetChanged rebinds every row instead of animating the
                            // single removal.
                            notifyDataSetChanged();
                        }
                    }
                });
    }
}
