package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class RetryImageUploadListener implements DialogInterface.OnClickListener {
    public final ImageUploadCallback3 parent;

    public RetryImageUploadListener(ImageUploadCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelfReadingV2Activity.uploadImage(parent.activity, parent.imagePath);
    }
}
