package c9;

import java.io.IOException;

import net.jalvovia.intercept.RealInterceptorChain;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp's Interceptor under its shortened name: a intercepts a call on the real chain (seen as
 * net.jalvovia.intercept.RealInterceptorChain), so OkHttp's chain runs it as any interceptor.
 */
public interface s_2 extends Interceptor {

    c0_2 a(RealInterceptorChain chain) throws IOException;

    @Override
    default Response intercept(Chain chain) throws IOException {
        return a(new RealInterceptorChain((okhttp3.internal.http.RealInterceptorChain) chain)).response;
    }
}
