package androidx.fragment.app;

/**
 * FragmentActivity under its shortened name, with the shortened members that the screens call.
 */
public class r_2 extends FragmentActivity {

    /** getSupportFragmentManager(), seen through {@link a0_2}. */
    public a0_2 y() {
        return new a0_2(getSupportFragmentManager());
    }
}
