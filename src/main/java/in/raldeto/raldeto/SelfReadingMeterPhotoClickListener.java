/*
 * Starts the meter photo picker for SelfReadingActivity. It installs a picker whose callback
 * records an uncropped image's path in activity.pendingPath and shows the image in
 * activity.imageView. It then sets a timestamped destination file under the app's Incidents folder
 * and launches the picker.
 */
package in.raldeto.raldeto;

import android.view.View;

import imagepicker.AbstractImagePicker;

import java.io.File;
import com.bumptech.glide.Glide;

public final class SelfReadingMeterPhotoClickListener implements View.OnClickListener {

    public final SelfReadingActivity activity;

    public SelfReadingMeterPhotoClickListener(SelfReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultHandler = new AbstractImagePicker(activity.context, activity.owner, null) {
            @Override
            public void onImageSelected(String imagePath, boolean imageCropped) {
                // A cropped result is ignored, so pendingPath keeps its previous value.
                if (!imageCropped) {
                    activity.pendingPath = imagePath;
                    Glide
                            .with(activity.owner)
                            .asDrawable()
                            .load(imagePath)
                            .into(activity.imageView);
                }
            }
        };

        App app = App.getInstance();
        File dir = new File(app.appDir, File.separator + "Incidents");
        // The return value of mkdirs is ignored, so an Incidents folder that already exists is
        // reused.
        dir.mkdirs();

        // The name is built from the current time in milliseconds, giving IMG_<millis>.jpg, so
        // each tap gets a new file.
        File photo = new File(dir, File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
        activity.resultHandler.destinationFile = photo;
        activity.resultHandler.mode = 10;
        activity.resultHandler.selectionLimit = 1;

        activity.resultHandler.launch();
    }
}
