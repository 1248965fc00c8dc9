/*
 * Shows a list of category names, one text row per CategoryModel, and reports row taps back to
 * whoever registered a MyItemClickListener. onCreateViewHolder gives each new holder the listener
 * that is current at that moment, and each holder forwards clicks with its adapter position. So
 * setItemClickListener must be called before the RecyclerView creates its rows for those rows to
 * report clicks.
 */
package com.solvodex.student.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvodex.student.Model.CategoryModel;
import com.solvodex.student.R;

import java.util.List;

public class LiveMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    FragmentManager fragmentManager;
    List<CategoryModel>categoryModels;

    public LiveMenuAdapter(Context context, FragmentManager fragmentManager, List<CategoryModel> categoryModels) {
        this.context=context;
        this.fragmentManager=fragmentManager;
        this.categoryModels=categoryModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.viewholder_live_menu,null);
        // The listener is captured once per holder here and is not looked up at click time, so
        // rows built before setItemClickListener keep a null listener and ignore taps.
        ViewHolder holder=new ViewHolder(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryModel categoryModel=categoryModels.get(position);
        ViewHolder viewholder=(ViewHolder)holder;
        viewholder.menuText.setText(categoryModel.getCat_name());

    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView menuText;
        private MyItemClickListener mListener;

        public ViewHolder(View itemView,MyItemClickListener myItemClickListener) {
            super(itemView);
            mListener=myItemClickListener;
            itemView.setOnClickListener(this);
            menuText=(TextView)itemView.findViewById(R.id.viewholder_live_menu_text);
        }

        @Override
        public void onClick(View v) {
           if (mListener!=null){
               // getPosition gives the row's position at the moment of the tap, which the listener
               // can use as an index into the same category list.
               mListener.onItemClick(v,getPosition());
           }
        }
    }
    public interface MyItemClickListener{
        public void onItemClick(View view,int postion);
    }
    private MyItemClickListener mItemClickListener;
    public void setItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener=myItemClickListener;

    }

}
