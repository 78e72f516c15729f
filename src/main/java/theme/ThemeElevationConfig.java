/*
 * Reads the elevation overlay switch, the overlay colour, the surface colour and the screen
 * density from a context once, at construction, into final fields.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import in.raldeto.raldeto.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeElevationConfig {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public ThemeElevationConfig(Context context) {
        TypedValue value = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // True only if the attribute resolves to a boolean (type 18 is
        // TypedValue.TYPE_INT_BOOLEAN) whose data is non-zero; an unresolved attribute gives
        // false, and unresolved colours below give 0.
        this.overlayEnabled = value != null && value.type == 18 && value.data != 0;
        value = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        this.overlayColor = value != null ? value.data : 0;
        value = MaterialAttributes.resolve(context, R.attr.colorSurface);
        this.surfaceColor = value != null ? value.data : 0;
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
