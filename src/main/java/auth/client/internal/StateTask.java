package auth.client.internal;

/** A step of the connecting state, run under the manager's lock (see ServiceTask): execute. */
public abstract class StateTask extends ServiceTask {

    public StateTask(ConnectingState outer) {
        super(outer);
    }

    public abstract void execute();

    @Override
    public final void runGuarded() {
        execute();
    }

    @Override
    public final void runInThread() {
        execute();
    }
}
