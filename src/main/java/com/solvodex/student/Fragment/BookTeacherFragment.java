/*
 * Lists the teachers of one class. newInstance stores the class id in the arguments, onCreate
 * copies it to mParam2, and onCreateView sends it as "cid" to class/get_class_teacher before it
 * wires up the list. On code 200 the reply's teachers replace those in teacherModelList, the list
 * the adapter shows, and the adapter is told to redraw.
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
import com.solvodex.student.Adapter.BookTeacherAdapter;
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

public class BookTeacherFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key for the class id. mParam2 receives the value stored under it, and that value is sent as
     * "cid".
     */
    private static final String ARG_PARAM2 = "class_id";
    BookTeacherAdapter bookTeacherAdapter;
    private String mParam1;
    private String mParam2;
    SuperRecyclerView superRecyclerView;
    /**
     * Kept for the fragment's lifetime and shared by reference with the adapter, so it survives
     * view re-creation and must be changed in place.
     */
    List<TeacherModel> teacherModelList = new ArrayList<>();

    public BookTeacherFragment() {
    }

    public static BookTeacherFragment newInstance(String param1, String class_id) {
        BookTeacherFragment fragment = new BookTeacherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, class_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the request's "cid" is null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_teacher, container, false);
        // Fires before bookTeacherAdapter is set below. The callback touches the adapter, so it
        // depends on the reply arriving after onCreateView has finished.
        Get_Teacher();
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_book_teacher_recyclerview);
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bookTeacherAdapter = new BookTeacherAdapter(getContext(), getFragmentManager(), teacherModelList);
        superRecyclerView.setAdapter(bookTeacherAdapter);
        return rootView;
    }

    private void Get_Teacher() {
        // Built from an anonymous subclass so the generic argument TeacherModel survives erasure
        // and the callback can map the reply onto TeacherModel objects.
        Type objectType = new TypeToken<ResualtMode<TeacherModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("cid", mParam2);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_teacher")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<TeacherModel>(objectType) {

                             @Override
                             public void onError(Request request, Exception e) {
                                 // Skips the toast once the fragment is detached, when there is no
                                 // context to show it in.
                                 if (isAdded()) {
                                     Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                                 }
                             }

                             @Override
                             public void onResponse(ResualtMode response) {
                                 Log.e("Get_Teacher", "onResponse: " + response.getMsg());
                                 // Only code 200 touches the list; other replies are logged and
                                 // the rows stay unchanged.
                                 if (response.getCode() == 200) {
                                     List<TeacherModel> teacherModels = response.getData();
                                     // Clearing first keeps a re-created view from adding
                                     // duplicates to the retained list.
                                     teacherModelList.clear();
                                     teacherModelList.addAll(teacherModels);
                                     // Redraws every row, since the whole list was swapped.
                                     bookTeacherAdapter.notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }
}
