/*
 * Holds the outcome of one send. getSuccess is false when the reply has no success field, and
 * getError is null when no error came back.
 */
package com.rentador.besc.model;

/**
 * Elastic Email's JSON reply: {"success": true|false, "error": "...", "data": ...}. Only success
 * and error are read.
 */
public class EmailResponse {
    private boolean success;
    private String error;

    public boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
