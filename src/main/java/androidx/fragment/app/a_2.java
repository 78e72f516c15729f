package androidx.fragment.app;

/**
 * BackStackRecord under its shortened name: a transaction begun on the given manager.
 */
public final class a_2 {

    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    /** doAddOp(containerViewId, fragment, tag, opcmd). */
    public void c(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.doAddOp(containerViewId, fragment, tag, opcmd);
    }

    /** remove(fragment). */
    public a_2 l(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** commitAllowingStateLoss(). */
    public int f() {
        return transaction.commitAllowingStateLoss();
    }

    /** commit(). */
    public int g() {
        return transaction.commit();
    }
}
