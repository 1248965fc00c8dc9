/*
 * Opens a player screen for one course section. It shows the title extra, picks either a live
 * address or a file path, and starts a VideoView with the platform media controls.
 */
package com.solvodex.student.PLVideo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

/**
 * Plays a course section titled "title": the video file "path", or, when "liveStreaming" is 1, the
 * live room "roomid" of the server.
 */
public class PLVideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video);
        ((TextView) findViewById(R.id.activity_pl_video_title)).setText(getIntent().getStringExtra("title"));
        // The live flag is an int extra that defaults to 0, so any value but 1 plays the file
        // path. For live, apiUrl is joined with no separator added: an apiUrl ending in / with
        // roomid 1002 gives .../live/1002.
        String path = getIntent().getIntExtra("liveStreaming", 0) == 1
                ? WGApplication.apiUrl + "live/" + getIntent().getStringExtra("roomid")
                : getIntent().getStringExtra("path");
        VideoView videoView = (VideoView) findViewById(R.id.activity_pl_video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }
}
