package tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The real OnFailureListener (onFailure(Exception)) under the name the upload code uses.
 */
public interface ErrorCallback extends OnFailureListener {
}
