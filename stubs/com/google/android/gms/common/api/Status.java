/*
 * Stand-in for Google Play services' Status (not served by any registry here): carries the message
 * of a failed place search. Only the members that the app calls.
 */
package com.google.android.gms.common.api;

public class Status {
    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusMessage=" + statusMessage + "}";
    }
}
