/*
 * Opens an image picker for the KVAH meter photo when its view is clicked and shows the chosen
 * image in the activity's kvahImage view. Each click replaces the activity's shared uploadHelper.
 * It also creates a new file name under SelfReadings in the app's external directory, stored in
 * kvahImageFile as the picker's destination.
 */
package in.raldeto.raldeto;

import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

import imagepicker.AbstractImagePicker;

public final class KvahPhotoClickListener implements View.OnClickListener {
    public final SelfReadingV3Activity activity;

    public KvahPhotoClickListener(SelfReadingV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadHelper = new AbstractImagePicker(activity.selfActivity, activity.selfContext, null) {
            @Override
            public void onImageSelected(String path, boolean requestPermission) {
                // When the picker reports that a permission request is needed, nothing is loaded
                // into the view.
                if (!requestPermission) {
                    Glide.with(activity.selfContext).asDrawable().load(path).into(activity.kvahImage);
                }
            }
        };
        File externalAppDir = App.getInstance().externalAppDir;
        File folder = new File(externalAppDir, File.separator + "SelfReadings");
        // mkdirs does nothing when the SelfReadings folder already exists.
        folder.mkdirs();
        // The name is IMG_KVAH followed by the current time in milliseconds and .jpg, so each
        // click points to a different file.
        activity.kvahImageFile = new File(folder, File.separator + "IMG_KVAH" + System.currentTimeMillis()
                + ".jpg");
        // Destination, mode and selection limit are all set before launch reads them.
        activity.uploadHelper.destinationFile = activity.kvahImageFile;
        activity.uploadHelper.mode = 10;
        activity.uploadHelper.selectionLimit = 1;
        activity.uploadHelper.launch();
    }
}
