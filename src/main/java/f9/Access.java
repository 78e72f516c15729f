/*
 * Finds the non-public members of OkHttp's exchange, transmitter and connection once, by
 * reflection, and opens them so the f9 wrappers can read fields, call methods and build the body
 * sink and source through get, invoke and create. Every lookup runs in the static initializers, so
 * a missing member makes the class fail to initialize on first use instead of failing on a later
 * call.
 */
package f9;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.Transmitter;
import okio.Sink;
import okio.Source;

/**
 * The package-private members of OkHttp's connection internals that the shortened f9 classes stand
 * for (the R8 build inlined them into its callers): the exchange's transmitter, listener and codec,
 * its failure tracking and body sink / source, the transmitter's exchangeMessageDone and the
 * connection's HTTP/2 connection.
 */
final class Access {

    static final Field EXCHANGE_TRANSMITTER = field(Exchange.class, "transmitter");
    static final Field EXCHANGE_EVENT_LISTENER = field(Exchange.class, "eventListener");
    static final Field EXCHANGE_CODEC = field(Exchange.class, "codec");
    static final Field CONNECTION_HTTP2 = field(RealConnection.class, "http2Connection");
    static final Method TRACK_FAILURE = method(Exchange.class, "trackFailure", IOException.class);
    static final Method EXCHANGE_MESSAGE_DONE = method(Transmitter.class, "exchangeMessageDone",
            Exchange.class, boolean.class, boolean.class, IOException.class);
    /**
     * The body sink and source classes are nested and not public, so they are loaded by binary
     * name (with $) through Class.forName instead of by class literal.
     */
    static final Constructor<?> REQUEST_BODY_SINK = constructor(
            "okhttp3.internal.connection.Exchange$RequestBodySink", Exchange.class, Sink.class, long.class);
    static final Constructor<?> RESPONSE_BODY_SOURCE = constructor(
            "okhttp3.internal.connection.Exchange$ResponseBodySource", Exchange.class, Source.class, long.class);

    private Access() {
    }

    static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the method's result, boxed, or null for a void method. Method.invoke unboxes
     * primitive arguments such as the two booleans of exchangeMessageDone.
     */
    static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        }
    }

    /**
     * InvocationTargetException is a ReflectiveOperationException, so this one catch covers lookup
     * and constructor failures alike. Only a constructor's own exception is unwrapped to its
     * cause.
     */
    static Object create(Constructor<?> constructor, Object... args) {
        try {
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw unchecked(e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    /**
     * Unchecked throwables are thrown here and keep their type. Only a checked one is returned,
     * wrapped, for the caller to throw. For example, an IOException from trackFailure reaches the
     * caller as an IllegalStateException with that IOException as its cause.
     */
    private static RuntimeException unchecked(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new IllegalStateException(t);
    }

    private static Field field(Class<?> owner, String name) {
        try {
            return accessible(owner.getDeclaredField(name));
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method method(Class<?> owner, String name, Class<?>... parameters) {
        try {
            return accessible(owner.getDeclaredMethod(name, parameters));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Constructor<?> constructor(String owner, Class<?>... parameters) {
        try {
            return accessible(Class.forName(owner).getDeclaredConstructor(parameters));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns off Java's access checks for this member. Without this step, get, invoke and
     * newInstance would throw IllegalAccessException on the non-public members.
     */
    private static <T extends AccessibleObject> T accessible(T member) {
        member.setAccessible(true);
        return member;
    }
}
