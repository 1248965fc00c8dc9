/*
 * Shows one course's details, fetched from the server each time the view is made. newInstance and
 * withArguments store the class id in the fragment arguments; onCreateView reads it back and
 * starts Get_Details, whose reply fills four text views found through the saved rootView.
 * Subclasses such as MKDetailsFragment reuse the same layout, keys and request by calling
 * withArguments.
 */
package com.solvodex.student.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solvodex.student.Model.VideoListModel;
import com.solvodex.student.R;
import com.solvodex.student.Until.ResualtMode;
import com.solvodex.student.Until.ResultCallback;
import com.solvodex.student.WGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/** The details page of a course: its name, teachers, time and introduction from the server. */
public class VideoDetailsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The argument key is "classid"; newInstance writes it and onCreateView reads it back, so the
     * two stay in step through this constant.
     */
    private static final String ARG_PARAM2 = "classid";
    /**
     * Kept so the reply, which arrives after onCreateView has returned, can still find the text
     * views.
     */
    private View rootView;

    public VideoDetailsFragment() {

    }

    public static VideoDetailsFragment newInstance(String param1, String classid) {
        return withArguments(new VideoDetailsFragment(), param1, classid);
    }

    /**
     * Generic so that each subclass's newInstance gets its own type back, with no second copy of
     * the Bundle code; withArguments(new MKDetailsFragment(), p, id), for example, returns an
     * MKDetailsFragment.
     */
    static <T extends VideoDetailsFragment> T withArguments(T fragment, String param1, String classid) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, classid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_details, container, false);
        // getArguments() is null when the fragment was made without withArguments, and this line
        // then throws.
        Get_Details(getArguments().getString(ARG_PARAM2));
        return rootView;
    }

    private void Get_Details(String classid) {
        Type objectType = new TypeToken<ResualtMode<VideoListModel>>() {
        }.getType();
        Map<String, String> requestModel = new HashMap<>();
        // Needs a logged-in user at index 0 of WGApplication.userModel; cid is the class id taken
        // from the arguments.
        requestModel.put("sid", WGApplication.userModel.get(0).getId());
        requestModel.put("cid", classid);
        OkHttpUtils.get().url(WGApplication.apiUrl + "class/get_class_detail_byid")
                .params(requestModel)
                .build()
                .execute(new ResultCallback<VideoListModel>(objectType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The reply can arrive after the fragment has been detached, when
                        // getContext() would return null; this check skips the toast then.
                        if (isAdded()) {
                            Toast.makeText(getContext(), "正在拼命加载中！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponse(ResualtMode response) {
                        if (response.getCode() == 200) {
                            List<VideoListModel> details = response.getData();
                            // Only the first entry of data is used, and an empty list throws here;
                            // the intro below gets a full-width space in front so that it starts
                            // indented.
                            VideoListModel videoListModel = details.get(0);
                            ((TextView) rootView.findViewById(R.id.fragment_video_details_name)).setText(videoListModel.getName());
                            ((TextView) rootView.findViewById(R.id.fragment_video_details_teacher)).setText("讲师：" + videoListModel.getTeacher_names());
                            ((TextView) rootView.findViewById(R.id.fragment_video_details_time)).setText("时间：" + videoListModel.getDate_time());
                            ((TextView) rootView.findViewById(R.id.fragment_video_details_intro)).setText("　　" + videoListModel.getIntro());
                        }
                    }
                });
    }
}
