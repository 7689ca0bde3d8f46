/*
 * Holds the last pushed notification until the user has seen it. Both constructors leave seen
 * false, so only setSeen marks it; the no-argument one also leaves title and deepLink null.
 */
package com.rentador.besc.model;

/**
 * The last pushed notification: its title, optional link and whether the user has seen it.
 * Stored with Gson under STORE_NOTY.
 */
public class ModelNotification {
    private String title;
    private String deepLink;
    private boolean seen;

    public ModelNotification() {
        // For Gson
    }

    public ModelNotification(String title, String deepLink) {
        this.title = title;
        this.deepLink = deepLink;
    }

    public String getTitle() {
        return title;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
