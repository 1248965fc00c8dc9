package com.solvodex.student.PLVideo;

import android.support.v7.app.AppCompatActivity;

/** Not written yet. */
public class PLVideoViewActivity extends AppCompatActivity {
}
