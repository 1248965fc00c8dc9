package com.solvodex.student.Tool;

import android.util.Log;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Signs a push request and posts it as JSON to the push service. */
public class GetuiSdkHttpPost {
    private static final String TAG = "GetuiSdkHttpPost";
    /** Address of the push service, read from the push_url setting. */
    public static String pushUrl;

    /**
     * MD5, in hex, of the master secret followed by each plain (text, number or true/false)
     * parameter as key and value, in key order; lists and maps are not signed.
     */
    public static String makeSign(String masterSecret, Map<String, Object> params) {
        StringBuilder text = new StringBuilder(masterSecret);
        // TreeMap sorts the keys, so the signature does not depend on the map's order. A null key
        // throws here.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            // Nested lists, maps and null values add nothing. With secret "s", {b=2, a="x"} signs
            // "saxb2".
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                text.append(entry.getKey()).append(value);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x pads with zeros. BigInteger drops leading zero bytes, so a digest starting
            // 0x0f would otherwise give 31 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** Posts the parameters as one JSON object; the answer is only logged. */
    public static void httpPost(Map<String, Object> params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // pushUrl must be set first, which WGApplication.onCreate does. The answer arrives on
        // OkHttp's own thread.
        new OkHttpClient().newCall(new Request.Builder().url(pushUrl).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
                Log.e(TAG, "push request failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws java.io.IOException {
                // string() reads the whole body and closes it.
                Log.d(TAG, "push answer: " + response.body().string());
            }
        });
    }
}
