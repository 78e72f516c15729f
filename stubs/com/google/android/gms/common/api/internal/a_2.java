package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Play services' BaseImplementation.ApiMethodImpl under its shortened name (stubs/,
 * see README): an API call of client type A whose result is R, handed to a GoogleApiClient's
 * connection state. The stand-in's APIs make no such calls.
 */
public abstract class a_2<R extends Result, A> {
}
