/*
 * Lists first-level classifications: each row shows a classification name, and tapping it opens
 * CityActivity with that classification's id under the pid extra. Before the launch, the hosting
 * ClassTypeActivity is passed to WGApplication's addActclass.
 */
package com.solvodex.student.Adapter;

import android.app.FragmentManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvodex.student.Activity.CityActivity;
import com.solvodex.student.Activity.ClassTypeActivity;
import com.solvodex.student.Model.ClassificationOneModel;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import java.util.List;

public class ClassTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as ClassTypeActivity rather than Context, so it goes to addActclass and startActivity
     * with no cast.
     */
    ClassTypeActivity context;
    FragmentManager fragmentManager;

    /**
     * Indexed by adapter position in onBindViewHolder; its size drives getItemCount.
     */
    List<ClassificationOneModel> classificationOneModels;


    public ClassTypeAdapter(ClassTypeActivity context, FragmentManager fragmentManager, List<ClassificationOneModel> classificationOneModels) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.classificationOneModels = classificationOneModels;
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
        final ClassificationOneModel classificationOneModel = classificationOneModels.get(position);
        classTypeViewHolder.classtype.setText(classificationOneModel.getName());

        // Each bind replaces the listener, so a recycled row always launches with the id of the
        // model it currently displays.
        classTypeViewHolder.classtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CityActivity.class);
                intent.putExtra("pid",classificationOneModel.getId());
                // Registration comes before startActivity here, the reverse of the order in
                // CityAdapter.
                WGApplication.getInstance().addActclass(context);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return classificationOneModels.size();
    }

    public class ClassTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView classtype;

        public ClassTypeViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so binding needs no further findViewById calls.
            classtype = (TextView) itemView.findViewById(R.id.viewholder_class_type);
        }
    }
}
