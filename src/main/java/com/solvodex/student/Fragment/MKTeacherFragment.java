/*
 * Lists the teachers of one class, fetched from the server with a single GET request keyed by the
 * class id given to newInstance. onCreateView creates the adapter once around teacherModelList.
 * The response callback refills that same list and calls notifyDataSetChanged, so the view and the
 * callback share the list object. Errors show a toast only while the fragment is attached, and a
 * reply with a code other than 200 leaves the list empty.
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
import com.solvodex.student.Adapter.MKTeacherAdapter;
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

public class MKTeacherFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The key is "classid"; newInstance writes it and onCreate reads it into mParam2, which
     * becomes the cid request parameter.
     */
    private static final String ARG_PARAM2 = "classid";

    private String mParam1;
    private String mParam2;

    SuperRecyclerView superRecyclerView;

    MKTeacherAdapter mkTeacherAdapter;
    /**
     * Owned by the fragment and handed to the adapter by reference, so the callback's changes to
     * it are what the adapter shows.
     */
    List<TeacherModel> teacherModelList = new ArrayList<>();

    public MKTeacherFragment() {
        // Required empty public constructor
    }

    public static MKTeacherFragment newInstance(String param1, String classid) {
        MKTeacherFragment fragment = new MKTeacherFragment();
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

        View rootView = inflater.inflate(R.layout.fragment_mkteacher, container, false);
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_mk_teacher_recyclerview);
        // The request is started before the layout manager and adapter are set; the reply's
        // notifyDataSetChanged call needs mkTeacherAdapter, which is assigned a few lines later in
        // this same method.
        Get_Teacher();
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with the empty list and only changes when the teacher reply fills it.
        mkTeacherAdapter = new MKTeacherAdapter(getContext(), getFragmentManager(), teacherModelList);
        superRecyclerView.setAdapter(mkTeacherAdapter);

        return rootView;
    }

    private void Get_Teacher() {
        // Gives ResultCallback the full generic type ResualtMode<TeacherModel>, which the
        // anonymous TypeToken subclass keeps at runtime.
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
                        // getContext is null after detach, so the toast is only shown while
                        // isAdded is true.
                        if (isAdded()) {
                            Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        Log.e("Get_Teacher", "onResponse: " + response.getMsg());
                        // Only code 200 updates the list; other codes just log the message.
                        if (response.getCode() == 200) {
                            List<TeacherModel> teacherModels = response.getData();
                            // The list is a field that outlives the view, so it is cleared first
                            // and a second successful load replaces the earlier teachers.
                            teacherModelList.clear();
                            teacherModelList.addAll(teacherModels);
                            mkTeacherAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
