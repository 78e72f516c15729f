package f7;

import java.io.File;

/**
 * Stand-in for FirebaseStorage under its shortened name (stubs/, see README): the bucket is a local
 * folder, named by the system property raldeto.storageDir (default: raldeto-storage under
 * java.io.tmpdir); a getInstance, c getReference.
 */
public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    protected b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    /** getReference(location): the object or folder at that path of the bucket. */
    public i_2 c(String location) {
        return new i_2(location);
    }

    /** The folder that holds the bucket's objects, as the setting names it now. */
    public static File root() {
        return new File(System.getProperty("raldeto.storageDir",
                new File(System.getProperty("java.io.tmpdir"), "raldeto-storage").getPath()));
    }
}
