/*
 * Gives n9.u and its builder readable member names. Builder.build copies the base URL, client and
 * converter factories into n9.u.b_2 and wraps the Retrofit that it builds.
 */
package rest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Converter;

/** The readable name of n9.u (Retrofit), with its Builder's members under their own names. */
public class RestClient extends n9.u {

    RestClient(n9.u retrofit) {
        super(retrofit.retrofit);
    }

    /** Retrofit.Builder. */
    public static class Builder {

        private String baseUrl;

        public http.HttpClient client;

        public final List<Converter.Factory> converterFactories = new ArrayList<>();

        public Builder baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public RestClient build() {
            n9.u.b_2 builder = new n9.u.b_2();
            builder.a(baseUrl);
            // A null client is allowed, because n9.u.b_2.b() then leaves the Retrofit's client
            // unset.
            builder.b = client;
            builder.d.addAll(converterFactories);
            return new RestClient(builder.b());
        }
    }
}
