package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's JSONObjectRequestListener (not served by any registry). Called on the main thread. */
public interface JSONObjectRequestListener {
    void onResponse(org.json.JSONObject response);

    void onError(ANError anError);
}
