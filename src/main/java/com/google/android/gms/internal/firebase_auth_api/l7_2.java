package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Cipher factory: e is the shared instance, a(transformation) a new Cipher of the platform's
 * providers.
 */
public final class l7_2 {

    public static final l7_2 e = new l7_2();

    public Cipher a(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
