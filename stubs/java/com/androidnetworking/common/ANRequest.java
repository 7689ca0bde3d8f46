package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Fast Android Networking's ANRequest (not served by any registry): one GET or form
 * POST, run off the main thread by okhttp3; the listener is called on the main looper.
 */
public class ANRequest {
    private final String url;
    private final Map<String, String> form; // null for GET

    private ANRequest(String url, Map<String, String> form) {
        this.url = url;
        this.form = form;
    }

    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * Priority is ignored; the library orders its request queue by it.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, null);
        }
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> form = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * Priority is ignored; the library orders its request queue by it.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.put(key, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> params) {
            form.putAll(params);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, new LinkedHashMap<>(form));
        }
    }

    public void getAsString(final StringRequestListener listener) {
        execute(new Result() {
            @Override
            public void done(String body, ANError error) {
                if (error != null) listener.onError(error);
                else listener.onResponse(body);
            }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(new Result() {
            @Override
            public void done(String body, ANError error) {
                JSONObject object = null;
                if (error == null) {
                    try {
                        object = new JSONObject(body);
                    } catch (JSONException e) {
                        error = new ANError("parseError: " + e.getMessage(), body, 200, e);
                    }
                }
                if (error != null) listener.onError(error);
                else listener.onResponse(object);
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        execute(new Result() {
            @Override
            public void done(String body, ANError error) {
                JSONArray array = null;
                if (error == null) {
                    try {
                        array = new JSONArray(body);
                    } catch (JSONException e) {
                        error = new ANError("parseError: " + e.getMessage(), body, 200, e);
                    }
                }
                if (error != null) listener.onError(error);
                else listener.onResponse(array);
            }
        });
    }

    /** Receives the body of a 2xx response, or the error; runs on the main thread. */
    private interface Result {
        void done(String body, ANError error);
    }

    private void execute(final Result result) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (form != null) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> e : form.entrySet()) {
                    body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                builder.post(body.build());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            deliver(result, null, new ANError("connectionError: " + e.getMessage(), null, 0, e));
            return;
        }
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(result, null, new ANError("connectionError: " + e, null, 0, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        deliver(result, text, null);
                    } else {
                        deliver(result, null, new ANError("responseFromServerError: HTTP " + response.code(),
                                text, response.code(), null));
                    }
                } catch (IOException e) {
                    deliver(result, null, new ANError("connectionError: " + e, null, response.code(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Result result, final String body, final ANError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.done(body, error);
            }
        });
    }
}
