/*
 * Holds one custom SMTP server setup as plain fields with getters and setters. Because it is
 * stored as Gson JSON, each field name is a JSON key, so renaming a field leaves values saved
 * under the old name unread.
 */
package com.rentador.besc.model;

/**
 * The user's own SMTP server settings. Stored with Gson under GENERAL_SMTP.
 */
public class GeneralSMTP {
    /**
     * Server to connect to. Like every field here, it stays null or false until its setter runs.
     */
    private String host;
    // Kept as text, the way the settings form edits it
    private String port;
    private boolean securedConnection;
    private boolean authenticate;
    private String from;
    private String username;
    /**
     * Gson writes this field into the stored JSON like any other, as the text it holds.
     */
    private String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isSecuredConnection() {
        return securedConnection;
    }

    public void setSecuredConnection(boolean securedConnection) {
        this.securedConnection = securedConnection;
    }

    public boolean isAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(boolean authenticate) {
        this.authenticate = authenticate;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
