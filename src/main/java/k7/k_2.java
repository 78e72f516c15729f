package k7;

import com.google.gson.internal.JavaVersion;

/** Gson's JavaVersion under its shortened name: a is the major Java version (8, 9, 17, ...). */
public final class k_2 {

    public static final int a = JavaVersion.getMajorJavaVersion();

    private k_2() {
    }
}
