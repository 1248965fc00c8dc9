package com.solvodex.student.Activity;

import android.support.v7.app.AppCompatActivity;

/** Not written yet. */
public class AnnounActivity extends AppCompatActivity {
}
