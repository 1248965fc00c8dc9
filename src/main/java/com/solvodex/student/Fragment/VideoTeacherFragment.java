/*
 * Lists the teachers of one class, fetched with a single GET request whose cid is the class id
 * passed to newInstance. onCreateView sends the request, then builds one adapter around
 * teacherModelList. The reply callback refills that same list and tells the adapter to redraw, and
 * that list is the only state the view and the callback share. Failed requests show a toast while
 * the fragment is attached, and replies with a code other than 200 change nothing.
 */
package com.solvodex.student.Fragment;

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
import com.solvodex.student.Adapter.VideoTeacherAdapter;
import com.solvodex.student.Model.TeacherModel;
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

public class VideoTeacherFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The key is "classid"; newInstance and onCreate must both use it so mParam2 receives the
     * class id.
     */
    private static final String ARG_PARAM2 = "classid";

    private String mParam1;
    private String mParam2;

    SuperRecyclerView superRecyclerView;

    VideoTeacherAdapter videoTeacherAdapter;
    /**
     * Handed to the adapter by reference, so filling it in the callback is what updates the rows.
     */
    List<TeacherModel> teacherModelList = new ArrayList<>();

    public VideoTeacherFragment() {
        // Required empty public constructor
    }

    /**
     * For example newInstance("a", "15") stores "15" under "classid", so onCreate sets mParam2 to
     * "15" and the teacher request sends cid=15.
     */
    public static VideoTeacherFragment newInstance(String param1, String classid) {
        VideoTeacherFragment fragment = new VideoTeacherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, classid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam2 stays null and the request carries a null cid.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video_teacher, container, false);
        // The request is issued before superRecyclerView and videoTeacherAdapter are assigned. This
        // only works because the response arrives asynchronously, after both are set. Moving work
        // into a synchronous path would hit null fields.
        Get_Teacher();
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_video_teacher_recyclerview);
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts on the empty list and is not replaced later; only the list's contents
        // change.
        videoTeacherAdapter = new VideoTeacherAdapter(getContext(), getFragmentManager(), teacherModelList);
        superRecyclerView.setAdapter(videoTeacherAdapter);

        return rootView;
    }

    private void Get_Teacher() {
        // The anonymous TypeToken subclass keeps ResualtMode<TeacherModel> at runtime for
        // ResultCallback.
        Type objectType = new TypeToken<ResualtMode<TeacherModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("cid", mParam2);
        OkHttpUtils
                .get()
                .url(WGApplication.apiUrl + "class/get_class_teacher")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<TeacherModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // getContext is null once the fragment is detached, so the toast is
                        // guarded by isAdded.
                        if (isAdded()) {
                            Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_Teacher", "onResponse: " + response.getMsg());
                        // Only code 200 touches the list; other codes are just logged.
                        if (response.getCode() == 200) {
                            List<TeacherModel> teacherModels = response.getData();
                            // Clearing first makes a second successful load replace the rows
                            // already in the field.
                            teacherModelList.clear();
                            teacherModelList.addAll(teacherModels);
                            // notifyDataSetChanged redraws every row, since the whole list content
                            // was replaced.
                            videoTeacherAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
