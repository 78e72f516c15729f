package io.realm;

/** Stand-in for Realm's Sort (stubs/, see README): the order of a sort. */
public enum d0_2 {
    DESCENDING(false);

    private final boolean ascending;

    d0_2(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean getValue() {
        return ascending;
    }
}
