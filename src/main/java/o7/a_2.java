package o7;

import com.google.gson.reflect.TypeToken;

/** Gson's TypeToken under its shortened name (handed to i7.y_2 factories); subclass it to capture T. */
public abstract class a_2<T> extends TypeToken<T> {
    protected a_2() {
    }
}
