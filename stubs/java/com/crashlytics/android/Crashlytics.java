package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Stand-in for Crashlytics (not served by any registry): a no-op Kit. */
public class Crashlytics extends Kit {
}
