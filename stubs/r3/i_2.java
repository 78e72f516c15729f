package r3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for Play services' ListenerHolder under its shortened name (stubs/, see README): a
 * listener and its key c (a_2, ListenerKey: the listener and a tag), with a the handler of the
 * listener's looper: a message 1 whose object is a notifier (b_2) hands it the listener there.
 */
public final class i_2<L> {

    public final L listener;

    public final a_2<L> c;

    public final Handler a;

    public i_2(L listener, Looper looper, String tag) {
        this.listener = listener;
        this.c = new a_2<>(listener, tag);
        this.a = new Handler(looper) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    ((b_2<L>) message.obj).a(i_2.this.listener);
                }
            }
        };
    }

    /** Notifier: a hands the listener what it is told. */
    public interface b_2<L> {
        void a(L listener);
    }

    /** ListenerKey: equal for the same listener under the same tag. */
    public static class a_2<L> {

        private final L listener;

        private final String tag;

        public a_2(L listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof a_2)) {
                return false;
            }
            a_2<?> key = (a_2<?>) other;
            return listener == key.listener && tag.equals(key.tag);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + tag.hashCode();
        }
    }
}
