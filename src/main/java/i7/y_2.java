package i7;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

import reflect.ReflectionAccessor;

/**
 * Interface for creating {@code x_2} instances per type. It is Gson's TypeAdapterFactory under its
 * shortened name: Gson's create asks a, with the Gson and the type seen as j_2 / o7.a_2.
 */
public interface y_2 extends TypeAdapterFactory {
    /**
     * Creates an adapter for the given type token.
     *
     * @param serializer    the serializer
     * @param typeToken     the type token of the type to be adapted
     */
    <T> x_2<T> a(j_2 serializer, o7.a_2<T> typeToken);

    @Override
    default <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return a(new j_2(gson), Token.of(type));
    }

    /**
     * An o7.a_2 for a type known only at run time. TypeToken takes its type from the subclass's
     * declaration or from a constructor that only Gson can call, so Gson's type, raw type and hash
     * are copied into the token's own fields (made accessible by reflect.ReflectionAccessor).
     */
    final class Token<T> extends o7.a_2<T> {

        private Token() {
        }

        @SuppressWarnings("unchecked")
        static <T> o7.a_2<T> of(TypeToken<T> type) {
            if (type instanceof o7.a_2) {
                return (o7.a_2<T>) type;
            }
            Token<T> token = new Token<>();
            set(token, "type", type.getType());
            set(token, "rawType", type.getRawType());
            set(token, "hashCode", type.hashCode());
            return token;
        }

        private static void set(TypeToken<?> token, String name, Object value) {
            try {
                Field field = TypeToken.class.getDeclaredField(name);
                ReflectionAccessor.IMPL.makeAccessible(field);
                field.set(token, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("TypeToken." + name, e);
            }
        }
    }
}
