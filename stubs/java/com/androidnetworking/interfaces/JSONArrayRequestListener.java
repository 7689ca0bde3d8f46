package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's JSONArrayRequestListener (not served by any registry). Called on the main thread. */
public interface JSONArrayRequestListener {
    void onResponse(org.json.JSONArray response);

    void onError(ANError anError);
}
