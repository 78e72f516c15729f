/*
 * Shows a full-screen splash with a version label and a loader that spins without end, changing
 * tint on each turn. When the Google Play services check fails, the only exits are a dialog to
 * install it or to close the app. Otherwise, after a two-second delay, it opens LoginActivity when
 * no Firebase user is signed in, or MainActivityV2 when one is, and finishes itself.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import playservices.PlayServicesChecker;
import androidx.appcompat.app.AppCompatActivity;
import utils.AppUtils;

public class SplashActivity extends AppCompatActivity{
    /**
     * Rotates from 0 to 361 degrees around the view's centre: type 1 is relative to the view
     * itself, and 0.5 is its midpoint on each axis.
     */
    public final RotateAnimation loaderAnimation = new RotateAnimation(0,360.0f+1.0f,1,0.5f,1,0.5f);
    /**
     * The six tints are used in turn by onAnimationRepeat. The wrap at 6 below must match this
     * array's length.
     */
    public static final int[] loaderColors = new int[]{
            Color.parseColor("#673AB7"),
            Color.parseColor("#FFEB3B"),
            Color.parseColor("#009688"),
            Color.parseColor("#FF5722"),
            Color.parseColor("#2196F3"),
            Color.parseColor("#4CAF50")
    };
    /**
     * Index of the next tint; it runs from 0 to 5.
     */
    public int colorIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView((int) R.layout.activity_splash);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView view = (ImageView) findViewById(R.id.image);
        TextView txtView = (TextView) findViewById(R.id.txt);
        txtView.setTypeface(AppUtils.appTypeface(SplashActivity.this));
        TextView version = (TextView) findViewById(R.id.txt_version);
        version.setTypeface(AppUtils.appTypeface(SplashActivity.this));
        version.setText("V4.3.3");
        ImageView loader =(ImageView)findViewById(R.id.loader);

        RotateAnimation animation = loaderAnimation;
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                System.out.println("Count= "+ colorIndex);
                // Each setColorFilter call replaces the previous filter, so only the MULTIPLY tint
                // stays in effect.
                loader.setColorFilter(loaderColors[colorIndex], PorterDuff.Mode.CLEAR);
                loader.setColorFilter(loaderColors[colorIndex], PorterDuff.Mode.MULTIPLY);
                colorIndex++;
                // After index 5 the index goes back to 0, so the seventh repeat shows the first
                // color again.
                if(colorIndex >= 6){
                    colorIndex = 0;
                }
            }
            @Override
            public void onAnimationEnd(Animation a) {
            }
        });
        // One turn lasts 1000 ms and repeats forever, so the tint changes about once a second.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        loader.setAnimation(animation);


        FirebaseAuth.getInstance();
        if(getSupportActionBar() != null) getSupportActionBar().hide();
        int isMSDown = PlayServicesChecker.INSTANCE.checkAvailability(this);
        // 0 means Google Play Services is available
        if (isMSDown != 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You need to download Google Play Services in order to use this part of the application");
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int id) {

                            PlayServicesChecker.INSTANCE.requestInstall(SplashActivity.this);
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                            // finishAffinity closes this activity and the ones below it in the
                            // same task.
                            finishAffinity();
                        }
                    });
            builder.create().show();
            // Returning here skips the delayed navigation, so the user stays on the splash until
            // choosing a button.
            return;
        }
        // A Handler created here posts to the main thread, so the navigation Runnable runs on the
        // UI thread.
        new Handler().postDelayed(new Runnable() {


            @Override
            public void run() {
                // The screen chosen depends on FirebaseAuth.getInstance().getCurrentUser() at the moment the 2000
                // ms delay ends, not when onCreate ran.
                Intent intent = FirebaseAuth.getInstance().getCurrentUser() == null ? new Intent(SplashActivity.this, LoginActivity.class) :
                        new Intent(SplashActivity.this, MainActivityV2.class);
                startActivity(intent);
                // Finishing removes the splash, so Back from the next screen does not return here.
                finish();
            }
        }, 2000);



    }


    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
