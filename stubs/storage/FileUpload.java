package storage;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.TaskListenerImpl;

/**
 * Stand-in for Firebase Storage's UploadTask under the name the self-reading V4 code uses (stubs/,
 * see README): an f7.v_2 whose listener queues go by the names that code uses.
 */
public final class FileUpload extends f7.v_2 {

    public final TaskListenerImpl<OnFailureListener> failureListeners = c;
    public final TaskListenerImpl<OnCompleteListener<? super f7.v_2.b_2>> completeListeners = d;
    public final TaskListenerImpl<f7.f_2<? super f7.v_2.b_2>> progressListeners = f;

    public FileUpload(f7.i_2 reference, Uri uri) {
        super(reference, uri);
    }
}
