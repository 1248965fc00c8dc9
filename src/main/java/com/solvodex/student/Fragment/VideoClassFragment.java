/*
 * Shows the sections of one class, after first asking the server whether the signed-in student has
 * bought the subject whose id is stored in preferences. onCreateView starts Get_Video_Buy, and
 * only a 200 reply to that check starts Get_Section, which passes the purchase string into the
 * adapter. The purchase check sends the stored kemu_id as cid, while the section request sends the
 * class id from newInstance, so the two requests can name different ids. No adapter is set until
 * both replies succeed.
 */
package com.solvodex.student.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.solvodex.student.Adapter.VideoClassAdapter;
import com.solvodex.student.Model.ClassSectionModel;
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

public class VideoClassFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The key is "classid", shared by newInstance and onCreate; the value it carries is used only
     * by the section request.
     */
    private static final String ARG_PARAM2 = "classid";

    private String mParam1;
    private String mParam2;

    SuperRecyclerView superRecyclerView;

    VideoClassAdapter videoClassAdapter;
    /**
     * Refilled in place on each successful section load and given to the adapter by reference.
     */
    List<ClassSectionModel> classSectionModelList = new ArrayList<>();

    public VideoClassFragment() {
    }

    /**
     * For example newInstance("a", "7") makes mParam2 "7", so Get_Section sends cid=7 whatever
     * kemu_id is stored.
     */
    public static VideoClassFragment newInstance(String param1, String classid) {
        VideoClassFragment fragment = new VideoClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, classid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam2 stays null and the section request carries a null cid.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video_class, container, false);
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_video_class_recyclerview);

        // The animator and layout manager are set up here because the adapter only arrives later
        // from the section callback.
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Get_Video_Buy();

        return rootView;
    }

    /**
     * Loads the sections of class mParam2 and builds a fresh adapter that carries is_buy; the
     * parameter is final so the anonymous callback can read it.
     */
    private void Get_Section(final String is_buy) {
        // The anonymous TypeToken subclass keeps ResualtMode<ClassSectionModel> at runtime, so
        // ResultCallback gets the full generic type.
        Type objectType = new TypeToken<ResualtMode<ClassSectionModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("cid", mParam2);
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "class/get_class_section")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<ClassSectionModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // getContext is null once the fragment is detached, so the toast is shown
                        // only while isAdded is true.
                        if (isAdded()) {
                            Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_Section", "onResponse: " + response.getMsg());
                        // Other codes leave the list and view unchanged apart from the log line.
                        if (response.getCode() == 200) {
                            List<ClassSectionModel> classSectionModels = response.getData();
                            classSectionModelList.clear();
                            classSectionModelList.addAll(classSectionModels);
                            // Each successful reply replaces the adapter, pairing the refilled
                            // list with this call's is_buy.
                            videoClassAdapter = new VideoClassAdapter(getContext(), getFragmentManager(), classSectionModelList, is_buy);
                            superRecyclerView.setAdapter(videoClassAdapter);
                        }
                    }
                });
    }

    // Asks whether the student has bought the stored subject, then loads the sections.
    private void Get_Video_Buy() {
        SharedPreferences perman = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        // The stored subject id defaults to "" when the key was never written, and that value is
        // then sent as cid.
        String kemu_id = perman.getString("kemu_id", "");
        Log.e("Get_Video_Buy", "onResponse: " + kemu_id);
        Type objectType = new TypeToken<ResualtMode<String>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // The first entry of WGApplication.userModel supplies the student id, so that list must
        // hold a user before this view is created.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        // Unlike the section request, the purchase check uses the stored subject id rather than
        // mParam2.
        requestModel.put("cid", kemu_id);
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "class/get_class_isbuy")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<String>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (isAdded()) {
                            Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_Video_Buy", "onResponse: " + response.getMsg());
                        if (response.getCode() == 200) {
                            // getDataString returns the purchase answer as a string, which is
                            // handed unchanged to Get_Section and then to the adapter.
                            String is_buy = response.getDataString();
                            Log.e("Get_Video_Buy", "onResponse: " + is_buy);
                            Get_Section(is_buy);
                        }
                    }
                });
    }
}
