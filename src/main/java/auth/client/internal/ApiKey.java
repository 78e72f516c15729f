package auth.client.internal;

import java.util.Objects;

import api.Api;

/** The key of an API with its options: equal for the same API and equal options. */
public final class ApiKey<O> {

    public final Api<O> api;

    public final O options;

    public ApiKey(Api<O> api, O options) {
        this.api = api;
        this.options = options;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ApiKey)) {
            return false;
        }
        ApiKey<?> key = (ApiKey<?>) other;
        return api.api == key.api.api && Objects.equals(options, key.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(api.api), options);
    }
}
