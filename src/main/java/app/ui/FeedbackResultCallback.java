/*
 * Handles the completion of the Firebase ID token request for the feedback item. On success it
 * opens WebActivity on the feedback page with the token in the URL; on failure it shows a retry
 * message. The progress dialog it is given is dismissed on both paths.
 */
package app.ui;

import android.content.Intent;

import in.raldeto.raldeto.WebActivity;

import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.AppUtils;

public final class FeedbackResultCallback implements OnCompleteListener<GetTokenResult> {
    public final MainMenuItemHandler host;
    public final ProgressDialogFragment progressDialog;

    public FeedbackResultCallback(MainMenuItemHandler host, ProgressDialogFragment progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // Only when task.isSuccessful() is true is the token appended to the feedback URL. Otherwise the
        // dialog is dismissed and the retry message shown.
        if (task.isSuccessful()) {
            // "feedback.jsp" is joined to ApiConfig.legacyBaseUrl with no separator, so the base
            // must end with "/". The token is appended as it is, without encoding.
            String string = ApiConfig.legacyBaseUrl + "feedback.jsp?token=" + task.getResult().getToken();
            MainMenuItemHandler mainMenuItemHandler = this.host;
            Intent intent = new Intent(mainMenuItemHandler.mainActivity.dialogOwner, WebActivity.class);
            intent.putExtra("url", string);
            // The dialog is dismissed before WebActivity starts. The intent is built with
            // dialogOwner as context but started from mainActivity.
            this.progressDialog.dismissSafely();
            mainMenuItemHandler.mainActivity.startActivity(intent);
        } else {
            this.progressDialog.dismissSafely();
            AppUtils.showMessage(host.mainActivity.dialogOwner, "couldn't load data now please try again later");
        }
    }
}
