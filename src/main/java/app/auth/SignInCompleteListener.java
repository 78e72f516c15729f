/*
 * Reacts to the end of the Google sign-in task for the login screen. On success it calls j0 on the
 * activity's progress dialog if one exists, finishes the activity along with those below it in its
 * task, then starts MainActivityV2. On failure it logs the exception message, calls j0 the same
 * way and shows a failure message.
 */
package app.auth;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.LoginActivity;
import in.raldeto.raldeto.LoginActivity.LoginActivityCallback;
import in.raldeto.raldeto.MainActivityV2;

import app.auth.GoogleAuthManager.SignInCallback;

import app.otp.ProgressDialogFragment;

import utils.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

/**
 * Handles the result of the Google sign-in task for the login screen.
 */
public final class SignInCompleteListener implements OnCompleteListener<Object> {
  
  public final FirebaseAuth auth;
  
  public final SignInCallback callback;
  
  /**
   * The constructor takes only LoginActivityCallback, which is what lets both branches of
   * onComplete cast the stored callback back to that type.
   */
  public SignInCompleteListener(final FirebaseAuth auth, final LoginActivityCallback callback) {
    this.auth = auth;
    this.callback = callback;
  }
  
  @Override
  public void onComplete(final Task<Object> task) {
    if (task.isSuccessful()) {
      final FirebaseUser user = auth.getCurrentUser();
      final LoginActivity activity = ((LoginActivityCallback) callback).activity;
      final ProgressDialogFragment progressDialog = activity.progressDialog;
      if (progressDialog != null) {
        progressDialog.j0();
      }
      // Finishing the affinity before starting MainActivityV2 takes the login screen off the back
      // stack, so pressing Back from the main screen does not return to it.
      activity.finishAffinity();
      activity.startActivity(new Intent(activity.context, MainActivityV2.class));
    } else {
      Log.e(SignInCompleteListener.class.getSimpleName(), "Exception:: "+task.getException().getMessage());
      final LoginActivity activity = ((LoginActivityCallback) callback).activity;
      final ProgressDialogFragment progressDialog = activity.progressDialog;
      if (progressDialog != null) {
        progressDialog.j0();
      }
      AppUtils.showMessage(activity.context, "Google signIn Failed!");
    }
  }
}
