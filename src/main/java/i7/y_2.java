package i7;

/**
 * Interface for creating {@code x_2} instances per type.
 */
public interface y_2 {
    /**
     * Creates an adapter for the given type token.
     *
     * @param serializer    the serializer
     * @param typeToken     the type token of the type to be adapted
     */
    <T> x_2<T> a(j_2 serializer, o7.a_2<T> typeToken);
}
