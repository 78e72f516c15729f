package common;

/**
 * A code and its name, as the server sends districts, circles, EROs, sections and complaint
 * categories (also used for label/value rows).
 */
public final class District {

    public String code;
    public String name;

    public District(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
