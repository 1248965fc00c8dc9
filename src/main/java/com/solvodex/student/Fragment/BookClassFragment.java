/*
 * Shows the sections of one class in a list. The class id travels in the fragment arguments, is
 * read into mParam2 in onCreate, and is sent by onCreateView as "cid" to class/get_class_section.
 * A reply with code 200 replaces the contents of the list the adapter was built on and notifies
 * the adapter, so the rows change without a new adapter.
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
import com.solvodex.student.Adapter.BookClassAdapter;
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

public class BookClassFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "class_id";
    BookClassAdapter bookClassAdapter;
    private String mParam1;
    private String mParam2;
    SuperRecyclerView superRecyclerView;
    /**
     * Created with the fragment, not the view, so it outlives view re-creation. The adapter holds
     * this same list, which is why the reply fills it in place.
     */
    List<ClassSectionModel> classSectionModelList = new ArrayList<>();

    public BookClassFragment() {
    }

    /**
     * Putting the id in the arguments Bundle lets the system restore it when it re-creates the
     * fragment through the empty constructor.
     */
    public static BookClassFragment newInstance(String param1, String class_id) {
        BookClassFragment fragment = new BookClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, class_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without newInstance has no arguments, so mParam2 stays null and the
        // request then carries a null "cid".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_class, container, false);
        // The request starts before bookClassAdapter is assigned below. The reply handler uses the
        // adapter, so the handler has to run after this method returns.
        Get_Section();
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_book_class_recyclerview);
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bookClassAdapter = new BookClassAdapter(getContext(), getFragmentManager(), classSectionModelList);
        superRecyclerView.setAdapter(bookClassAdapter);
        return rootView;
    }

    private void Get_Section() {
        // The anonymous TypeToken subclass keeps the full generic type, so ResultCallback can
        // parse the reply into ClassSectionModel items; a plain class literal would lose the type
        // argument.
        Type objectType = new TypeToken<ResualtMode<ClassSectionModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("cid", mParam2);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_section")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<ClassSectionModel>(objectType) {

                             @Override
                             public void onError(Request request, Exception e) {
                                 // After the fragment is detached, getContext() can return null,
                                 // so the toast only shows while the fragment is attached.
                                 if (isAdded()) {
                                     Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                                 }
                             }

                             @Override
                             public void onResponse(ResualtMode response) {
                                 Log.e("Get_Section", "onResponse: " + response.getMsg());
                                 // Any other code leaves the list as it was, and the message is
                                 // only logged.
                                 if (response.getCode() == 200) {
                                     List<ClassSectionModel> classSectionModels = response.getData();
                                     // Clearing first keeps a view re-creation from adding
                                     // another copy of the sections to the same list.
                                     classSectionModelList.clear();
                                     classSectionModelList.addAll(classSectionModels);
                                     bookClassAdapter.notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }
}
