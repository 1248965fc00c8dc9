/*
 * Shows one tappable label per second-level category and opens LiveListActivity for the tapped
 * one. Row count and positions map one to one onto catetwo, with no header row, and every row
 * shares a single layout.
 */
package com.solvodex.student.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvodex.student.Activity.LiveListActivity;
import com.solvodex.student.Model.CategoryTwoModel;
import com.solvodex.student.R;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    List<CategoryTwoModel> catetwo;

    public LiveAdapter ( Context context, FragmentManager fragmentManager, List<CategoryTwoModel> catetwo){
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.catetwo=catetwo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row, so viewType is not checked.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_live_context, null, false);
        return new LiveViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
        // Both position and the model are final so the click listener can capture them; position
        // goes out as the category's index in catetwo.
        final CategoryTwoModel categoryModel=catetwo.get(position);
        liveViewHolder.one.setText(categoryModel.getCat_name());
        liveViewHolder.one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (context, LiveListActivity.class);
                // Passes the whole CategoryTwoModel under the key "cat_id" rather than only an id,
                // and is_has is "0" for every category.
                intent.putExtra("cat_id",categoryModel);
                intent.putExtra("position", position);
                intent.putExtra("is_has", "0");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return catetwo.size();
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
         TextView one;

        public LiveViewHolder(View itemView) {
            super(itemView);
            one = itemView.findViewById(R.id.viewholder_live_one);
        }
    }
}
