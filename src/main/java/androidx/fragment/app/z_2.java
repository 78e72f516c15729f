package androidx.fragment.app;

/**
 * FragmentManager under its shortened name: a view of a real FragmentManager with the members
 * that the screens call.
 */
public class z_2 {

    public final FragmentManager manager;

    public z_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentById(id). */
    public Fragment C(int id) {
        return manager.findFragmentById(id);
    }

    /** findFragmentByTag(tag). */
    public Fragment D(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
