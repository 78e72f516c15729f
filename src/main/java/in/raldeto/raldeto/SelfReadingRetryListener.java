/*
 * When the dialog is clicked, retries a self-reading photo upload by calling
 * SelfReadingV2Activity.uploadPhoto with the activity and image path held by the parent callback's
 * uploadListener.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingRetryListener implements DialogInterface.OnClickListener
{
    public final UploadErrorCallback parentCallback;

    
    public SelfReadingRetryListener(UploadErrorCallback uploadErrorCallback)
    {
        this.parentCallback = uploadErrorCallback;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        SelfReadingV2Activity.uploadPhoto(parentCallback.uploadListener.activity, parentCallback.uploadListener.imagePath);
    }
}
