/*
 * Carries out the network exchange for one call through the HttpStream held by chain.exchange. It
 * writes the request headers, writes the body when HttpMethod permits one and request.d_3 is set,
 * and finishes the request. It then reads the response headers and wraps the stream's response
 * body in RealResponseBody. An Expect: 100-continue request flushes its headers first and may
 * reuse headers read at that point, and one interim 100 reply is read past. Each IOException from
 * the stream goes to streamAllocation.c and is then rethrown.
 */
package net.jalvovia.intercept;

import c9.c0_2;
import c9.e0_2;
import c9.n_2;
import c9.s_2;
import c9.y_2;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

import m9.q_2;
import m9.t_2;
import m9.x_2;
import okhttp3.internal.http.HttpMethod;

public final class CallServerInterceptor implements s_2 {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public c0_2 a(RealInterceptorChain chain) throws IOException {
        // Needs an exchange already attached to the chain; without one it fails before any I/O.
        f9.c_2 streamAllocation = chain.exchange;
        if (streamAllocation == null) {
            throw new IllegalStateException();
        }
        HttpStream httpCodec = streamAllocation.d;
        n_2 eventListener = streamAllocation.b;
        y_2 request = chain.request;

        // Taken before the headers go out and stored in field k, so the span up to field l covers
        // writing the request and waiting for the reply.
        long sentRequestMillis = System.currentTimeMillis();

        try {
            eventListener.getClass();
            // Write the request headers
            httpCodec.writeRequestHeaders(request);
        } catch (IOException e) {
            eventListener.getClass();
            streamAllocation.c(e);
            throw e;
        }
        c0_2.a_2 requestHeader = null;
        boolean responseHeadersStarted = false;
        f9.j_2 transmitter = streamAllocation.a;
        if (HttpMethod.permitsRequestBody(request.b) && request.d_3 != null) {

            // The value is compared ignoring case. The headers are flushed so the server can
            // answer the expectation before any body is sent.
            if ("100-continue".equalsIgnoreCase(request.a("Expect"))) {
                try {
                    httpCodec.flushRequest();
                } catch (IOException e) {
                    eventListener.getClass();
                    streamAllocation.c(e);
                    throw e;
                }
                eventListener.getClass();
                responseHeadersStarted = true;
                requestHeader = streamAllocation.b(true);
            }

            // requestHeader is also null when there is no Expect header, so the body is written in
            // that case as well.
            if (requestHeader == null) {
                // Write the request body if the "Expect: 100-continue" expectation was met.
                streamAllocation.e = false;


                //write request body
                long contentLength = request.d_3.a();
                eventListener.getClass();

                x_2 bodySink = httpCodec.createRequestBody(request, contentLength);

                f9.c_2.a_2 countingSink = streamAllocation.new a_2(bodySink, contentLength);

                Logger logger = q_2.a;
                m9.s_2 bufferedSink = new m9.s_2(countingSink);

                // The body writes itself into a buffered wrapper around the stream's sink, and
                // that wrapper is closed before finishRequest runs.
                request.d_3.c(bufferedSink);

                bufferedSink.close();

            } else {
                transmitter.c(streamAllocation, true, false, null);
                if (streamAllocation.a().h == null) {
                    httpCodec.connection().h();
                }
            }
        } else {
            transmitter.c(streamAllocation, true, false, null);
        }

        try {
            httpCodec.finishRequest();
        } catch (IOException e) {
            eventListener.getClass();
            streamAllocation.c(e);
            throw e;
        }

        if (!responseHeadersStarted) {
            eventListener.getClass();
        }

        // Headers already read in the 100-continue step are reused rather than read a second time.
        if (requestHeader == null) {
            // Read the response headers.
            requestHeader = streamAllocation.b(false);
        }

        requestHeader.a = request;
        requestHeader.e = streamAllocation.a().f;
        requestHeader.k = sentRequestMillis;
        requestHeader.l = System.currentTimeMillis();
        c0_2 response = requestHeader.a();
        int code = response.p;
        // Only one interim 100 reply is skipped: the next headers read are used whatever their
        // code.
        if (code == 100) {
            requestHeader = streamAllocation.b(false);
            requestHeader.a = request;
            requestHeader.e = streamAllocation.a().f;
            requestHeader.k = sentRequestMillis;
            requestHeader.l = System.currentTimeMillis();
            response = requestHeader.a();
            code = response.p;
        }

        eventListener.getClass();

        c0_2.a_2 response2;
        // A 101 reply on a WebSocket call leaves the stream's body unopened and gives the response
        // d9.d.d as its body.
        if (forWebSocket && code == 101) {
            response2= new c0_2.a_2(response);
            response2.g = d9.d.d;
        } else {
            response2 = new c0_2.a_2(response);

            try {
                String contentType = response.p("Content-Type");
                long contentLength = httpCodec.reportedContentLength(response);
                m9.y_2 source = httpCodec.openResponseBody(response);
                f9.c_2.b_2 countingSource = streamAllocation.new b_2
                        (source, contentLength);

                Logger logger = q_2.a;
                t_2 bufferedSource = new t_2(countingSource);
                response2.g = new RealResponseBody(contentType, contentLength, bufferedSource);
            } catch (IOException ioe) {
                streamAllocation.c(ioe);
                throw ioe;
            }

        }

        c0_2 result = response2.a();
        if ("close".equalsIgnoreCase(result.n.a("Connection"))
                || "close".equalsIgnoreCase(result.p("Connection"))) {
            httpCodec.connection().h();
        }
        // Only a positive length fails. A 204 whose body reports 12 throws "HTTP 204 had non-zero
        // Content-Length: 12", while zero or a negative length passes.
        if ((code == 204 || code == 205)) {
            e0_2 responseBody = result.t;
            if (responseBody.p() > 0) {
                throw new ProtocolException(
                        "HTTP " + code + " had non-zero Content-Length: " + responseBody.p());
            }
        }
        return result;
    }
}
