/*
 * On click, sets up an image picker on the activity that loads the chosen image into kvahImage
 * through Glide. It then builds a timestamped destination file under SelfReadings in the app's
 * external directory, records it as kvahImageFile and launches the picker for one image. A
 * cancelled pick leaves the image view unchanged.
 */
package in.raldeto.raldeto;

import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

import imagepicker.AbstractImagePicker;

public final class KvahImageCaptureListener implements View.OnClickListener {
    public final SelfReadingV4Activity activity;

    public KvahImageCaptureListener(SelfReadingV4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mediaHelper = new AbstractImagePicker(activity.selfRef, activity.selfContext, null) {
            @Override
            public void onImageSelected(String path, boolean isCancelled) {
                if (!isCancelled) {
                    Glide.with(KvahImageCaptureListener.this.activity.selfContext)
                            .asDrawable()
                            .load(path)
                            .into(KvahImageCaptureListener.this.activity.kvahImage);
                }
            }
        };
        final File imagesDirectory = App.getInstance().externalAppDir;
        File captureImageDirectory = new File(imagesDirectory, File.separator + "SelfReadings");
        // Creates the folder if it is absent; an existing folder is left as it is.
        captureImageDirectory.mkdirs();
        // The name is IMG_KVAH followed by the current epoch milliseconds; the KVA listener uses
        // the same folder with the IMG_KVA prefix.
        File destinationFile = new File(captureImageDirectory, File.separator + "IMG_KVAH" + System.currentTimeMillis() + ".jpg");
        // The activity and the picker share the same File object.
        activity.kvahImageFile = destinationFile;
        activity.mediaHelper.destinationFile = destinationFile;
        activity.mediaHelper.mode = 10;
        activity.mediaHelper.selectionLimit = 1;
        activity.mediaHelper.launch();
    }
}
