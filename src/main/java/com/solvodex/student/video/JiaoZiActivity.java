package com.solvodex.student.video;

import android.support.v7.app.AppCompatActivity;

/** Not written yet. */
public class JiaoZiActivity extends AppCompatActivity {
}
