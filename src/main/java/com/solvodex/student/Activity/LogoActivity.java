/*
 * Splash step that picks the next screen from the userInfo preferences. With no stored classname
 * it opens ClassTypeActivity; otherwise it opens MainActivity with classname, cid and test_day as
 * extras. It finishes either way, so Back does not return to it.
 */
package com.solvodex.student.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

/**
 * 闪屏
 */
public class LogoActivity extends Activity {

    private String cid, classname, test_day;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        WGApplication.getInstance().OutactQQ();
        // The device's ANDROID_ID is only written to the error log.
        String ANDROID_ID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("LogoActivity", ANDROID_ID);
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        classname = sp.getString("classname", "");
        cid = sp.getString("cid", "");
        test_day = sp.getString("test_day", "");
        // Missing keys default to empty strings, so a first run with nothing saved takes the
        // ClassTypeActivity branch.
        if (classname.length() <= 0) {
            Intent intent = new Intent(this, ClassTypeActivity.class);
            startActivity(intent);
            finish();
        } else if (classname.length() > 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("classname", classname);
            intent.putExtra("cid", cid);
            intent.putExtra("test_day", test_day);
            startActivity(intent);
            finish();
        }
    }

}
