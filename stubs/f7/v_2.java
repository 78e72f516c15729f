package f7;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for Firebase Storage's UploadTask under its shortened name (stubs/, see README): copies
 * the file into the bucket folder in steps of 256 KiB on the main looper, telling the progress
 * listeners after each step, then completes with the last snapshot (b_2), or fails with the
 * IOException. m is the file's size; the bytes show up at the reference's path only once complete.
 */
public class v_2 extends UploadTask<v_2.b_2> {

    private static final int CHUNK = 256 * 1024;

    public long m;
    private final i_2 reference;
    private final File source;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputStream in;
    private OutputStream out;
    private File partial;
    private long sent;
    private boolean told;

    public v_2(i_2 reference, Uri uri) {
        this.reference = reference;
        this.source = new File(uri.getPath());
        m = source.isFile() ? source.length() : -1;
        totalBytes = m;
        main.post(this::step);
    }

    private void step() {
        try {
            if (in == null) {
                in = new FileInputStream(source);
                File target = reference.file();
                target.getParentFile().mkdirs();
                partial = new File(target.getPath() + ".part");
                out = new FileOutputStream(partial);
            }
            byte[] buffer = new byte[CHUNK];
            int n = in.readNBytes(buffer, 0, CHUNK);
            if (n > 0) {
                out.write(buffer, 0, n);
                sent += n;
                told = true;
                fireProgress(new b_2(this, sent));
            }
            if (n < CHUNK) {
                in.close();
                out.close();
                Files.move(partial.toPath(), reference.file().toPath(), StandardCopyOption.REPLACE_EXISTING);
                b_2 last = new b_2(this, sent);
                if (!told) {
                    fireProgress(last);
                }
                setResult(last);
            } else {
                main.post(this::step);
            }
        } catch (IOException e) {
            close(in);
            close(out);
            if (partial != null) {
                partial.delete();
            }
            setException(e);
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
            // the upload has failed already
        }
    }

    /** UploadTask.TaskSnapshot under its shortened name: b bytes sent, this$0 the task (m its size). */
    public static final class b_2 extends UploadTask.TaskSnapshot {

        public final v_2 this$0;
        public final long b;

        public b_2(v_2 task, long bytesTransferred) {
            super(task, bytesTransferred);
            this.this$0 = task;
            this.b = bytesTransferred;
        }
    }
}
