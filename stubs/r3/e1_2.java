package r3;

/**
 * Stand-in for a GoogleApiClient's connection state under its shortened name (stubs/, see README):
 * d is isConnected.
 */
public final class e1_2 {

    private final boolean connected;

    public e1_2(boolean connected) {
        this.connected = connected;
    }

    public boolean d() {
        return connected;
    }
}
