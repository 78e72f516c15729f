package upload;

/**
 * Stand-in for Firebase Storage's StorageTask under the name the upload code uses (stubs/, see
 * README); ProgressEvent is the base of its snapshots.
 */
public abstract class ProgressSource<ResultT extends ProgressSource.ProgressEvent> extends f7.p_2<ResultT> {

    /** StorageTask.SnapshotBase. */
    public interface ProgressEvent extends f7.p_2.a_2 {
    }
}
