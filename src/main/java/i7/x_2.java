/*
 * Adapts Gson's TypeAdapter so subclasses can work against p7.a_2 and p7.b_2. read and write pass
 * the stream straight through when it already is one of those types. Otherwise they wrap it in a
 * private forwarding class that sends each overridden call to the real stream. The wrappers keep
 * only the wrapped stream plus settings copied at construction, so a subclass's a and b see the
 * same tokens, path and output that Gson works with.
 */
package i7;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Abstract two-way adapter for values of type T; subclasses supply both reading and writing.
 * It is Gson's TypeAdapter under its shortened name: Gson reads a value through a and writes it
 * through b, with its own reader and writer seen as p7.a_2 / p7.b_2.
 */
public abstract class x_2<T> extends TypeAdapter<T> {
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

    @Override
    public T read(JsonReader in) {
        // When Gson's reader already is a p7.a_2, no wrapper is made and a reads that same object;
        // otherwise ReaderOver forwards to it.
        return a(in instanceof p7.a_2 ? (p7.a_2) in : new ReaderOver(in));
    }

    @Override
    public void write(JsonWriter out, T value) {
        // A null value reaches b unchanged, so subclasses must handle null themselves.
        b(out instanceof p7.b_2 ? (p7.b_2) out : new WriterOver(out), value);
    }

    /** A p7.a_2 that reads from another Gson reader (Gson's own, or its tree reader). */
    private static final class ReaderOver extends p7.a_2 {

        private final JsonReader in;

        ReaderOver(JsonReader in) {
            // The superclass constructor needs a Reader; the empty one given here holds no input,
            // and the overridden methods below read from in instead.
            super(new StringReader(""));
            this.in = in;
            // Leniency is copied once here, so a later change on either reader is not mirrored on
            // the other.
            setLenient(in.isLenient());
        }

        @Override
        public void beginArray() throws IOException {
            in.beginArray();
        }

        @Override
        public void endArray() throws IOException {
            in.endArray();
        }

        @Override
        public void beginObject() throws IOException {
            in.beginObject();
        }

        @Override
        public void endObject() throws IOException {
            in.endObject();
        }

        @Override
        public boolean hasNext() throws IOException {
            return in.hasNext();
        }

        @Override
        public JsonToken peek() throws IOException {
            // peek asks the wrapped reader, so a sees the next token at the same position Gson is
            // at.
            return in.peek();
        }

        @Override
        public String nextName() throws IOException {
            return in.nextName();
        }

        @Override
        public String nextString() throws IOException {
            return in.nextString();
        }

        @Override
        public boolean nextBoolean() throws IOException {
            return in.nextBoolean();
        }

        @Override
        public void nextNull() throws IOException {
            in.nextNull();
        }

        @Override
        public double nextDouble() throws IOException {
            return in.nextDouble();
        }

        @Override
        public long nextLong() throws IOException {
            return in.nextLong();
        }

        @Override
        public int nextInt() throws IOException {
            return in.nextInt();
        }

        @Override
        public void skipValue() throws IOException {
            in.skipValue();
        }

        @Override
        public void close() throws IOException {
            // Closing the wrapper closes the wrapped reader too, so a subclass that calls close
            // ends Gson's stream.
            in.close();
        }

        @Override
        public String getPath() {
            // The path comes from the wrapped reader, so error locations point into the real
            // document, for example $.items[2].
            return in.getPath();
        }

        @Override
        public String toString() {
            return in.toString();
        }
    }

    /** A p7.b_2 that writes to another Gson writer (Gson's own, or its tree writer). */
    private static final class WriterOver extends p7.b_2 {

        private final JsonWriter out;

        WriterOver(JsonWriter out) {
            // The StringWriter given to the superclass receives nothing from the overridden
            // methods below, which write to out instead.
            super(new StringWriter());
            this.out = out;
            // These settings are copied once so the wrapper's getters report the same values as
            // out; the writing itself follows out's own settings.
            setLenient(out.isLenient());
            setHtmlSafe(out.isHtmlSafe());
            setSerializeNulls(out.getSerializeNulls());
        }

        @Override
        public JsonWriter beginArray() throws IOException {
            out.beginArray();
            // Each builder method returns this wrapper, not out, so chained calls keep going
            // through the forwarding overrides.
            return this;
        }

        @Override
        public JsonWriter endArray() throws IOException {
            out.endArray();
            return this;
        }

        @Override
        public JsonWriter beginObject() throws IOException {
            out.beginObject();
            return this;
        }

        @Override
        public JsonWriter endObject() throws IOException {
            out.endObject();
            return this;
        }

        @Override
        public JsonWriter name(String name) throws IOException {
            out.name(name);
            return this;
        }

        @Override
        public JsonWriter value(String value) throws IOException {
            out.value(value);
            return this;
        }

        @Override
        public JsonWriter jsonValue(String value) throws IOException {
            // jsonValue hands the string to out as raw JSON text, so it must already be
            // well-formed.
            out.jsonValue(value);
            return this;
        }

        @Override
        public JsonWriter nullValue() throws IOException {
            out.nullValue();
            // out's own serialize-nulls setting decides whether a null object member is written or
            // dropped together with its name.
            return this;
        }

        @Override
        public JsonWriter value(boolean value) throws IOException {
            out.value(value);
            return this;
        }

        @Override
        public JsonWriter value(Boolean value) throws IOException {
            out.value(value);
            return this;
        }

        @Override
        public JsonWriter value(double value) throws IOException {
            out.value(value);
            return this;
        }

        @Override
        public JsonWriter value(long value) throws IOException {
            out.value(value);
            return this;
        }

        @Override
        public JsonWriter value(Number value) throws IOException {
            out.value(value);
            return this;
        }

        @Override
        public void flush() throws IOException {
            // flush and close reach out directly, so calling close from b also closes Gson's
            // writer.
            out.flush();
        }

        @Override
        public void close() throws IOException {
            out.close();
        }
    }
}
