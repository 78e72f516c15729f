/*
 * Each click builds a single-image picker aimed at a new IMG_KVA file under the app directory's
 * SelfReadings folder, then launches it. A picked gallery image is drawn into kvaImage; a camera
 * result is not drawn here.
 */
package in.raldeto.raldeto;

import android.view.View;

import java.io.File;

import imagepicker.AbstractImagePicker;
import com.bumptech.glide.Glide;

public final class SelfReadingV2KvaPhotoClickListener implements View.OnClickListener {

    public final SelfReadingV2Activity activity;

    public SelfReadingV2KvaPhotoClickListener(SelfReadingV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // resultHandler is shared with the other photo listeners, so starting a kVA pick replaces
        // whichever picker was set before.
        activity.resultHandler = new AbstractImagePicker(activity.context, activity.owner, null) {
            @Override
            public void onImageSelected(String path, boolean isCamera) {
                if (!isCamera) {
                    Glide.with(activity.owner).asDrawable().load(path).into(activity.kvaImage);
                }
            }
        };

        File folder = new File(App.getInstance().appDir,
                File.separator + "SelfReadings");
        folder.mkdirs();
        // The timestamp in the name gives each click its own file, and kvaPhotoFile is repointed
        // to the newest one.
        activity.kvaPhotoFile = new File(folder, File.separator +
                "IMG_KVA" + System.currentTimeMillis() + ".jpg");
        activity.resultHandler.destinationFile = activity.kvaPhotoFile;
        activity.resultHandler.mode = 10;
        activity.resultHandler.selectionLimit = 1;
        activity.resultHandler.launch();
    }
}
