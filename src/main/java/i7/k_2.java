package i7;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * GsonBuilder under its shortened name: g is the date pattern, a() builds the Gson. The Gson it
 * builds names each field by its j7.b_2 annotation (the shortened {@code @SerializedName}).
 */
public class k_2 {

    /** The date pattern (setDateFormat); null keeps Gson's default. */
    public String g;

    /** create(): the Gson with this builder's settings. */
    public j_2 a() {
        return new j_2(create(g));
    }

    static Gson create(String datePattern) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(SERIALIZED_NAMES);
        if (datePattern != null) {
            builder.setDateFormat(datePattern);
        }
        return builder.create();
    }

    private static final FieldNamingStrategy SERIALIZED_NAMES = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            j7.b_2 name = f.getAnnotation(j7.b_2.class);
            return name != null ? name.value() : f.getName();
        }
    };
}
