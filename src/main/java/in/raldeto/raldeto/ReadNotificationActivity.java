/*
 * Shows one notification's title and body, taken from the "t" and "b" string extras of the intent
 * that started it, with up navigation acting as back.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;

public class ReadNotificationActivity extends AppCompatActivity
{
    public TextView titleView,bodyView;
    
    @Override
    public final boolean onSupportNavigateUp()
    {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_notification);
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if(getSupportActionBar()!=null)getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView  = findViewById(R.id.txt1);
        bodyView  = findViewById(R.id.txt2);
        // Each view reads its own extra key, and a key absent from the intent gives null from
        // getStringExtra.
        titleView.setText(getIntent().getStringExtra("t"));
        bodyView.setText(getIntent().getStringExtra("b"));
    }
}
