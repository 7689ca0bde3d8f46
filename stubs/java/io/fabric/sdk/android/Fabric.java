package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric (not served by any registry): crash reports are not sent anywhere. */
public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    /**
     * Ignores the context and kits, unlike Fabric, which initializes each kit given.
     */
    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
