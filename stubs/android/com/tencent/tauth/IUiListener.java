/* Stand-in for QQ sign-in (com.tencent.tauth), see Tencent: what a sign-in call answers. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
