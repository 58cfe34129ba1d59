package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Part of the Realtime Database replacement (see FirebaseDatabase): one path in the JSON file. */
public class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the database file now and hands the value at this path to the listener on the main
     * thread once the caller has returned; a file that can't be read or parsed ends in onCancelled.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String file = System.getProperty("firebase.database.file", "stubs/database.json");
            DataSnapshot snapshot = new DataSnapshot(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
            final DataSnapshot value = snapshot;
            main.post(() -> listener.onDataChange(value));
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError("Database can't be read: " + e);
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }
}
