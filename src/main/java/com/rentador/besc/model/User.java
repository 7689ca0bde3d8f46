/*
 * Holds a premium user's id and remaining mail credits. APIUtils.updateUser writes it to the
 * database only when the id is non-empty.
 */
package com.rentador.besc.model;

/**
 * A premium user and the mail credits left. Written as a bean under "users/<userId>".
 */
public class User {
    private String userId;
    private long currentEmailsLeft;

    public String getUserId() {
        return userId;
    }

    public long getCurrentEmailsLeft() {
        return currentEmailsLeft;
    }

    public void setCurrentEmailsLeft(long currentEmailsLeft) {
        this.currentEmailsLeft = currentEmailsLeft;
    }
}
