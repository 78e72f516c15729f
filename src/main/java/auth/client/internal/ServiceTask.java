/*
 * Runnable base whose run behaviour depends on the constructor used. Built from a ConnectingState,
 * it runs runGuarded under that state's lock. It skips the call if the thread was interrupted and
 * posts any RuntimeException to the manager's handler as message 2. Built from a format string, it
 * renames the current thread to the formatted text for the duration of runInThread and restores
 * the old name afterwards.
 */
package auth.client.internal;

import android.os.Handler;

import util.Strings;

public abstract class ServiceTask implements Runnable {
    /**
     * The int is ignored; this constructor just delegates to the ConnectingState one.
     */
    public ServiceTask(ConnectingState connectingState, int i) {
        this(connectingState);
    }

    // 0: runs under the connecting state's lock; 1: runs with the thread renamed to the payload.
    public int phase;
    public final Object payload;

    public abstract void runInThread();

    public abstract void runGuarded();

    public ServiceTask(String str, Object[] objArr) {
        this.phase = 1;
        this.payload = Strings.format(str, objArr);
    }

    public ServiceTask(ConnectingState connectingState) {
        this.phase = 0;
        this.payload = connectingState;
    }

    @Override
    public final void run() {
        int i = this.phase;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ConnectingState connectingState = (ConnectingState) obj;
                connectingState.lock.lock();
                try {
                    // Thread.interrupted also clears the thread's interrupt flag.
                    if (!Thread.interrupted()) {
                        runGuarded();
                    }
                } catch (RuntimeException e) {
                    Handler handler = ((ConnectingState) obj).manager.handler;
                    handler.sendMessage(handler.obtainMessage(2, e));
                } finally {
                    connectingState.lock.unlock();
                }
                return;
            default:
                String name = Thread.currentThread().getName();
                Thread.currentThread().setName((String) obj);
                try {
                    runInThread();
                    return;
                } finally {
                    Thread.currentThread().setName(name);
                }
        }
    }
}
