package f9;

import java.io.IOException;

import okhttp3.internal.connection.Transmitter;

/** OkHttp's Transmitter under its shortened name, over the real one: c is exchangeMessageDone. */
public final class j_2 {

    public final Transmitter transmitter;

    public j_2(Transmitter transmitter) {
        this.transmitter = transmitter;
    }

    /** The exchange's request and / or response is done (releasing the connection once both are). */
    public IOException c(c_2 exchange, boolean requestDone, boolean responseDone, IOException e) {
        return (IOException) Access.invoke(Access.EXCHANGE_MESSAGE_DONE, transmitter, exchange.exchange,
                requestDone, responseDone, e);
    }
}
