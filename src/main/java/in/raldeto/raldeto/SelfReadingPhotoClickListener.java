/*
 * Starts a photo pick for the kWh reading. It creates an AbstractImagePicker whose callback loads
 * the chosen image into kwhImage with Glide unless the pick was cancelled. It then names a JPEG
 * file stamped with the current time under a SelfReadings folder in the app's external directory
 * and gives that file to the picker before launching it.
 */
package in.raldeto.raldeto;

import android.view.View;

import imagepicker.AbstractImagePicker;

import java.io.File;
import com.bumptech.glide.Glide;
import utils.AppUtils;

public final class SelfReadingPhotoClickListener implements View.OnClickListener
{
    public final SelfReadingV3Activity activity;
    
    public SelfReadingPhotoClickListener(SelfReadingV3Activity activity)
    {
        
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // The new picker replaces any earlier one stored in activity.uploadHelper.
        activity.uploadHelper = new AbstractImagePicker(activity.selfActivity, activity.selfContext, null)
        {
            
            @Override
            public final void onImageSelected(String path, boolean cancelled)
            {
                // A cancelled pick leaves kwhImage showing whatever it showed before.
                if (!cancelled)
                {
                    Glide.with(activity.selfContext)
                            .asDrawable()
                            .load(path)
                            .into(activity.kwhImage);
                }
            }
        };
        File appDir = App.getInstance().externalAppDir;
        StringBuilder builder = new StringBuilder();
        String separator = File.separator;
        File dir = new File(appDir, AppUtils.concat(builder, separator, "SelfReadings"));
        // mkdirs creates any missing parent folders; when the folder already exists it returns
        // false without throwing.
        dir.mkdirs();
        // The millisecond timestamp gives each click a new file name, and the file is also kept in
        // activity.kwhImageFile.
        activity.kwhImageFile = new File(dir, AppUtils.newBuilder(separator, "IMG_KWH")
                .append(System.currentTimeMillis()).append(".jpg").toString());
        activity.uploadHelper.destinationFile = activity.kwhImageFile;
        activity.uploadHelper.mode = 10;
        activity.uploadHelper.selectionLimit = 1;
        activity.uploadHelper.launch();
    }
}
