package com.solvodex.student.Fragment;

import android.support.v4.app.Fragment;

/** Not written yet. */
public class VideoDetailsFragment extends Fragment {

    public static VideoDetailsFragment newInstance(String param1, String classid) {
        return new VideoDetailsFragment();
    }
}
