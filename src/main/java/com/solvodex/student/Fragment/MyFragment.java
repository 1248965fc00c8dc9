/*
 * Builds the "my" page as a list drawn by MyAdapter, which is given the logged-in user list and an
 * ad list. The ads are fetched each time the view is made and copied into the same ad list the
 * adapter holds, and then the adapter is told to redraw. Until the reply arrives, the adapter sees
 * an empty ad list.
 */
package com.solvodex.student.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.Adapter.MyAdapter;
import com.solvodex.student.Model.AdModel;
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

/**
 * The "my" page: one row drawn by MyAdapter, with the logged-in user and a banner of the ads of
 * category 1.
 */
public class MyFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    MyAdapter myAdapter;
    /**
     * Shared with MyAdapter by reference; it is only ever filled in place.
     */
    List<AdModel> ad = new ArrayList<>();

    /**
     * Android needs an empty public constructor so it can recreate the fragment; values go in
     * through setArguments in newInstance.
     */
    public MyFragment() {

    }

    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_my_recyclerview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // WGApplication.userModel is passed as is, so the adapter shows whatever that shared list
        // holds when it draws.
        myAdapter = new MyAdapter(getContext(), getFragmentManager(), WGApplication.userModel, ad);
        superRecyclerView.setAdapter(myAdapter);
        // Runs inside onCreateView, so each rebuild of the view sends a new request;
        // MainActivity's showPage hides and shows this page instead of adding it again, so
        // switching tabs there does not repeat it.
        getAd();
        return rootView;
    }

    private void getAd() {
        Type objectType = new TypeToken<ResualtMode<AdModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Asks for ads of category 1, with a limit of 3.
        requestModel.put("limit", "3");
        requestModel.put("cat", "1");
        OkHttpUtils.get().url(WGApplication.apiUrl + "ad/get_ad")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<AdModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The reply can arrive after the fragment has been detached, when
                        // getContext() would return null; this check skips the toast in that case.
                        if (isAdded()) {
                            Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        if (response.getCode() == 200) {
                            List<AdModel> adModels = response.getData();
                            // Clearing first makes a second load replace the ads instead of adding
                            // to them.
                            ad.clear();
                            ad.addAll(adModels);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
