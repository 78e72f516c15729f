package i7;

/**
 * Abstract two-way adapter for values of type T; subclasses supply both reading and writing.
 */
public abstract class x_2<T> {
    /**
     * Reads a value.
     *
     * @param in source to read from
     * @return value read
     */
    public abstract T a(p7.a_2 in);

    /**
     * Writes a value.
     *
     * @param out target to write to
     * @param val value to write
     */
    public abstract void b(p7.b_2 out, T val);
}
