package com.solvodex.student.Activity;

import com.solvodex.student.Model.VideoListModel;

import java.util.List;

/** Buying an analysis class: as VideoBuyActivity, for the first class of the "videoList" it is given. */
public class MKBuyActivity extends VideoBuyActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected VideoListModel course() {
        return ((List<VideoListModel>) getIntent().getSerializableExtra("videoList")).get(0);
    }
}
