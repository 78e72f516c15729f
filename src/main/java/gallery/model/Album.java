package gallery.model;

import java.io.Serializable;

/**
 * One MediaStore image bucket (a folder of photos): its bucket id, display name and the path of
 * its newest image, shown as the album's cover. Passed to ViewBucketActivity as the "tile" extra.
 */
public final class Album implements Serializable {

    public final String id;
    public final String name;
    public final String path;

    public Album(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }
}
