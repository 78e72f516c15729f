package app.location;

/**
 * The key of a location registration (Play services' ListenerKey, r3.i_2.a_2): equal for the same
 * listener under the same tag.
 */
public final class RequestKey extends r3.i_2.a_2<Object> {

    public RequestKey(Object listener, String tag) {
        super(listener, tag);
    }
}
