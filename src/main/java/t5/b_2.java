package t5;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Material's MaterialAttributes under its shortened name: a is resolve. */
public final class b_2 {

    private b_2() {
    }

    /** The theme's value of attr, or null when the theme does not set it. */
    public static TypedValue a(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }
}
