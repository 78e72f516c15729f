/*
 * Click handler held by FirstFragment. On each click it looks up the fragment's navigation
 * controller and follows the action from FirstFragment to SecondFragment.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.FirstFragment;
import in.raldeto.raldeto.R;

/**
 * Button click listener: navigate to second fragment.
 */
public final class NavigateToSecondListener implements View.OnClickListener {
    public final FirstFragment fragment;

    public NavigateToSecondListener(FirstFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        FragmentNavigator.findNavController(fragment)
                .navigate(R.id.action_FirstFragment_to_SecondFragment);
    }
}
