package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for Firebase Storage's UploadTask (stubs/, see README): copies the file into the bucket
 * folder in steps of 256 KiB on the main looper, telling the progress listeners after each step,
 * then completes with the last snapshot, or fails with the IOException. The bytes show up at the
 * reference's path only once complete.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private static final int CHUNK = 256 * 1024;

    private final long totalByteCount;
    private final StorageReference reference;
    private final File source;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputStream in;
    private OutputStream out;
    private File partial;
    private long sent;
    private boolean told;

    UploadTask(StorageReference reference, Uri uri) {
        this.reference = reference;
        this.source = new File(uri.getPath());
        totalByteCount = source.isFile() ? source.length() : -1;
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
                fireProgress(new TaskSnapshot(sent));
            }
            if (n < CHUNK) {
                in.close();
                out.close();
                Files.move(partial.toPath(), reference.file().toPath(), StandardCopyOption.REPLACE_EXISTING);
                TaskSnapshot last = new TaskSnapshot(sent);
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

    /** The state of an upload: bytes sent so far of the whole file. */
    public final class TaskSnapshot implements StorageTask.SnapshotBase {

        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
