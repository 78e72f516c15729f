package in.cyvarel.com.imagepickerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


/**
 * The picker's launcher of the ImageZoom viewer: type is 1 for a URL, 2 for a file, path the
 * image, title the title (the viewer shows "Photo" without one); show() opens it. current holds
 * the last launcher made.
 */
public final class ImageZoomLauncher {

    public static ImageZoomLauncher current;

    public final Context context;
    public int type;
    public String path;
    public String title;

    public ImageZoomLauncher(Context context) {
        this.context = context;
    }

    public void show() {
        Intent intent = new Intent(context, ImageZoom.class);
        intent.putExtra("type", type);
        intent.putExtra("path", path);
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
