package s3;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Play services' ClientSettings under its shortened name (stubs/, see README): the
 * scopes that a GoogleApiClient's clients require.
 */
public final class e_2 {

    public final Set<Scope> requiredScopes;

    public e_2(Set<Scope> requiredScopes) {
        this.requiredScopes = Collections.unmodifiableSet(new HashSet<>(requiredScopes));
    }
}
