package app.ui;

import android.content.Intent;

import in.raldeto.raldeto.WebActivity;

import app.otp.ProgressDialogFragment;

public final class FeedbackResultCallback implements w4.e_2<i6.k_2> {
    public final MainMenuItemHandler host;
    public final ProgressDialogFragment progressDialog;

    public FeedbackResultCallback(MainMenuItemHandler host, ProgressDialogFragment progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void a(w4.j_2<i6.k_2> task) {
        // Only when task.n() is true is the token appended to the feedback URL. Otherwise the
        // dialog is dismissed and the retry message shown.
        if (task.n()) {
            String string = ApiConfig.legacyBaseUrl + "feedback.jsp?token=" + task.j().a;
            MainMenuItemHandler mainMenuItemHandler = this.host;
            Intent intent = new Intent(mainMenuItemHandler.mainActivity.dialogOwner, WebActivity.class);
            intent.putExtra("url", string);
            // The dialog is dismissed before WebActivity is launched.
            this.progressDialog.dismissSafely();
            mainMenuItemHandler.mainActivity.startActivity(intent);
        } else {
            this.progressDialog.dismissSafely();
            androidx.navigation.fragment.c_2.L(host.mainActivity.dialogOwner, "couldn't load data now please try again later");
        }
    }
}
