package io.fabric.sdk.android;

/** Stand-in for Fabric's Kit (not served by any registry): a crash-report plug-in. */
public abstract class Kit {
}
