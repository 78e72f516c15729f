/*
 * Shows a bottom navigation bar and a text view; selecting any item writes that item's title into
 * the text view.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.appcompat.app.AppCompatActivity;

public class BottomNavActivity extends AppCompatActivity {

    public TextView mTextMessage;

    /**
     * The listener is created with the activity, but mTextMessage is only set in onCreate, which
     * runs before any selection can fire it.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            mTextMessage.setText(item.getTitle());
            // Returning true lets the bar show the tapped item as selected.
            return true;
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_nav);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        mTextMessage = findViewById(R.id.message);

        navView.setOnNavigationItemSelectedListener(navListener);
    }
}
