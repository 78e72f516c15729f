package in.raldeto.raldeto;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class ReadNotificationActivity extends e.d
{
    public TextView titleView,bodyView;
    
    @Override
    public final boolean D()
    {
        super.onBackPressed();
        return super.D();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_notification);
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        E(mToolbar);
        if(C()!=null)C().o(true);
        titleView  = findViewById(R.id.txt1);
        bodyView  = findViewById(R.id.txt2);
        // "t" fills the title and "b" the body; a missing extra gives null, which TextView shows
        // as empty text.
        titleView.setText(getIntent().getStringExtra("t"));
        bodyView.setText(getIntent().getStringExtra("b"));
    }
}
