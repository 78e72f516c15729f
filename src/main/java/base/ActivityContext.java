package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen: an AppCompatActivity that the other screens and the helpers that take
 * "the activity" share (getSupportFragmentManager, runOnUiThread, finishAffinity come from it).
 */
public class ActivityContext extends AppCompatActivity {
}
