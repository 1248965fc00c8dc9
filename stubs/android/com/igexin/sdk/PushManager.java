/*
 * Stand-in for the push SDK (com.igexin.sdk), which is not rebuilt here: initialize gives this
 * device a client id, and registering the app's intent service hands that id to it. Nothing is
 * ever pushed.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> intentService) {
        if (clientId == null) {
            return;
        }
        try {
            // The id goes to a plain new instance that Android never started, and it goes there at
            // once.
            intentService.newInstance().onReceiveClientId(context, clientId);
        } catch (ReflectiveOperationException e) {
            Log.e("PushManager", "cannot start " + intentService, e);
        }
    }
}
