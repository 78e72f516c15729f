/*
 * Builds REST clients that talk JSON to one fixed base URL, which is passed through
 * ApiConfig.onServer. The static block creates a single serializer once, and every client built
 * later reuses it as its body converter. Each call to getInstance or buildRetrofit makes a new
 * HTTP client with 60-second read and write timeouts and a new REST client. Callers that want one
 * shared instance must cache the result themselves.
 */
package app.ui;

import converter.JsonConverterFactory;

import http.HttpClient;

import java.util.concurrent.TimeUnit;

import rest.RestClient;

import serial.adapters.JsonSerializer;
import serial.adapters.JsonSerializerBuilder;

import timing.Durations;

public final class ApiClient {
    public static final String BASE_URL = ApiConfig.onServer("https://"+"203.0.113.10:5656"+"/NPFDAS/ep/pdms/");

    public static final JsonSerializer GSON;

    static {
        HttpClient.Builder b = new HttpClient.Builder();
        b.readTimeout = Durations.toMillis(120L, TimeUnit.SECONDS);
        b.writeTimeout = Durations.toMillis(120L, TimeUnit.SECONDS);
        new HttpClient(b);

        JsonSerializerBuilder gsonBuilder = new JsonSerializerBuilder();
        // Dates are read and written as an abbreviated month name, a two-digit day and a
        // four-digit year, separated as in the pattern.
        gsonBuilder.datePattern = "MMM dd, yyyy";
        GSON = gsonBuilder.create();
    }

    /** The client of the OTP server (built afresh, as ApiConfig.createRetrofit does). */
    public static RestClient getInstance() {
        return buildRetrofit();
    }

    public static RestClient buildRetrofit() {
        RestClient.Builder retrofitBuilder = new RestClient.Builder();
        retrofitBuilder.baseUrl(BASE_URL);

        HttpClient.Builder b = new HttpClient.Builder();
        b.readTimeout = Durations.toMillis(60L, TimeUnit.SECONDS);
        b.writeTimeout = Durations.toMillis(60L, TimeUnit.SECONDS);

        retrofitBuilder.client = new HttpClient(b);
        JsonSerializer gson = GSON;
        // The converter factory needs a serializer, so a null GSON fails at once with a
        // NullPointerException instead of producing a client that cannot convert bodies.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            JsonConverterFactory convertFactory = new JsonConverterFactory(gson);
            retrofitBuilder.converterFactories.add(convertFactory);
        }

        return retrofitBuilder.build();
    }
}
