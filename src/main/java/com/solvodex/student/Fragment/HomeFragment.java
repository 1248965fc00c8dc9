/*
 * Builds the home screen: one list, driven by HomeAdapter, that shows both ads and question banks
 * along with the stored test day and class id. onCreateView reads the "userInfo" preferences
 * first, because cid must be set before Get_Question_Bank sends it. It then starts two independent
 * requests, ad/get_ad and question/get_question_bank. Each reply with code 200 replaces its own
 * list in place and refreshes the shared adapter, so the replies may come back in either order.
 * Tapping the class image opens ClassTypeActivity.
 */
package com.solvodex.student.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.solvodex.student.Activity.ClassTypeActivity;
import com.solvodex.student.Adapter.HomeAdapter;
import com.solvodex.student.Model.AdModel;
import com.solvodex.student.Model.QuestionBankModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    SuperRecyclerView superRecyclerView;
    HomeAdapter homeAdapter;
    /**
     * Both this list and questionBankModelList are handed to the one adapter, so filling either
     * one refreshes all rows.
     */
    List<AdModel> ad = new ArrayList<>();
    List<QuestionBankModel> questionBankModelList = new ArrayList<>();
    TextView MyButton;
    ImageView classImg;
    private SharedPreferences sp;
    /**
     * Class id from preferences. It is read when the view is created and sent as "cid" with the
     * question-bank request.
     */
    String cid;
    PopupWindow pw;
    ArrayList<String> list;
    int clickPsition = -1;

    public HomeFragment() {

    }

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_home_recyclerview);
        // Both reads go to the same "userInfo" file, and a missing key yields an empty string
        // rather than null.
        sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String Test_day = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("test_day", "");
        // Must be read before Get_Question_Bank runs below, since that method takes cid from this
        // field.
        cid = sp.getString("cid", "");
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the test day and cid as they are now. A later change in preferences
        // shows only after the view is built again.
        homeAdapter = new HomeAdapter(getContext(), getFragmentManager(), ad, questionBankModelList, Test_day, cid);
        superRecyclerView.setAdapter(homeAdapter);
        MyButton = (TextView) rootView.findViewById(R.id.myButton);
        classImg = (ImageView) rootView.findViewById(R.id.fragment_home_class);
        classImg.setOnClickListener(this);
        // The two requests do not wait for each other; whichever answers first fills its list and
        // redraws the adapter on its own.
        getAd();
        Get_Question_Bank();
        // Shows the stored class name, or nothing if none has been saved.
        MyButton.setText(sp.getString("classname", ""));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only classImg registers this fragment as its listener, so the single case covers every
        // click it gets.
        switch (v.getId()) {
            case R.id.fragment_home_class:
                Intent intent = new Intent(getContext(), ClassTypeActivity.class);
                startActivity(intent);
                // The fragment's context is its host activity, which is what the cast relies on.
                // That activity is passed to the application's addActclass after the new screen
                // starts.
                WGApplication.getInstance().addActclass((Activity) getContext());
                break;
        }
    }

    private void getAd() {
        Type objectType = new TypeToken<ResualtMode<AdModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Sends limit "3" and cat "0" as strings, the only type the params map holds.
        requestModel.put("limit", "3");
        requestModel.put("cat", "0");
        OkHttpUtils.get().url(WGApplication.apiUrl + "ad/get_ad")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<AdModel>(objectType) {

                             @Override
                             public void onError(Request request, Exception e) {
                                 if (isAdded()) {
                                     Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                                 }
                             }

                             @Override
                             public void onResponse(ResualtMode response) {
                                 Log.e("getAd", "onResponse: " + response.getMsg());
                                 if (response.getCode() == 200) {
                                     List<AdModel> adModels = response.getData();
                                     // Clearing before adding keeps a repeated load from doubling
                                     // the ads.
                                     ad.clear();
                                     ad.addAll(adModels);
                                     homeAdapter.notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }

    private void Get_Question_Bank() {
        Type objectType = new TypeToken<ResualtMode<QuestionBankModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("cid", cid);
        // The user id is the first entry of WGApplication.userModel. That list must already hold a
        // user when the view is created, or get(0) throws.
        requestModel.put("uid", WGApplication.userModel.get(0).getId());
        OkHttpUtils.get().url(WGApplication.apiUrl + "question/get_question_bank")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<QuestionBankModel>(objectType) {

                             @Override
                             public void onError(Request request, Exception e) {
                                 if (isAdded()) {
                                     Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                                 }
                             }

                             @Override
                             public void onResponse(ResualtMode response) {
                                 Log.e("Get_Question_Bank", "onResponse: " + response.getMsg());
                                 // Logs the whole parsed list alongside the message.
                                 Log.e("Get_Question_Bank", "hhhhhhh: " + response.getData());
                                 if (response.getCode() == 200) {
                                     List<QuestionBankModel> questionBankModels = response.getData();
                                     questionBankModelList.clear();
                                     questionBankModelList.addAll(questionBankModels);
                                     // Redraws the shared adapter, ad rows included, after the
                                     // banks are swapped in.
                                     homeAdapter.notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }
}
