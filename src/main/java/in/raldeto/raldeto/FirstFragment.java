/*
 * Fragment whose view is the fragment_first layout; once the view exists, its button_first gets a
 * NavigateToSecondListener built with this fragment.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.NavigateToSecondListener;

public class FirstFragment extends androidx.fragment.app.o_2 {

    /**
     * Passing container with attachToRoot false gives the layout its parent's layout parameters
     * without adding it; the caller attaches the returned view.
     */
    @Override
    public final View B(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public final void O(View view) {
        view.findViewById(R.id.button_first).setOnClickListener(new NavigateToSecondListener(this));
    }
}
