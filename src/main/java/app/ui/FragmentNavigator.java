package app.ui;

import androidx.fragment.app.Fragment;

import in.raldeto.raldeto.FirstFragment;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SecondFragment;

/**
 * The app's navigation between FirstFragment and SecondFragment, written where
 * NavHostFragment.findNavController stood: {@link #findNavController} gives the controller of a
 * fragment and {@link #navigate} follows an action by showing the action's target fragment in the container that
 * holds the current one (kept on the back stack, so Back returns).
 */
public final class FragmentNavigator {

    public final Fragment fragment;

    public FragmentNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FragmentNavigator findNavController(Fragment fragment) {
        return new FragmentNavigator(fragment);
    }

    public void navigate(int actionId) {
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
