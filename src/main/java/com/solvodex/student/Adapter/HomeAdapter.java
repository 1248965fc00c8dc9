/*
 * Drives a home screen list whose row 0 is a fixed header and every later row is one question
 * bank. getItemViewType splits positions, onCreateViewHolder inflates one of two layouts into the
 * same HomeViewHolder, and onBindViewHolder either wires the header or fills a bank row from
 * questionBankModelList at position minus one. The header fetches a day text from the server, runs
 * an image banner over the ad list and attaches click handlers that start exam, paper, purchase
 * and learning screens. Several handlers read the first entry of WGApplication.userModel for the
 * student id, so that list must hold at least one entry before those buttons are tapped.
 */
package com.solvodex.student.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.example.answer.AnalogyExaminationActivity;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.solvodex.student.Activity.AnnounActivity;
import com.solvodex.student.Activity.LearningActivity;
import com.solvodex.student.Activity.PaperActivity;
import com.solvodex.student.Activity.PurchaseActivity;
import com.solvodex.student.Model.AdModel;
import com.solvodex.student.Model.GetMockExamModel;
import com.solvodex.student.Model.QuestionBankModel;
import com.solvodex.student.R;
import com.solvodex.student.Tool.Progressview;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
/**
 * View type codes returned by getItemViewType: VIEW_ADS marks the header at position 0 and
 * VIEW_MENU every bank row after it.
 */
int VIEW_ADS=0;
    int VIEW_MENU=1;
