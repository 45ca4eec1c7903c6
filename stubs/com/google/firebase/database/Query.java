/*
 * Stand-in for Firebase Realtime Database's Query: reads the node at its path from the stand-in's JSON tree,
 * keeps the children whose orderByChild key equals the equalTo value, and hands the result to the listener on the
 * main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

public class Query {
    final String path;
    private final String orderByChild;
    private final Double equalTo;

    Query(String path, String orderByChild, Double equalTo) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, equalTo);
    }

    public Query equalTo(double value) {
        return new Query(path, orderByChild, value);
    }

    /**
     * Here the listener fires once only; Firebase keeps it and calls it again on each later change
     * until it is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // The file is read at once on the calling thread and only the callback is posted; Firebase
        // loads in the background.
        try {
            DataSnapshot snapshot = new DataSnapshot(read());
            main.post(() -> listener.onDataChange(snapshot));
        } catch (IOException e) {
            main.post(() -> listener.onCancelled(new DatabaseError(-4))); // the database can't be reached
        }
    }

    private JsonElement read() throws IOException {
        JsonElement node = FirebaseDatabase.load();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
        }
        if (orderByChild == null || equalTo == null || node == null || !node.isJsonObject()) {
            return node;
        }
        JsonObject matches = new JsonObject();
        for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
            JsonElement key = child.getValue().isJsonObject() ? child.getValue().getAsJsonObject().get(orderByChild) : null;
            if (key != null && key.isJsonPrimitive() && key.getAsJsonPrimitive().isNumber() && key.getAsDouble() == equalTo) {
                matches.add(child.getKey(), child.getValue());
            }
        }
        return matches.size() == 0 ? null : matches;
    }
}
