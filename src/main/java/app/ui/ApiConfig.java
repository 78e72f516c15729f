/*
 * Holds the two server base URLs, a shared gson object built once in the static block, and
 * createRetrofit, which builds a new n9.u for baseUrl on each call. onServer lets the system
 * property raldeto.server move both URLs to another host while keeping their paths.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class ApiConfig {

    /**
     * Resolved once when the class loads, so setting raldeto.server after that changes neither
     * URL.
     */
    public static final String baseUrl = onServer("http://203.0.113.88:5656/SpringWebApi/rest/");
    public static final String legacyBaseUrl = onServer("http://203.0.113.87:8181/WebApi/");
    public static final i7.j_2 gson;

    static {
        c9.v_2.b_2 clientBuilder = new c9.v_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.t = d9.d.b(120L, unit);
        clientBuilder.s = d9.d.b(120L, unit);
        new c9.v_2(clientBuilder);
        i7.k_2 gsonBuilder = new i7.k_2();
        gsonBuilder.g = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        gson = gsonBuilder.a();
    }

    /**
     * Each call makes a new builder and c9.v_2, sets t and s from 60 seconds rather than the
     * static block's 120, and adds an o9.a_2 wrapping the shared gson.
     */
    public static n9.u createRetrofit() {
        n9.u.b_2 builder = new n9.u.b_2();
        builder.a(baseUrl);
        c9.v_2.b_2 clientBuilder = new c9.v_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.t = d9.d.b(60L, unit);
        clientBuilder.s = d9.d.b(60L, unit);
        builder.b = new c9.v_2(clientBuilder);
        i7.j_2 gson = ApiConfig.gson;
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        builder.d.add(new o9.a_2(gson));
        return builder.b();
    }

    /**
     * url with its scheme, host and port replaced by the system property raldeto.server (e.g.
     * http://127.0.0.1:PORT) when that is set; unset, url itself.
     */
    public static String onServer(String url) {
        String server = System.getProperty("raldeto.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