List<AdModel> ad;
    List<QuestionBankModel> questionBankModelList;
    FragmentManager fragmentManager;
    Context context;
    String test_day;
    /**
     * Course key sent to the test-time request, to the mock exam request (under the key "cat") and
     * to the header's exam screens.
     */
    String cid;

    /**
     * Stores the passed lists by reference, so questionBankModelList must not be null, as it sets
     * the row count, and later changes to it show only after the adapter is notified.
     */
    public HomeAdapter ( Context context, FragmentManager fragmentManager, List<AdModel> ad, List<QuestionBankModel> questionBankModelList, String test_day, String cid
    ){
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.ad=ad;
        this.questionBankModelList = questionBankModelList;
        this.test_day = test_day;
        this.cid = cid;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts go into HomeViewHolder, which looks up every id; ids not found in the
        // inflated layout leave their fields null, so only the fields of the matching layout may
        // be used.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_ADS){
            View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_home_ads, null, false);
            holder=new HomeViewHolder(itemView);
        }else if (viewType == VIEW_MENU){
            View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_home_bank, null, false);
            holder=new HomeViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_ADS){
            final HomeViewHolder homeAdsViewHolder = (HomeViewHolder) holder;
            // The test-time reply is parsed as ResualtMode<String>, and this request is sent again
            // on every bind of row 0, not just once.
            Type objectType = new TypeToken<ResualtMode<String>>() {
            }.getType();
            //GET请求
            Map<String, String> requestModel = new HashMap<>();
            requestModel.put("cid",cid);
            OkHttpUtils
                    .get()
                    .url(WGApplication.apiUrl +"Class/get_test_time")
                    .params(requestModel)
                    .build()
                    .execute(new ResultCallback< String >(objectType) {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A failed request only shows a long toast; the day label keeps
                            // whatever text it already had.
                            Toast.makeText(context,"正在拼命加载中！",Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(ResualtMode response) {
                            // Only code 200 writes the returned data string into the day label;
                            // any other code leaves it unchanged without a message.
                            if (response.getCode() == 200) {
                                String times=response.getDataString();
                                homeAdsViewHolder.day.setText(times);

                            }
                        }
                    });

            // Both header progress views are fixed at 500 of 1000, so they always show half full
            // whatever the data.
            homeAdsViewHolder.progressBar .setMaxCount(1000);
            homeAdsViewHolder.progressBar .setCurrentCount(500);
            homeAdsViewHolder.progressBar1 .setMaxCount(1000);
            homeAdsViewHolder.progressBar1 .setCurrentCount(500);

            // Each banner page gets a new NetworkImageHolderView, which treats the matching
            // AdModel's content as an image to load.
            homeAdsViewHolder.convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            },ad)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的ViewPager,不用这个简单的
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focus})
                    //设置翻页的效果，不需要翻页效果可用不设
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
            //设置自动切换（同时设置了切换时间间隔）
            homeAdsViewHolder.convenientBanner.startTurning(4000);
            homeAdsViewHolder.convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only the first banner page reacts to taps: it opens AnnounActivity with a
                    // fixed address under the extra "gg"; taps on any other page fall through the
                    // switch and do nothing.
                    switch (position){
                        case 0:

                            String GG = "https://mp.weixin.qq.com/s/8UhK_Hqe1z4VFQSfMa7thQ";
                            Intent intent = new Intent(context,AnnounActivity.class);
                            intent.putExtra("gg",GG);
                            context.startActivity(intent);

                            break;
                    }
                }
            });
            homeAdsViewHolder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends bid "-2", which sets this exam apart from the daily one (bid "-1") and
                    // from bank rows, which send their own ids.
                    Intent intent = new Intent ();
                    intent.setClass (context, AnalogyExaminationActivity.class);
                    intent.putExtra("sid",WGApplication.userModel.get(0).getId());
                    intent.putExtra("bid","-2");
                    intent.putExtra("cid",cid);
                    context.startActivity(intent);



                }
            });
            homeAdsViewHolder.learning.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    // Starts no screen itself; the reply to the mock exam request decides whether
                    // LearningActivity opens.
                    SetGetMockExamModels();

                }
            });

            homeAdsViewHolder.everyday.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    // Same screen as the question button, but with bid "-1"; sid again needs the
                    // first userModel entry.
                    Intent intent = new Intent ();
                    intent.setClass (context, AnalogyExaminationActivity.class);
                    intent.putExtra("bid","-1");
                    intent.putExtra("cid",cid);
                    intent.putExtra("sid",WGApplication.userModel.get(0).getId());

                    context.startActivity(intent);
                }
            });
            homeAdsViewHolder.purchase.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent (context, PurchaseActivity.class);
                    context.startActivity(intent);
                }
            });

            homeAdsViewHolder.zhenti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent ();
                    intent.setClass (context, PaperActivity.class);

                    // Both paper buttons pass the whole bank list cast to Serializable and differ
                    // only in the title extra, "1" here and "2" for moniti.
                    intent.putExtra("ques",(Serializable)questionBankModelList);
                    intent.putExtra("title","1");
                    context.startActivity(intent);

                }
            });
            homeAdsViewHolder.moniti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent ();
                    intent.setClass (context, PaperActivity.class);

                    intent.putExtra("ques",(Serializable)questionBankModelList);
                    intent.putExtra("title","2");
                    context.startActivity(intent);

                }
            });
        }else if (getItemViewType(position) == VIEW_MENU){
          // Bank rows begin at position 1 because of the header, so position 3 reads
          // questionBankModelList.get(2).
          final   QuestionBankModel questionBankModel = questionBankModelList.get(position-1);
              HomeViewHolder holder1 = (HomeViewHolder) holder;
            holder1.nametext.setText(questionBankModel.getName());
            // Like the header bars, each bank row's progress is fixed at half of 1000.
            holder1.progressBar .setMaxCount(1000);
            holder1.progressBar .setCurrentCount(500);
            holder1.ques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unlike the header buttons, a bank row sends its own bank id as bid and no
                    // cid.
                    Intent intent = new Intent ();
                    intent.setClass (context, AnalogyExaminationActivity.class);
                    intent.putExtra("bid",questionBankModel.getId());
                    intent.putExtra("sid",WGApplication.userModel.get(0).getId());

                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per bank, so an empty bank list still yields the header alone: 0
        // + 1 = 1.
        return questionBankModelList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_ADS:VIEW_MENU;

    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public ConvenientBanner convenientBanner;
        public LinearLayout question;
        public LinearLayout everyday;
        public LinearLayout learning;
        public Progressview progressBar,progressBar1 ;
        public RelativeLayout purchase,ques,zhenti,moniti;
        public TextView nametext,day;
        public HomeViewHolder(View itemView) {
            super(itemView);
            convenientBanner = itemView.findViewById(R.id.viewholder_ads_convenientBanner);
            question = itemView.findViewById(R.id.activity_home_question);
            everyday = itemView.findViewById(R.id.viewholder_home_every);
            learning = itemView.findViewById(R.id.viewholder_home_learning);
            progressBar  = itemView.findViewById(R.id.viewholder_home_back_pro);
            progressBar1  = itemView.findViewById(R.id.viewholder_home_back_pro1);
            purchase = itemView.findViewById(R.id.activity_home_purchase);
            nametext = itemView.findViewById(R.id.viewholder_home_bank_name);
            day=itemView.findViewById(R.id.viewholder_home_day);
            ques=itemView.findViewById(R.id.relativeLayout3);
            zhenti=itemView.findViewById(R.id.viewholder_ads_zhenti);
            moniti=itemView.findViewById(R.id.viewholder_ads_moniti);
        }
    }
    /**
     * Banner page holder: createView builds one ImageView stretched with FIT_XY to fill the page
     * and keeps it in the field, and UpdateUI then loads the ad's content into that same view with
     * Picasso, so createView must run first.
     */
    public class NetworkImageHolderView implements CBPageAdapter.Holder<AdModel> {
        ImageView imageView;
        @Override
        public View createView(Context context) {
//你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, final int position, final AdModel adModel) {
            Picasso.with (context).load (adModel.getContent ()).into (imageView);
        }
    }


    /**
     * Asks the server for the student's mock exam under the course id, parsing the reply into
     * ResualtMode<GetMockExamModel>; it needs the first userModel entry for sid.
     */
    private void SetGetMockExamModels(){
        Type objectType = new TypeToken<ResualtMode<GetMockExamModel>>() {
        }.getType();
        //GET请求
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("cat",cid);
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl +"mockExam/get_mock_exam")
                .params(requestModel)
                .build()
                .execute(new ResultCallback< GetMockExamModel >(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(context,"正在拼命加载中！",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ResualtMode response) {

                        // An empty exam list with code 200 opens nothing, as the learning screen
                        // shows the first exam.
                        if (response.getCode() == 200 && !response.getData().isEmpty()) {
                            Log.e("SetGetMockExamModels", "onResponse: "+response.getData() );
                            // Only cid is passed on; the fetched exam data is logged above but not
                            // handed to LearningActivity.
                            Intent intent = new Intent (context, LearningActivity.class);
                            intent.putExtra("cid",cid);

                            context.startActivity(intent);

                        }else if (response.getCode() == 300){
                            // Code 300 shows the server's own message; any other code, or 200 with
                            // empty data, gives no visible response.
                            Toast.makeText(context,response.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void Get_test_time(){



    }
}
