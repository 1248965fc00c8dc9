/*
 * Shows one section in a JiaoZi standard player, set up from the path and title extras.
 */
package com.solvodex.student.video;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvodex.student.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** Plays a section of an analysis class, the video "path" titled "title", in the JiaoZi player. */
public class JiaoZiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaozi);
        JzvdStd player = (JzvdStd) findViewById(R.id.activity_jiaozi_player);
        player.setUp(getIntent().getStringExtra("path"), getIntent().getStringExtra("title"));
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press itself, such as to leave full
        // screen; only otherwise does the screen close.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground, so playback does not go on
        // behind another screen.
        Jzvd.releaseAllVideos();
    }
}
