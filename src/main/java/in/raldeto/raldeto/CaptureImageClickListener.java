/*
 * Starts a one-image capture for the kWh meter photo. Each click builds a new picker on the
 * activity, points it at a new timestamped file under SelfReadings, and launches it. The image it
 * returns is loaded into kwhImage.
 */
package in.raldeto.raldeto;

import android.view.View;

import com.bumptech.glide.Glide;

import imagepicker.AbstractImagePicker;

import java.io.File;

public final class CaptureImageClickListener implements View.OnClickListener {
    public final SelfReadingV4Activity activity;

    public CaptureImageClickListener(SelfReadingV4Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Each click replaces any earlier picker. Results in square mode are ignored here and
        // never loaded.
        activity.mediaHelper = new AbstractImagePicker(activity.selfRef, activity.selfContext,null) {
            @Override
            public void onImageSelected(String uri, boolean squareMode) {
                if(!squareMode) {
                    Glide.with(activity.selfContext).asDrawable().load(uri).into(activity.kwhImage);
                }
            }
        };


        File externalAppDir = App.getInstance().externalAppDir;

        // The leading separator still resolves as a child of externalAppDir.
        File dir  = new File(externalAppDir, File.separator + "SelfReadings");
        dir.mkdirs();
        // The current time in milliseconds makes each click's name distinct. For example, 1234567
        // gives IMG_KWH1234567.jpg. The same File is kept on the activity as kwhImageFile.
        activity.kwhImageFile = new File(dir, File.separator + "IMG_KWH" + System.currentTimeMillis()+".jpg");

        activity.mediaHelper.destinationFile = activity.kwhImageFile;
        activity.mediaHelper.mode = 10;
        activity.mediaHelper.selectionLimit = 1;
        activity.mediaHelper.launch();



    }
}
