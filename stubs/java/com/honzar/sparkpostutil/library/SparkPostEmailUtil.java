package com.honzar.sparkpostutil.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for sparkpostutil's SparkPostEmailUtil (not served by any registry): sends one
 * transmission through SparkPost's REST API and reports the result on the main looper.
 */
public class SparkPostEmailUtil {
    public static String API_URL = System.getProperty("besc.sparkpost_url", "https://api.sparkpost.com/api/v1/");

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void sendEmail(Context context, String apiKey, String subject, String text,
                                 SparkPostSender sender, List<SparkPostRecipient> recipients, String html,
                                 List<SparkPostFile> attachments, String replyTo, final EmailListener listener) {
        Request request;
        try {
            JSONArray to = new JSONArray();
            for (SparkPostRecipient r : recipients) {
                to.put(new JSONObject().put("address", new JSONObject().put("email", r.email)));
            }
            JSONObject content = new JSONObject()
                    .put("from", new JSONObject().put("email", sender.email).put("name", sender.name))
                    .put("subject", subject)
                    .put("html", html)
                    .put("reply_to", replyTo);
            if (!TextUtils.isEmpty(text)) {
                content.put("text", text);
            }
            String body = new JSONObject().put("recipients", to).put("content", content).toString();
            request = new Request.Builder()
                    .url(API_URL + "transmissions")
                    .header("Authorization", apiKey == null ? "" : apiKey)
                    .post(RequestBody.create(JSON, body))
                    .build();
        } catch (JSONException | RuntimeException e) {
            deliver(listener, String.valueOf(e.getMessage()));
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(listener, null);
                    } else {
                        ResponseBody body = response.body();
                        deliver(listener, reason(response.code(), body == null ? "" : body.string()));
                    }
                } catch (IOException e) {
                    deliver(listener, e.getMessage() != null ? e.getMessage() : e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    /** errors[0].message and description from SparkPost's error reply, else the HTTP status. */
    private static String reason(int code, String body) {
        try {
            JSONObject error = new JSONObject(body).getJSONArray("errors").getJSONObject(0);
            String message = error.optString("message");
            String description = error.optString("description");
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(description)) {
                return message + ": " + description;
            }
            if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(description)) {
                return message + description;
            }
        } catch (JSONException ignored) {
            // not SparkPost's error format
        }
        return "SparkPost request failed (HTTP " + code + ")";
    }

    /** reason null means success. */
    private static void deliver(final EmailListener listener, final String reason) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (reason == null) listener.onSuccess();
                else listener.onError(reason);
            }
        });
    }
}
