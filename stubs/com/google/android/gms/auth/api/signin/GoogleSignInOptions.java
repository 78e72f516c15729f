package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google sign-in's GoogleSignInOptions (stubs/, see README), with its shortened
 * members: B DEFAULT_SIGN_IN; x, y, z, A the email, openid, games-lite and games scopes; o scopes,
 * p account, q ID token requested, r server auth code requested, s force code for refresh token,
 * t server client id, u hosted domain, v extensions, w log session id; I maps the extensions.
 */
public final class GoogleSignInOptions {

    public static final Scope x = new Scope("email");

    public static final Scope y = new Scope("openid");

    public static final Scope z = new Scope("https://www.googleapis.com/auth/games_lite");

    public static final Scope A = new Scope("https://www.googleapis.com/auth/games");

    /** DEFAULT_SIGN_IN: the account id and basic profile. */
    public static final GoogleSignInOptions B = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(y, new Scope("profile"))), null, false, false, false,
            null, null, new HashMap<>(), null);

    public final ArrayList<Scope> o;

    public final Account p;

    public final boolean q;

    public final boolean r;

    public final boolean s;

    public final String t;

    public final String u;

    public final ArrayList<Object> v;

    public final String w;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, Object> extensions,
                               String logSessionId) {
        this.o = scopes;
        this.p = account;
        this.q = idTokenRequested;
        this.r = serverAuthCodeRequested;
        this.s = forceCodeForRefreshToken;
        this.t = serverClientId;
        this.u = hostedDomain;
        this.v = new ArrayList<>(extensions.values());
        this.w = logSessionId;
    }

    /** The extensions by position. */
    public static HashMap<Integer, Object> I(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (Object extension : extensions) {
                map.put(map.size(), extension);
            }
        }
        return map;
    }
}
