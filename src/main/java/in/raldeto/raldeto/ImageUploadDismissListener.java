/*
 * Empty handler for the Cancel button of the download-URL retry dialog; the AlertDialog closes
 * itself.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class ImageUploadDismissListener implements DialogInterface.OnClickListener {
    public ImageUploadDismissListener(){}
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
