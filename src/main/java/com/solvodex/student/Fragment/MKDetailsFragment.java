package com.solvodex.student.Fragment;

/** The details page of an analysis class, as the details page of a course. */
public class MKDetailsFragment extends VideoDetailsFragment {

    public static MKDetailsFragment newInstance(String param1, String classid) {
        // Uses the same arguments as VideoDetailsFragment, so its onCreateView loads the class by
        // classid.
        return withArguments(new MKDetailsFragment(), param1, classid);
    }
}
