/*
 * Contact page with a toolbar whose up arrow acts as Back and two tappable rows. Each row opens a
 * fixed web address with an ACTION_VIEW intent, so the link is handled by whatever installed app
 * accepts it, such as a browser.
 */
package in.raldeto.raldeto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;

public class ContactUsActivity extends AppCompatActivity {

    @Override
    public final boolean onSupportNavigateUp() {
        // Up acts like Back rather than navigating to a declared parent.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);

        Toolbar bar = findViewById(R.id.toolbar);
        setSupportActionBar(bar);
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout twitter_container = findViewById(R.id.twitter_container);
        twitter_container.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A new intent is built on each tap, from an address fixed in code.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/ExampleUtility?lang=en"));
                    startActivity(intent);
                }
            }
        );

        LinearLayout facebook_container = findViewById(R.id.facebook_container);
        facebook_container.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleUtility/"));
                    startActivity(intent);
                }
            }
        );

    }
}
