package com.example.answer;

import android.support.v7.app.AppCompatActivity;

/** Not written yet. */
public class MyErrorQuestionActivity extends AppCompatActivity {
}
