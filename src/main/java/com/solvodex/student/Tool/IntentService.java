package com.solvodex.student.Tool;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.solvodex.student.WGApplication;

/** Receives the push SDK's events; the client id it hands over is sent with each login. */
public class IntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Called by the SDK. Logins made before this send client_id's initial value.
        WGApplication.client_id = clientid;
    }
}
