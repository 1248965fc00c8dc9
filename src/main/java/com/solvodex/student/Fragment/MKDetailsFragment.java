package com.solvodex.student.Fragment;

import android.support.v4.app.Fragment;

/** Not written yet. */
public class MKDetailsFragment extends Fragment {

    public static MKDetailsFragment newInstance(String param1, String classid) {
        return new MKDetailsFragment();
    }
}
