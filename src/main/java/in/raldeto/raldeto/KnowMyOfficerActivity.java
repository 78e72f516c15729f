/*
 * Screen that looks up officer contact details by the number typed into the input field. onCreate
 * finds the input field, the get-details button and four result text views, and hides the result
 * frame. It then hands the whole activity to the search click listener, which can reach those
 * views through this class's public fields.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.KnowMyOfficerSearchClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class KnowMyOfficerActivity extends AppCompatActivity {

    public Button getDetailsButton;

    public EditText uscNoInput;

    public FrameLayout contentFrame;
    public TextView eroNameText;

    public TextView eroPhoneText;

    public TextView sectionNameText;

    public TextView sectionPhoneText;

    public final KnowMyOfficerActivity self = this;

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back key: the back press runs first, then the
        // default up handling.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_know_my_officer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.uscNoInput = (EditText) findViewById(R.id.et_uscno);
        this.getDetailsButton = (Button) findViewById(R.id.btn_get_details);
        this.contentFrame = (FrameLayout) findViewById(R.id.frameLayout);
        this.eroNameText = (TextView) findViewById(R.id.txt_ero);
        this.eroPhoneText = (TextView) findViewById(R.id.txt_ero_phone);
        this.sectionNameText = (TextView) findViewById(R.id.txt_section);
        this.sectionPhoneText = (TextView) findViewById(R.id.txt_sec_phone);
        // 4 is View.INVISIBLE, so the result frame keeps its layout space but stays hidden until
        // something makes it visible.
        this.contentFrame.setVisibility(4);
        this.getDetailsButton.setOnClickListener(new KnowMyOfficerSearchClickListener(this));
    }
}
