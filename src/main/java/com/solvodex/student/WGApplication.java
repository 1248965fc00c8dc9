package com.solvodex.student;

import android.app.Activity;
import android.app.Application;

import com.solvodex.student.Model.RessModel;
import com.solvodex.student.Model.UserModel;
import com.solvodex.student.Tool.GetuiSdkHttpPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the screens share: the API address, the push client id, the logged-in user, the
 * default address and the activities kept to be finished together later.
 */
public class WGApplication extends Application {
    /** Base address of the HTTP API, read from the api_url setting; paths are appended to it. */
    public static String apiUrl;
    /** Push client id, handed over by the push SDK once it has registered this device. */
    public static String client_id = "";
    /**
     * The user is the first item, and empty means signed out.
     */
    public static List<UserModel> userModel = new ArrayList<>();
    public static List<RessModel> ressModels;
    public static String is_buy;
    /**
     * Set in onCreate, and null before the application is created.
     */
    private static WGApplication instance;
    /** Screens of the phone-change flow, finished together by Outact. */
    private final List<Activity> acts = new ArrayList<>();
    /** The login screen, finished by OutactQQ once a QQ login has gone on. */
    private final List<Activity> actsQQ = new ArrayList<>();
    /** Screens of the class choice, finished by Outactclass once a class is chosen. */
    private final List<Activity> actsClass = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read before any screen starts, since requests append their paths to apiUrl.
        apiUrl = getString(R.string.api_url);
        GetuiSdkHttpPost.pushUrl = getString(R.string.push_url);
    }

    public static WGApplication getInstance() {
        return instance;
    }

    public void addAct(Activity activity) {
        acts.add(activity);
    }

    public void Outact() {
        finishAll(acts);
    }

    public void addActQQ(Activity activity) {
        actsQQ.add(activity);
    }

    public void OutactQQ() {
        finishAll(actsQQ);
    }

    public void addActclass(Activity activity) {
        actsClass.add(activity);
    }

    public void Outactclass() {
        finishAll(actsClass);
    }

    /** Signs out: forgets the user, the default address and every kept screen. */
    public void OutSign() {
        // A new list rather than clear(), so a list a screen already holds keeps its items.
        userModel = new ArrayList<>();
        ressModels = null;
        finishAll(acts);
        finishAll(actsQQ);
        finishAll(actsClass);
    }

    private static void finishAll(List<Activity> activities) {
        for (Activity activity : activities) {
            // Skips screens already finishing, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, not during it, because removing while iterating would throw.
        activities.clear();
    }
}
