/*
 * Shows second-level classifications as a clickable list; tapping a name opens MainActivity with
 * that classification's name, id and test days as extras. After the launch, the current activity
 * is handed to WGApplication's addActclass and the classification's test time is logged. The click
 * handler casts the Context, so the adapter must be built with an Activity.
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
import android.widget.TextView;

import com.solvodex.student.Activity.MainActivity;
import com.solvodex.student.Model.ClassificationTwoModel;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;
    /**
     * Read by position in onBindViewHolder and by size in getItemCount; the constructor stores the
     * caller's list itself.
     */
    List<ClassificationTwoModel> classificationTwoModels;

    public CityAdapter(Context context, FragmentManager fragmentManager, List<ClassificationTwoModel> classificationTwoModels) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.classificationTwoModels = classificationTwoModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassTypeViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.viewholder_class_type, null, false);
        holder = new ClassTypeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassTypeViewHolder classTypeViewHolder = (ClassTypeViewHolder) holder;
        // Final so the anonymous listener can read it; each bind installs a new listener, so a
        // click always matches the model the row currently displays.
        final ClassificationTwoModel classificationTwoModel = classificationTwoModels.get(position);
        classTypeViewHolder.classtype.setText(classificationTwoModel.getName());

        classTypeViewHolder.classtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("classname", classificationTwoModel.getName());
                intent.putExtra("cid", classificationTwoModel.getId());
                // Only name, id and test days travel to MainActivity; test_time is logged below
                // but not sent as an extra.
                intent.putExtra("test_day",classificationTwoModel.getTest_days());
                context.startActivity(intent);
                // The cast throws ClassCastException when the adapter was built with a
                // non-Activity Context, after startActivity has already run.
                WGApplication.getInstance().addActclass((Activity) context);
                // Logs test_time at error level so it shows under the "CityAdapter" tag.
                Log.e("CityAdapter","onResponse: "+classificationTwoModel.getTest_time());
            }
        });
    }

    @Override
    public int getItemCount() {
        return classificationTwoModels.size();
    }


    /**
     * Public, and built from the same viewholder_class_type layout and view id as the holder in
     * ClassTypeAdapter.
     */
    public class ClassTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView classtype;

        public ClassTypeViewHolder(View itemView) {
            super(itemView);
            classtype = (TextView) itemView.findViewById(R.id.viewholder_class_type);
        }
    }
}
