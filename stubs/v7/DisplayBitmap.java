/** Stand-in for ImageViewTouch's RotateBitmap (stubs/, see README): a bitmap with the rotation, in degrees, to show it at. */
package v7;

import android.graphics.Bitmap;

public final class DisplayBitmap {

    public final Bitmap bitmap;
    public final int rotation;

    public DisplayBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotation() {
        return rotation;
    }
}
