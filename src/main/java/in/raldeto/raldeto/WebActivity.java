/*
 * Shows a web page or an HTML string in a WebView, with optional bill printing and a guard on
 * leaving payment pages. Intent extras steer it: "url" or else "ds" picks the content, "print"
 * keeps the toolbar and shows the print item, "payment" makes back ask first, and "uan" and
 * "month" go with a print request. Printing shows a progress dialog and, with a signed-in Firebase
 * user, requests an ID token handled by BillPrintCallback. The inner WebClient hides the progress
 * bar once a page is visible. On a main-frame error, it hides the page and shows an error dialog.
 */
package in.raldeto.raldeto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import app.otp.ProgressDialogFragment;
import printer.PrinterManager;
import app.ui.FinishOnClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
    public final WebActivity self = this;
    public ProgressBar progressBar;
    public String uan;
    public WebView webView;
    public PrinterManager dialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar stays only when the "print" extra is true, and is then titled "Bill";
        // other launches hide it.
        if (getSupportActionBar() != null && !getIntent().getBooleanExtra("print", false)) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().setTitle("Bill");
        }
        uan = getIntent().getStringExtra("uan");
        webView = findViewById(R.id.webView);


        // Cookies and cache are cleared before loading, so each page opens without session data
        // left from earlier visits.
        CookieManager.getInstance().removeAllCookie();
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        webView.clearCache(true);

        // Zoom controls, DOM storage and JavaScript are set before any load, so the first page
        // already gets them.
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebClient());

        String s = getIntent().getStringExtra("url");
        if (s != null) {
            webView.loadUrl(s);
        } else {
            // Without "url", the "ds" extra is loaded as UTF-8 HTML with a null base URL, so
            // relative links in it have no base to resolve against.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("ds"), "text/html", "utf-8", null);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print, menu);
        menu.findItem(R.id.menu_print)
                .setVisible(getIntent().getBooleanExtra("print", false));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onBackPressed() {
        // On payment pages, back asks first: "cancel" does nothing via NoOpClickListener, and
        // "close" leaves.
        if (getIntent().getBooleanExtra("payment", false)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(self);
            builder.setTitle("Close Window?")
                    .setMessage("Please make sure your payment transaction is completed before closing this window.")
                    .setPositiveButton(R.string.cancel, new NoOpClickListener())
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the superclass directly, because calling this class's
                            // onBackPressed would show the dialog again.
                            WebActivity.super.onBackPressed();
                        }
                    }).create().show();
        } else
            super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_print) {
            // String concatenation shows "null" when the "uan" extra is missing.
            Toast.makeText(self, "" + uan, Toast.LENGTH_LONG).show();
            String month = getIntent().getStringExtra("month");
            String uscNo = uan;

            ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.setMessage("Requesting Print...");
            fragment.showProgress(getSupportFragmentManager());

            // The print request goes out with uan as uscNo and the "month" extra; with no
            // signed-in user, nothing is sent.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance()
                        .getCurrentUser()
                        .getIdToken(false)
                        .addOnCompleteListener(new BillPrintCallback(this, uscNo, month, fragment));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public final void showDialog(String message) {
        if (!self.isDestroyed()) {
            try {
                b_2.a_2 builder = new b_2.a_2(this);
                builder.c(null);
                builder.e();
                builder.a.f = message;
                builder.a().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final class WebClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Super returns false, so the WebView loads every link itself instead of handing it to
            // another app.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public final void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Hides the progress bar when the new page's content becomes visible, before the page
            // has fully finished loading.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A failed image or other part of the page leaves the page shown; only a failed page
            // itself hides it and shows the error.
            if (!request.isForMainFrame()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            // The page itself is hidden so the broken load isn't shown behind the error dialog.
            webView.setVisibility(View.INVISIBLE);

            String message = "" + error.getDescription();

            // The dialog's OK button gets a FinishOnClickListener for this activity, and the
            // isDestroyed check keeps the dialog off a destroyed screen.
            if (!self.isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(self);

                builder.setTitle("ERROR")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new FinishOnClickListener(self)).create().show();
            }
        }
    }
}
