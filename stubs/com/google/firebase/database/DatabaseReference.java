package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Part of the Realtime Database replacement (see FirebaseDatabase): one path in the JSON file. */
public class DatabaseReference {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /**
     * Takes any name as one key, where the Firebase client splits it at slashes and rejects '.',
     * '#', '$', '[' and ']'.
     */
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
        // The value arrives once; unlike the Firebase client, later changes to the file never
        // reach the listener.
        try {
            String file = System.getProperty("firebase.database.file", "stubs/database.json");
            DataSnapshot snapshot = new DataSnapshot(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
            final DataSnapshot value = snapshot;
            MAIN.postAtTime(() -> listener.onDataChange(value), listener, SystemClock.uptimeMillis());
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError("Database can't be read: " + e);
            MAIN.postAtTime(() -> listener.onCancelled(error), listener, SystemClock.uptimeMillis());
        }
        return listener;
    }

    /** The listener gets nothing more, not even a value that is still on its way. */
    public void removeEventListener(ValueEventListener listener) {
        MAIN.removeCallbacksAndMessages(listener);
    }
}
