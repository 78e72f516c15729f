package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

/**
 * After the upload task completes, it chains a step that returns storageRef.e(). When that
 * finishes, it stores the resulting Uri as kvahPath and sends the reading.
 */
public final class SelfReadingV2UploadListener implements w4.e_2<f7.v_2.b_2> {

    public final f7.v_2 uploader;

    public final String imagePath;

    public final SelfReadingV2Activity activity;

    public SelfReadingV2UploadListener(SelfReadingV2Activity activity, f7.v_2 uploader, String imagePath) {
        this.activity = activity;
        this.uploader = uploader;
        this.imagePath = imagePath;
    }

    @Override
    public final void a(w4.j_2<f7.v_2.b_2> task) {
        if (task.n()) {
            w4.b_2 continuation = new UploadErrorCallback(SelfReadingV2UploadListener.this) {
                @Override
                public Object d(w4.j_2 task) {
                    // The dialog does not stop the chain. storageRef.e() is returned whether
                    // task.n() is true or false.
                    if (!task.n()) {
                        activity.progressDialog.dismissSafely();
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.context);
                        builder.a.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                        builder.a.k = false;
                        // SelfReadingRetryListener receives this continuation object, not the
                        // activity.
                        builder.d("Retry", new SelfReadingRetryListener(this));
                        builder.b(new DismissNoOpListener());
                        builder.a().show();

                    }
                    return activity.storageRef.e();
                }
            };

            uploader.o(null, continuation).p(new w4.e_2<Uri>() {
                @Override
                public void a(w4.j_2<Uri> task) {
                    if (task.n()) {
                        Uri uri = task.j();

                        // kvahPath is set on the activity before sendData is called with that
                        // activity.
                        activity.kvahPath = uri.toString();

                        SelfReadingV2Activity.sendData(activity, activity.progressDialog);
                    } else {
                        activity.progressDialog.dismissSafely();
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.context);
                        builder.a.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                        builder.a.k = false;
                        // This retry calls uploadPhoto with the original imagePath and restarts
                        // from the file.
                        builder.d("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SelfReadingV2Activity.uploadPhoto(activity, imagePath);
                            }
                        });
                        builder.b(new SelfReadingV2UploadDismissListener());
                        builder.a().show();

                    }

                }
            });
        }
    }
}
