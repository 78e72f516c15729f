package gallery.model;

import java.io.File;

/**
 * One image of an album: its file and its size as shown under the tile (e.g. "1.2 MB").
 */
public final class ImageItem {

    public final File file;
    public final String size;

    public ImageItem(File file, String size) {
        this.file = file;
        this.size = size;
    }
}
