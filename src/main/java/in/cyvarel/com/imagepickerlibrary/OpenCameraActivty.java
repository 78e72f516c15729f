/*
 * Activity that only shows the activity_open_camera_activty layout and adds no other behaviour of
 * its own.
 */
package in.cyvarel.com.imagepickerlibrary;

import android.app.Activity;
import android.os.Bundle;

import in.raldeto.raldeto.R;

public class OpenCameraActivty extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_camera_activty);
    }
}
