package com.honzar.sparkpostutil.library;

/** Stand-in for sparkpostutil's EmailListener (not served by any registry). Called on the main thread. */
public interface EmailListener {
    void onSuccess();

    void onError(String reason);
}
