package com.google.firebase.database;

/**
 * Small working replacement of the Realtime Database client, which no registry here serves. Its
 * "server" is a JSON file on this machine, named by the system property firebase.database.file
 * (by default stubs/database.json, beside this package).
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no FirebaseApp set up, where the Firebase client's getInstance throws
     * IllegalStateException without one.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
