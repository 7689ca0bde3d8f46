/*
 * Holds one address and whether it is checked in a list; the check starts false and changes only
 * through setSelected.
 */
package com.rentador.besc.model;

/**
 * One address of a contact list, with its check state in the list.
 */
public class Email {
    private String emailAddress;
    private boolean selected;

    public Email(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
