/*
 * Binds a list of class sections into a RecyclerView, one row per model showing the section name
 * and its time span. onCreateViewHolder inflates the row layout and finds its two text views once,
 * onBindViewHolder fills them from the model at the given position, and getItemCount sizes the
 * list from the same backing list.
 */
package com.solvodex.student.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvodex.student.Model.ClassSectionModel;
import com.solvodex.student.R;

import java.util.List;

public class BookClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    FragmentManager fragmentManager;

    /**
     * The constructor keeps a reference to the caller's list, so rows read it on every bind and
     * changes to it appear only after the adapter is notified.
     */
    List<ClassSectionModel> classSectionModelList;

    public BookClassAdapter(Context context, FragmentManager fragmentManager, List<ClassSectionModel> classSectionModelList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.classSectionModelList = classSectionModelList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookClassViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and not attached; the RecyclerView adds the row to itself.
        view = inflater.inflate(R.layout.viewholder_book_class, null, false);
        holder = new BookClassViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookClassViewHolder bookClassViewHolder = (BookClassViewHolder) holder;
        // Positions index straight into the list, so the list must not shrink without notifying
        // the adapter or get throws IndexOutOfBoundsException.
        ClassSectionModel classSectionModel = classSectionModelList.get(position);
        bookClassViewHolder.nametext.setText(classSectionModel.getName());
        // Joins start and end with two dashes, e.g. 08:00 and 09:30 become "08:00--09:30"; a null
        // value is concatenated as the text null.
        bookClassViewHolder.timetext.setText((classSectionModel.getStart_time())+"--"+(classSectionModel.getEnd_time()));
    }

    @Override
    public int getItemCount() {
        return classSectionModelList.size();
    }


    class BookClassViewHolder extends RecyclerView.ViewHolder {
        TextView nametext;
        TextView timetext;
        public BookClassViewHolder(View itemView) {
            super(itemView);
            nametext= (TextView) itemView.findViewById(R.id.viderholder_class_name);
            timetext= (TextView)itemView.findViewById(R.id.viderholder_class_time);

        }
    }
}
