package storage;

/**
 * Stand-in for FirebaseStorage under the name the self-reading V4 code uses (stubs/, see README):
 * the same bucket folder as f7.b_2; getReference gives a StorageNode.
 */
public final class StorageClient extends f7.b_2 {

    private static final StorageClient INSTANCE = new StorageClient();

    private StorageClient() {
    }

    public static StorageClient getInstance() {
        return INSTANCE;
    }

    public StorageNode getReference(String location) {
        return new StorageNode(location);
    }
}
