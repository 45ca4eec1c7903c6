/* Stand-in for Firebase Realtime Database's DatabaseError. */
package com.google.firebase.database;

public class DatabaseError {
    private final int code;

    DatabaseError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
