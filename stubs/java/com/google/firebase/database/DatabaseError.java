/*
 * Stand-in for Firebase Realtime Database's DatabaseError: why a listener was cancelled (the
 * in-process tree never cancels one).
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
