package api;

/**
 * Stand-in for Play services' Api under its readable name (stubs/, see README): the stand-in API
 * (q3.a_2) it names, and Client, the connection of one API, which connects, disconnects and says
 * whether it is connected.
 */
public final class Api<O> {

    public final q3.a_2<O> api;

    public Api(q3.a_2<O> api) {
        this.api = api;
    }

    /** Client: the connection of one API. */
    public interface Client extends q3.a_2.e_2 {
        void connect();

        void disconnect();

        boolean isConnected();
    }
}
