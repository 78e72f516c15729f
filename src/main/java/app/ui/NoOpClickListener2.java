/*
 * Click listener whose onClick does nothing, so taps have no effect.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
