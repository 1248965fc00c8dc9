/*
 * Shows the sections of one class, after first asking the server whether the signed-in student has
 * bought that class. onCreateView starts a chain of two GET requests. The purchase check answers
 * with a string, and only a 200 reply to it starts the section request, which hands that string on
 * to the adapter. The class id given to newInstance is sent as cid in both requests. No adapter is
 * set until both replies succeed, so after an error or a non-200 code the list has no adapter.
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
import com.solvodex.student.Adapter.MKClassAdapter;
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

public class MKClassFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The key is "class_id", which newInstance writes and onCreate reads back; both must use this
     * constant or mParam2 stays null.
     */
    private static final String ARG_PARAM2 = "class_id";

    private String mParam1;
    private String mParam2;

    SuperRecyclerView superRecyclerView;

    MKClassAdapter mkClassAdapter;
    /**
     * Kept as a field and refilled in place on each successful section load; the adapter receives
     * this same list object.
     */
    List<ClassSectionModel> classSectionModelList = new ArrayList<>();

    public MKClassFragment() {
    }


    /**
     * For example newInstance("a", "42") stores "42" under "class_id", so onCreate sets mParam2 to
     * "42" and both requests send cid=42.
     */
    public static MKClassFragment newInstance(String param1, String class_id) {
        MKClassFragment fragment = new MKClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, class_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor; mParam2 then
        // stays null and is put into the request maps as null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mkclass, container, false);
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_mk_class_recyclerview);

        // The item animator and layout manager are set before the first request is sent, since the
        // adapter only arrives later from the section callback.
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Get_Video_Buy();

        return rootView;
    }

    /**
     * Loads the sections of class mParam2 and shows them with a new adapter that carries is_buy;
     * the parameter is final so the anonymous callback can read it when the reply arrives.
     */
    private void Get_Section(final String is_buy) {
        // The anonymous TypeToken subclass keeps the generic type ResualtMode<ClassSectionModel>
        // at runtime, so ResultCallback gets the full type rather than an erased class.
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
                        // getContext is null once the fragment is detached, so the toast is only
                        // shown while isAdded is true.
                        if (isAdded()) {
                            Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_Section", "onResponse: " + response.getMsg());
                        // Any code other than 200 leaves the list and the view untouched, apart
                        // from the log line.
                        if (response.getCode() == 200) {
                            List<ClassSectionModel> classSectionModels = response.getData();
                            classSectionModelList.clear();
                            classSectionModelList.addAll(classSectionModels);
                            // A new adapter is built on every successful reply, binding the
                            // refilled list together with this call's is_buy value.
                            mkClassAdapter = new MKClassAdapter(getContext(), getFragmentManager(), classSectionModelList, is_buy);
                            superRecyclerView.setAdapter(mkClassAdapter);
                        }
                    }
                });
    }

    // Asks whether the student has bought this class, then loads its sections.
    private void Get_Video_Buy() {
        // The stored kemu_id, defaulting to "" when the key is absent, is read from the "name"
        // preferences and logged.
        SharedPreferences perman = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        String kemu_id = perman.getString("kemu_id", "");
        Log.e("Get_Video_Buy", "onResponse: " + kemu_id);
        Type objectType = new TypeToken<ResualtMode<String>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // The student id comes from the first entry of WGApplication.userModel, so that list must
        // hold a user before this view is created.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("cid", mParam2);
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
                            // The purchase answer is read as a plain string through getDataString
                            // and passed unchanged to Get_Section.
                            String is_buy = response.getDataString();
                            Log.e("Get_Video_Buy", "onResponse: " + is_buy);
                            Get_Section(is_buy);
                        }
                    }
                });
    }
}
