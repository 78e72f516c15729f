package storage;

import android.net.Uri;

/**
 * Stand-in for Firebase Storage's StorageReference under the name the self-reading V4 code uses
 * (stubs/, see README): an f7.i_2 whose child and putFile give the names that code uses.
 */
public final class StorageNode extends f7.i_2 {

    public StorageNode(String path) {
        super(path);
    }

    public StorageNode child(String pathString) {
        return new StorageNode(childPath(pathString));
    }

    public FileUpload putFile(Uri uri) {
        return new FileUpload(this, uri);
    }
}
