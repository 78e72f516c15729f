package l4;

import app.location.LocationListenerStub;

/**
 * Stand-in for Play services location's LocationListener transport under its shortened name
 * (stubs/, see README): the binder side of a LocationListener registration. The tree's stub of
 * this interface has no delivery of its own (its body was stripped).
 */
public final class n_2 extends LocationListenerStub {
}
