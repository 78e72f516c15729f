package net.jalvovia.intercept;

import c9.y_2;

/**
 * OkHttp's RealInterceptorChain as CallServerInterceptor reads it, over the real chain: exchange
 * is the chain's exchange (null before ConnectInterceptor has made one), request its request.
 */
public final class RealInterceptorChain {

    public final okhttp3.internal.http.RealInterceptorChain chain;

    public final f9.c_2 exchange;

    public final y_2 request;

    public RealInterceptorChain(okhttp3.internal.http.RealInterceptorChain chain) {
        this.chain = chain;
        okhttp3.internal.connection.Exchange real;
        try {
            real = chain.exchange();
        } catch (IllegalStateException noExchange) {
            real = null;
        }
        this.exchange = real == null ? null : new f9.c_2(real);
        this.request = new y_2(chain.request());
    }
}
