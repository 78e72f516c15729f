package w2;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's ColorTemplate (stubs/, see README): a the "no colour" marker value,
 * a(hex) an opaque colour from "#rrggbb".
 */
public final class a_2 {

    /** ColorTemplate.COLOR_NONE. */
    public static final int a = 0x00112233;

    private a_2() {
    }

    /** ColorTemplate.rgb: the opaque colour of "#rrggbb". */
    public static int a(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
