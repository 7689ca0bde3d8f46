/*
 * Carries a title and link pair for the database. In this code the fields are set only through the
 * two-argument constructor.
 */
package com.rentador.besc.model;

/**
 * A notification the admin pushes under "notification" in the database. Written as a bean, so
 * the getters name the stored keys (title, link).
 */
public class NotifyMessage {
    private String title;
    private String link;

    public NotifyMessage() {
        // For the database mapper
    }

    public NotifyMessage(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
