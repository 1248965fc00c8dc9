/*
 * Replacement for the com.zhy.http.okhttp callback type (see OkHttpUtils): the answer is parsed off
 * the main thread, then onResponse or onError runs on it.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
