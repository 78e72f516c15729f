/*
 * Inflates the fragment_second layout without attaching it to the parent, then sets a
 * NavigateToFirstClickListener, built with this fragment, on its button_second view.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.NavigateToFirstClickListener;

public class SecondFragment
  extends androidx.fragment.app.o_2
{
  public SecondFragment() {}
  
  @Override
  public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_second, container, false);
  }
  
  @Override
  public final void O(View view)
  {
    view.findViewById(R.id.button_second).setOnClickListener(new NavigateToFirstClickListener(this));
  }
}
