package imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import gallery.loader.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Gets one image for a screen: in CAMERA mode the device camera writes it to destinationFile, in
 * any other mode the album picker (GalleryActivity) returns up to selectionLimit chosen files. The
 * screen forwards its onActivityResult here; onImageSelected then gets the path, with cancelled
 * true when no image came back.
 */
public abstract class AbstractImagePicker {

    public static final int CAMERA = 10;
    public static final int GALLERY = 20;
    public static final int REQUEST_CAMERA = 4101;
    public static final int REQUEST_GALLERY = 4102;
    public static final int REQUEST_PERMISSION = 4103;

    // Private, so that the subclasses' bodies still see their own screen's names (activity,
    // context) rather than these.
    private final Activity hostActivity;
    private final Context hostContext;
    private final Fragment hostFragment;

    /** Where the camera writes, and where a single album pick is saved when set. */
    public File destinationFile;
    /** CAMERA or GALLERY. */
    public int mode;
    /** How many images the album picker lets the user choose. */
    public int selectionLimit = 1;
    /** JPEG quality of an album pick saved to destinationFile. */
    public int compressQuality = 100;
    /** Folder, under the storage path, of createImagePath's files. */
    public String folderName = "CompressedImages";
    /** The camera's output Uri; when null, a FileProvider Uri of destinationFile is used. */
    public Uri outputUri;

    public AbstractImagePicker(Activity activity, Context context, Fragment fragment) {
        this.hostActivity = activity;
        this.hostContext = context;
        this.hostFragment = fragment;
    }

    /**
     * Called with the image's path; cancelled is true (and the path may be null) when the user
     * backed out or the camera wrote nothing.
     */
    public abstract void onImageSelected(String path, boolean cancelled);

    /**
     * A new timestamped path in folderName under the storage path, its folder made.
     */
    public String createImagePath() {
        File folder = new File(StorageUtils.getStoragePath(hostContext), folderName);
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Opens the camera or the album picker. The camera needs the CAMERA permission; without it the
     * permission is asked for and nothing opens until the next launch.
     */
    public void launch() {
        if (mode == CAMERA) {
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.CAMERA},
                        REQUEST_PERMISSION);
                return;
            }
            Uri uri = outputUri != null ? outputUri
                    : FileProvider.getUriForFile(hostContext, hostContext.getPackageName() + ".fileprovider", destinationFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(hostContext, GalleryActivity.class);
            intent.putExtra("max", selectionLimit);
            start(intent, REQUEST_GALLERY);
        }
    }

    private void start(Intent intent, int requestCode) {
        if (hostFragment != null) {
            hostFragment.startActivityForResult(intent, requestCode);
        } else {
            hostActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Takes the camera's or the album picker's result; other request codes are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            String path = destinationFile == null ? null : destinationFile.getAbsolutePath();
            boolean taken = resultCode == Activity.RESULT_OK && destinationFile != null
                    && destinationFile.length() > 0;
            onImageSelected(path, !taken);
        } else if (requestCode == REQUEST_GALLERY) {
            ArrayList<String> paths = resultCode == Activity.RESULT_OK && data != null
                    ? data.getStringArrayListExtra("list") : null;
            if (paths == null || paths.isEmpty()) {
                onImageSelected(null, true);
            } else if (destinationFile != null) {
                boolean saved = save(paths.get(0), destinationFile);
                onImageSelected(destinationFile.getAbsolutePath(), !saved);
            } else {
                for (String path : paths.subList(0, Math.min(paths.size(), Math.max(selectionLimit, 1)))) {
                    onImageSelected(path, false);
                }
            }
        }
    }

    /**
     * Writes the image at source to target as a JPEG of compressQuality; false when it cannot be
     * read or written.
     */
    private boolean save(String source, File target) {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
