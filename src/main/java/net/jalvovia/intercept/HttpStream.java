/*
 * Declares the per-request stream operations that CallServerInterceptor calls in order: write the
 * headers, flush if needed, create a body sink, finish the request, then report the content length
 * and open the response body.
 */
package net.jalvovia.intercept;

import c9.c0_2;
import c9.y_2;

import java.io.IOException;
import java.net.ProtocolException;

import m9.x_2;

public interface HttpStream {

     f9.e_2 connection();

     x_2 createRequestBody(y_2 request, long contentLength);

     void writeRequestHeaders(y_2 request) throws i9.a_2;

     void flushRequest() throws IOException;

     void finishRequest() throws IOException;

     c0_2.a_2 readResponseHeaders(boolean expectContinue) throws ProtocolException;

     long reportedContentLength(c0_2 response);

     m9.y_2 openResponseBody(c0_2 response) throws IOException;

    /**
     * Cancels this stream.
     */
     void cancel();
}
