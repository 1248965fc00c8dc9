/*
 * Turns an HTTP answer into a ResualtMode for an OkHttp callback. The constructor takes the
 * element type from the given ResualtMode<T> type, and parseNetworkResponse reads code and msg,
 * then sorts data into a typed list or a string.
 */
package com.solvodex.student.Until;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Parses the API's answer into a ResualtMode. The type given is ResualtMode&lt;T&gt;: a list in
 * "data" becomes a List&lt;T&gt;, a plain value is kept as the data string.
 */
public abstract class ResultCallback<T> extends Callback<ResualtMode> {
    private static final Gson GSON = new Gson();
    private final Type itemType;

    public ResultCallback(Type type) {
        // The type must be parameterized, such as ResualtMode<UserModel>; its first argument,
        // UserModel, is what each list item is parsed into.
        itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    @Override
    public ResualtMode parseNetworkResponse(Response response) throws IOException {
        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
        ResualtMode<T> mode = new ResualtMode<>();
        mode.setCode(json.get("code").getAsInt());
        // A missing or JSON-null msg becomes an empty string.
        mode.setMsg(json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "");
        JsonElement data = json.get("data");
        // Starts empty, so data is an empty list rather than null for a plain value, an object or
        // no data. For example, "data":"5" gives the data string 5 and an empty list.
        List<T> list = new ArrayList<>();
        if (data != null && data.isJsonArray()) {
            list = GSON.fromJson(data, TypeToken.getParameterized(List.class, itemType).getType());
        } else if (data != null && data.isJsonPrimitive()) {
            mode.setDataString(data.getAsString());
        }
        mode.setData(list);
        return mode;
    }
}
