/*
 * Stand-in for QQ sign-in (com.tencent.tauth, com.tencent.connect), which is not rebuilt here. No
 * QQ app or server is asked: login answers with the account that a test set with
 * setAccount, and cancels when none is set.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    /** The QQ account signed in on this device: openid, nickname, gender and face address. */
    private static JSONObject account;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static void setAccount(String openid, String nickname, String gender, String face) {
        try {
            account = openid == null ? null : new JSONObject().put("openid", openid).put("nickname", nickname)
                    .put("gender", gender).put("figureurl_qq_2", face);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The account set by setAccount, or null. */
    public static JSONObject currentAccount() {
        return account;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.getOpenId() != null && token.getAccessToken() != null;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // With no account set, this stub cancels at once; the real SDK opens QQ for the user to
        // sign in.
        if (account == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("openid", account.getString("openid"))
                    .put("access_token", UUID.randomUUID().toString()).put("expires_in", "7776000"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
