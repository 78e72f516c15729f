/*
 * Moves from SecondFragment to FirstFragment on click. It uses the navigation action declared for
 * that pair of destinations, through the controller found for the fragment.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SecondFragment;

public final class NavigateToFirstClickListener implements View.OnClickListener {

    public final SecondFragment fragment;

    public NavigateToFirstClickListener(SecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentNavigator.findNavController(fragment).navigate(R.id.action_SecondFragment_to_FirstFragment);

    }
}
