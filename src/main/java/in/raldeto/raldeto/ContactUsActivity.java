package in.raldeto.raldeto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public class ContactUsActivity extends e.d {

    @Override
    public final boolean D() {
        super.onBackPressed();
        return super.D();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);

        Toolbar bar = findViewById(R.id.toolbar);
        E(bar);
        if(C() != null)
            C().o(true);

        LinearLayout twitter_container = findViewById(R.id.twitter_container);
        // Each container opens its page through an ACTION_VIEW intent. If no installed app can
        // handle it, startActivity throws ActivityNotFoundException, which nothing here catches.
        twitter_container.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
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
