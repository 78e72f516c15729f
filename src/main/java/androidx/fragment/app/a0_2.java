package androidx.fragment.app;

/**
 * FragmentManagerImpl under its shortened name: the manager that an activity hands out
 * ({@code e.d.y()}, {@code r_2.y()}).
 */
public final class a0_2 extends z_2 {

    public a0_2(FragmentManager manager) {
        super(manager);
    }
}
