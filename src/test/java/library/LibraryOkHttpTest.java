/*
 * Builds OkHttp's interceptor chain by hand so that the CallServerInterceptor from
 * net.jalvovia.intercept is the last link, and sends a request to the server that
 * BackendServer.start brings up. A Transmitter is created and started for the call before the
 * chain runs, and RealInterceptorChain starts at index 0 with no exchange. A network interceptor
 * records the Host header of each request it sees, which shows how often the request passed the
 * network stage.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import net.jalvovia.intercept.CallServerInterceptor;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.ConnectInterceptor;
import okhttp3.internal.connection.Transmitter;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RetryAndFollowUpInterceptor;
import standin.IdTokens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The tree's CallServerInterceptor on OkHttp's own chain: in the place of OkHttp's
 * CallServerInterceptor, after retry, bridge, connect and the client's network interceptors, it
 * carries a request to the backend stand-in and reads its answer.
 */
public class LibraryOkHttpTest {

    @Test
    public void carriesRequestToBackendAndBack() throws Exception {
        // start returns the base URL that the endpoint path is appended to.
        String server = BackendServer.start();
        List<String> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    seen.add(chain.request().header("Host"));
                    return chain.proceed(chain.request());
                })
                .build();
        // Backend.api reads this token from the body's token field, and a token that verifies
        // keeps the reply from being the session-expired answer with success false.
        String token = IdTokens.issue("uid-1", "consumer@example.com");
        Request request = new Request.Builder()
                .url(server + "/SpringWebApi/rest/api/getComplaintType")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"token\":\"" + token + "\"}"))
                .build();
        Call call = client.newCall(request);
        Transmitter transmitter = new Transmitter(client, call);
        // A Transmitter is made and started for the call first, mirroring the steps OkHttp takes
        // before it runs a call's chain, since the chain below is given this transmitter.
        transmitter.callStart();
        // The order is retry, bridge, connect, the client's network interceptors, then the
        // call-server link. That link must be last because it writes the request and reads the
        // response instead of calling proceed.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new RetryAndFollowUpInterceptor(client));
        interceptors.add(new BridgeInterceptor(client.cookieJar()));
        interceptors.add(new ConnectInterceptor(client));
        interceptors.addAll(client.networkInterceptors());
        interceptors.add(new CallServerInterceptor(false));
        // Index 0 and a null exchange start the chain at its first interceptor, and the three
        // timeouts are taken from the client.
        Response response = new RealInterceptorChain(interceptors, transmitter, null, 0, request, call,
                client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis())
                .proceed(request);

        assertEquals(200, response.code());
        // One recorded Host header means the network stage ran exactly once, with no retry or
        // follow-up.
        assertEquals(1, seen.size());
        assertNotNull(response.header("Content-Type"));
        String body = response.body().string();
        // Backend.api wraps every reply in a one-element JSON array, so the body starts with [,
        // and getComplaintType answers with success true; the body is the failure message if this
        // check fails.
        assertTrue(body, body.startsWith("[") && body.contains("\"success\":true"));
        // The response must not be received before the request was sent.
        assertTrue(response.receivedResponseAtMillis() >= response.sentRequestAtMillis());
    }
}
