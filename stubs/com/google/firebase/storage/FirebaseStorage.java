package com.google.firebase.storage;

import java.io.File;

/**
 * Stand-in for FirebaseStorage (stubs/, see README): the bucket is a local folder, named by the
 * system property raldeto.storageDir (default: raldeto-storage under java.io.tmpdir).
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    protected FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The object or folder at that path of the bucket. */
    public StorageReference getReference(String location) {
        return new StorageReference(location);
    }

    /** The folder that holds the bucket's objects, as the setting names it now. */
    public static File root() {
        return new File(System.getProperty("raldeto.storageDir",
                new File(System.getProperty("java.io.tmpdir"), "raldeto-storage").getPath()));
    }
}
