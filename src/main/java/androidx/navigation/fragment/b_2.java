package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;

import in.raldeto.raldeto.FirstFragment;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SecondFragment;

/**
 * The app's navigation between FirstFragment and SecondFragment, written where the shortened
 * NavHostFragment.findNavController stood: {@link #e0} gives the controller of a fragment and
 * {@link #d} follows an action by showing the action's target fragment in the container that
 * holds the current one (kept on the back stack, so Back returns).
 */
public final class b_2 {

    public final Fragment fragment;

    public b_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** findNavController(fragment). */
    public static b_2 e0(Fragment fragment) {
        return new b_2(fragment);
    }

    /** navigate(actionId). */
    public void d(int actionId) {
        Fragment target;
        if (actionId == R.id.action_FirstFragment_to_SecondFragment) {
            target = new SecondFragment();
        } else if (actionId == R.id.action_SecondFragment_to_FirstFragment) {
            target = new FirstFragment();
        } else {
            throw new IllegalArgumentException("Navigation action " + actionId + " is unknown");
        }
        fragment.getParentFragmentManager().beginTransaction()
                .replace(fragment.getId(), target)
                .addToBackStack(null)
                .commit();
    }
}
