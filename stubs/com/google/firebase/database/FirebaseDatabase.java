/*
 * Stand-in for Firebase Realtime Database (not served by any registry here): its data is a JSON tree read from
 * stubs/database.json, or from the file that the system property firebase.database names.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    static JsonElement load() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("firebase.database", "stubs/database.json")))) {
            return JsonParser.parseReader(in);
        }
    }
}
