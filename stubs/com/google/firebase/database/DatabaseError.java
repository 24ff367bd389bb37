// Stand-in for the Firebase Realtime Database client's DatabaseError (com.google.firebase:firebase-database),
// which no registry here serves: why a read of the local JSON tree failed.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
