/*
 * Handles a tap on the incident photo control. It refuses to start until the activity holds a
 * location, then builds an image picker, points it at a new file taken from the picker and
 * launches it. When an uncropped image comes back, the picker's callback shows it in
 * activity.imageView, writes the coordinates of activity.location into locationText and makes the
 * preview icon visible.
 */
package in.raldeto.raldeto;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import imagepicker.AbstractImagePicker;

import java.io.File;
import com.bumptech.glide.Glide;

public final class ImageCaptureClickListener implements View.OnClickListener {

    public final IncidentReportingActivity activity;

    public ImageCaptureClickListener(IncidentReportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a location the click only shows an alert and creates no picker or file, so
        // onImageSelected, which dereferences activity.location, is only reached after this check
        // has passed once.
        if (activity.location == null) {
            activity.showAlert("Please wait until we capture your location! Make sure your device Gps is turned ON.", null);
            return;
        }
        activity.imagePicker = new AbstractImagePicker(activity.host, activity.context, null) {
            @Override
            public void onImageSelected(String imagePath, boolean imageCropped) {
                // A cropped result is ignored here, so the image, location text and preview icon
                // stay as they were.
                if (!imageCropped) {
                    Glide.with(activity.context)
                            .asDrawable()
                            .load(imagePath)
                            .into(activity.imageView);
                    activity.locationText.setText(String.format("Lat: %s\nLon: %s", activity.location.getLatitude(), activity.location.getLongitude()));
                    // The tag keeps the Location object itself alongside the formatted text.
                    activity.locationText.setTag(activity.location);
                    activity.previewIcon.setVisible(true);
                }
            }
        };
        // imageFile depends on imagePicker.createImagePath(), so the picker must be created before this line.
        String compressedImagePath = activity.imagePicker.createImagePath();
        activity.imageFile = new File(compressedImagePath);

        final AbstractImagePicker imagePicker = activity.imagePicker;
        // mode 10 and selectionLimit 1 match the picker setup in
        // SelfReadingMeterPhotoClickListener, while compressQuality and folderName are set only
        // here.
        imagePicker.mode = 10;
        imagePicker.selectionLimit = 1;
        imagePicker.compressQuality = 100;
        imagePicker.folderName = "CompressedImages";

        // On API level 30 (R) and above, the picker also gets a FileProvider content Uri for the
        // same file, with the package name plus ".fileprovider" as the authority; older levels
        // only set destinationFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String authority = activity.host.getPackageName() + ".fileprovider";
            Uri photoURI = FileProvider.getUriForFile(activity.host, authority, activity.imageFile);
            imagePicker.outputUri = photoURI;
            imagePicker.destinationFile = activity.imageFile;
        } else {
            imagePicker.destinationFile = activity.imageFile;
        }

        activity.imagePicker.launch();
    }
}
