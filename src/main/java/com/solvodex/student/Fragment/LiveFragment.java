/*
 * Shows a two-pane category browser: a menu of categories in one pane and, in the other, the
 * categories fetched with leavel "2" under the selected parent. Both panes load from
 * class/get_class_cat with different leavel and pid values. When the view is created, the menu and
 * the children of parent "1" are requested, and a tap on a menu row asks for the children of that
 * row's id. Each child request records its pid in currentPid first, and a code-200 reply is used
 * only if its pid still matches. The right pane therefore follows the last tap even when replies
 * arrive out of order.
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
import com.solvodex.student.Adapter.LiveAdapter;
import com.solvodex.student.Adapter.LiveMenuAdapter;
import com.solvodex.student.Model.CategoryModel;
import com.solvodex.student.Model.CategoryTwoModel;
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

public class LiveFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    LiveMenuAdapter liveMenuAdapter;
    LiveAdapter liveAdapter;
    /**
     * Menu rows. The adapter keeps this list, and a tapped position indexes into it.
     */
    List<CategoryModel> categoryModels = new ArrayList<>();
    /**
     * Level-2 rows shown by liveAdapter, replaced in place by each accepted reply.
     */
    List<CategoryTwoModel> catetwo = new ArrayList<>();
    /** The parent whose level-2 categories were asked for last. */
    String currentPid;
    SuperRecyclerView superRecyclerViewmenu;
    SuperRecyclerView superRecyclerView;

    public LiveFragment() {
    }

    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        superRecyclerViewmenu = (SuperRecyclerView) rootView.findViewById(R.id.fragment_live_menu_recyclerview);
        LinearLayoutManager linearmenu = new LinearLayoutManager(getContext());
        // Vertical is also LinearLayoutManager's default; it is set explicitly for both panes.
        linearmenu.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerViewmenu.setLayoutManager(linearmenu);
        SparseItemRemoveAnimator mSparseAnimator1 = new SparseItemRemoveAnimator();
        superRecyclerViewmenu.getRecyclerView().setItemAnimator(mSparseAnimator1);
        // The adapter is assigned before get_Class starts, so the reply finds it set.
        liveMenuAdapter = new LiveMenuAdapter(getContext(), getFragmentManager(), categoryModels);
        superRecyclerViewmenu.setAdapter(liveMenuAdapter);
        get_Class();
        liveMenuAdapter.setItemClickListener(new LiveMenuAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // get_ClassTwo sets currentPid at once, so a second quick tap supersedes the first
                // before either reply arrives.
                get_ClassTwo(categoryModels.get(position).getId());
                // Redraws the right pane with what it already holds. The new children show when
                // the reply's own notify runs.
                liveAdapter.notifyDataSetChanged();
            }
        });
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.fragment_live_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setLayoutManager(linearLayoutManager);
        SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();
        superRecyclerView.getRecyclerView().setItemAnimator(mSparseAnimator);
        // liveAdapter must exist before get_ClassTwo("1") is called, because an accepted reply
        // notifies it.
        liveAdapter = new LiveAdapter(getContext(), getFragmentManager(), catetwo);
        // The right pane starts on the children of parent "1" until a menu row is tapped.
        get_ClassTwo("1");
        superRecyclerView.setAdapter(liveAdapter);
        return rootView;
    }

    private void get_Class() {
        Type objectType = new TypeToken<ResualtMode<CategoryModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Same endpoint as get_ClassTwo; here both leavel and pid are "0".
        requestModel.put("leavel", "0");
        requestModel.put("pid", "0");
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_cat")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<CategoryModel>(objectType) {

                             @Override
                             public void onError(Request request, Exception e) {
                                 if (isAdded()) {
                                     Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                                 }
                             }

                             @Override
                             public void onResponse(ResualtMode response) {
                                 Log.e("get_Class", "onResponse: " + response.getMsg());
                                 if (response.getCode() == 200) {
                                     List<CategoryModel> clss = response.getData();
                                     // Clearing before adding keeps a reload from doubling the
                                     // menu.
                                     categoryModels.clear();
                                     categoryModels.addAll(clss);
                                     liveMenuAdapter.notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }

    /**
     * pid is final so the callback can compare it with currentPid when the reply comes. Example:
     * tap a row with id "3", then one with id "5". currentPid is now "5", so if the "3" reply
     * arrives last, "3".equals("5") is false and that reply is dropped.
     */
    private void get_ClassTwo(final String pid) {
        // Recorded before the request goes out, so from this point any reply from an earlier call
        // is stale.
        currentPid = pid;
        Type objectType = new TypeToken<ResualtMode<CategoryTwoModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        requestModel.put("leavel", "2");
        requestModel.put("pid", pid);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_cat")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<CategoryTwoModel>(objectType) {

                             @Override
                             public void onError(Request request, Exception e) {
                                 // Without this check, a reply after detach would have no context
                                 // for the toast.
                                 if (isAdded()) {
                                     Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                                 }
                             }

                             @Override
                             public void onResponse(ResualtMode response) {
                                 Log.e("get_ClassTwo", "onResponse: " + response.getMsg());
                                 // An answer for a parent other than the last one asked for is
                                 // dropped, so the list follows the last tap.
                                 if (response.getCode() == 200 && pid.equals(currentPid)) {
                                     List<CategoryTwoModel> clss = response.getData();
                                     // Clearing first keeps taps on different parents from mixing
                                     // their results.
                                     catetwo.clear();
                                     catetwo.addAll(clss);
                                     liveAdapter.notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }
}
