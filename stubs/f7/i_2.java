package f7;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Storage's StorageReference under its shortened name (stubs/, see README):
 * a path in the bucket folder; d child, g putFile (an upload task), e getDownloadUrl (a file: URL
 * of the stored bytes, or a failed task when nothing is stored there).
 */
public class i_2 {

    private final String path;

    public i_2(String path) {
        this.path = normalize(path);
    }

    /** child(pathString). */
    public i_2 d(String pathString) {
        return new i_2(childPath(pathString));
    }

    /** putFile(uri): uploads the file of a file: Uri to this path. */
    public v_2 g(Uri uri) {
        return new v_2(this, uri);
    }

    /** getDownloadUrl. */
    public Task<Uri> e() {
        tasks.TaskImpl<Uri> task = new tasks.TaskImpl<>();
        File file = file();
        if (file.isFile()) {
            task.setResult(Uri.fromFile(file));
        } else {
            task.setException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        return e();
    }

    /** Where the bytes of this path are stored. */
    public File file() {
        return new File(b_2.root(), path);
    }

    protected String childPath(String pathString) {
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
