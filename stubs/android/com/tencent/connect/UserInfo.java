/*
 * Stand-in for QQ sign-in (see com.tencent.tauth.Tencent): the profile of the account that the
 * token was given for.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import org.json.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject account = Tencent.currentAccount();
        if (account == null || !account.optString("openid").equals(token.getOpenId())) {
            listener.onError(new UiError());
            return;
        }
        listener.onComplete(account);
    }
}
