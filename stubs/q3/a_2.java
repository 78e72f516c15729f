package q3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play services' Api under its shortened name (stubs/, see README): an API that a
 * GoogleApiClient can be built with. a builds its client, which the client finds again under key.
 * Nested: d BaseClientBuilder (a getImpliedScopes), a_3 AbstractClientBuilder (b buildClient),
 * c_2 ApiOptions (c_3 NoOptions), e_2 Client, g_2 ClientKey.
 */
public final class a_2<O> {

    public final a_3<?, O> a;

    public final g_2<?> key;

    public final String name;

    public <C extends e_2> a_2(String name, a_3<C, O> builder, g_2<C> key) {
        this.name = name;
        this.a = builder;
        this.key = key;
    }

    /** BaseClientBuilder: a(options) gives the scopes that the API implies. */
    public abstract static class d<C extends e_2, O> {
        public List<Scope> a(O options) {
            return Collections.emptyList();
        }
    }

    /** AbstractClientBuilder: b builds the API's client. */
    public abstract static class a_3<C extends e_2, O> extends d<C, O> {
        public abstract C b(Context context, Looper looper, s3.e_2 clientSettings, O options,
                            q3.d.b_2 connectionCallbacks, q3.d.c_2 connectionFailedListener);
    }

    /** ApiOptions. */
    public interface c_2 {
        /** NoOptions. */
        final class c_3 implements c_2 {
            private c_3() {
            }
        }
    }

    /** Client: the connection of one API. */
    public interface e_2 {
    }

    /** ClientKey: finds an API's client in a GoogleApiClient. */
    public static final class g_2<C extends e_2> {
    }
}
