package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for Firebase Storage's StorageReference (stubs/, see README): a path in the bucket
 * folder; putFile gives an upload task, getDownloadUrl a file: URL of the stored bytes, or a failed
 * task when nothing is stored there.
 */
public class StorageReference {

    private final String path;

    public StorageReference(String path) {
        this.path = normalize(path);
    }

    public StorageReference child(String pathString) {
        return new StorageReference(childPath(pathString));
    }

    /** Uploads the file of a file: Uri to this path. */
    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri);
    }

    public Task<Uri> getDownloadUrl() {
        tasks.TaskImpl<Uri> task = new tasks.TaskImpl<>();
        File file = file();
        if (file.isFile()) {
            task.setResult(Uri.fromFile(file));
        } else {
            task.setException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return task;
    }

    /** Where the bytes of this path are stored. */
    public File file() {
        return new File(FirebaseStorage.root(), path);
    }

    private String childPath(String pathString) {
        String child = normalize(pathString);
        return path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child;
    }

    private static String normalize(String p) {
        String s = p == null ? "" : p.replaceAll("/+", "/");
        if (s.startsWith("/")) {
            s = s.substring(1);
        }
        if (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
