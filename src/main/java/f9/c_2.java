package f9;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ProtocolException;

import c9.c0_2;
import c9.y_2;
import net.jalvovia.intercept.HttpStream;
import okhttp3.EventListener;
import okhttp3.Response;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.Transmitter;
import okhttp3.internal.http.ExchangeCodec;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Sink;
import okio.Source;

/**
 * OkHttp's Exchange under its shortened name, over the real exchange of a call: a its transmitter,
 * b its event listener, d its codec (as an HttpStream), e whether it is duplex; a() its connection,
 * b(expectContinue) readResponseHeaders, c(e) trackFailure. a_2 / b_2 are its request-body sink and
 * response-body source, which count the bytes and tell the exchange when the body is done.
 */
public final class c_2 {

    public final Exchange exchange;

    public final j_2 a;

    public final c9.n_2 b;

    public final HttpStream d;

    /** Only createRequestBody(request, true) makes an exchange duplex; the real flag is its own. */
    public boolean e;

    public c_2(Exchange exchange) {
        this.exchange = exchange;
        this.a = new j_2((Transmitter) Access.get(Access.EXCHANGE_TRANSMITTER, exchange));
        this.b = new c9.n_2((EventListener) Access.get(Access.EXCHANGE_EVENT_LISTENER, exchange));
        this.d = new Codec((ExchangeCodec) Access.get(Access.EXCHANGE_CODEC, exchange));
        this.e = exchange.isDuplex();
    }

    /** connection() */
    public e_2 a() {
        return new e_2(exchange.connection());
    }

    /** readResponseHeaders: null when the server answered 100-continue with nothing final yet. */
    public c0_2.a_2 b(boolean expectContinue) throws IOException {
        Response.Builder builder = exchange.readResponseHeaders(expectContinue);
        return builder == null ? null : new c0_2.a_2(builder);
    }

    /** trackFailure: the codec's own exception when HttpStream wrapped it. */
    public void c(IOException e) {
        Access.invoke(Access.TRACK_FAILURE, exchange,
                e instanceof i9.a_2 && e.getCause() instanceof IOException ? e.getCause() : e);
    }

    /** The exchange's RequestBodySink over a codec's request-body sink. */
    public final class a_2 extends ForwardingSink {

        public a_2(Sink sink, long contentLength) {
            super((Sink) Access.create(Access.REQUEST_BODY_SINK, c_2.this.exchange, sink, contentLength));
        }
    }

    /** The exchange's ResponseBodySource over a codec's response-body source. */
    public final class b_2 extends ForwardingSource {

        public b_2(Source source, long contentLength) {
            super((Source) Access.create(Access.RESPONSE_BODY_SOURCE, c_2.this.exchange, source, contentLength));
        }
    }

    /** The exchange's codec (the real ExchangeCodec) as an HttpStream. */
    private static final class Codec implements HttpStream {

        private final ExchangeCodec codec;

        Codec(ExchangeCodec codec) {
            this.codec = codec;
        }

        @Override
        public e_2 connection() {
            return new e_2(codec.connection());
        }

        @Override
        public m9.x_2 createRequestBody(y_2 request, long contentLength) {
            try {
                return new SinkOver(codec.createRequestBody(request.request, contentLength));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void writeRequestHeaders(y_2 request) throws i9.a_2 {
            try {
                codec.writeRequestHeaders(request.request);
            } catch (IOException e) {
                throw new i9.a_2(e);
            }
        }

        @Override
        public void flushRequest() throws IOException {
            codec.flushRequest();
        }

        @Override
        public void finishRequest() throws IOException {
            codec.finishRequest();
        }

        @Override
        public c0_2.a_2 readResponseHeaders(boolean expectContinue) throws ProtocolException {
            try {
                Response.Builder builder = codec.readResponseHeaders(expectContinue);
                return builder == null ? null : new c0_2.a_2(builder);
            } catch (ProtocolException e) {
                throw e;
            } catch (IOException e) {
                ProtocolException failure = new ProtocolException(e.getMessage());
                failure.initCause(e);
                throw failure;
            }
        }

        @Override
        public long reportedContentLength(c0_2 response) {
            try {
                return codec.reportedContentLength(response.response);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public m9.y_2 openResponseBody(c0_2 response) throws IOException {
            return new SourceOver(codec.openResponseBodySource(response.response));
        }

        @Override
        public void cancel() {
            codec.cancel();
        }
    }

    private static final class SinkOver extends ForwardingSink implements m9.x_2 {

        SinkOver(Sink sink) {
            super(sink);
        }
    }

    private static final class SourceOver extends ForwardingSource implements m9.y_2 {

        SourceOver(Source source) {
            super(source);
        }
    }
}
