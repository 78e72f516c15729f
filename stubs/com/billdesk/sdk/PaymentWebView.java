package com.billdesk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.payment.ui.PaymentWebChromeClient;
import app.payment.ui.PaymentWebViewClient;
import app.payment.ui.RoundedFrameLayout;
import widget.PageLoadListener;

/**
 * Stand-in for the BillDesk SDK's PaymentWebView (stubs/, see README): a plain activity that shows
 * the page of the "url" extra in a web view, with the fields that the SDK's page clients
 * (app/payment/ui) read: A the pages seen, B the page view (a PageLoadListener when C is true), D the
 * loading indicator, F the corner radius of the rounded frame, H "Y" when SSL errors are to be asked
 * about. The inner listeners a and b go on with or cancel a page that has an SSL error. The page
 * runs on the SDK's own clients (app/payment/ui PaymentWebViewClient and PaymentWebChromeClient)
 * and sits in the SDK's RoundedFrameLayout.
 */
public final class PaymentWebView extends Activity {

    public final List<String> A = new ArrayList<>();
    public View B;
    public boolean C;
    public View D;
    public float F;
    public String H = "Y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        F = 12 * getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(this);
        PageView page = new PageView(this);
        page.getSettings().setJavaScriptEnabled(true);
        page.setWebViewClient(new PaymentWebViewClient(this));
        page.setWebChromeClient(new PaymentWebChromeClient(this));
        B = page;
        C = true;
        RoundedFrameLayout rounded = new RoundedFrameLayout(this, this);
        rounded.setGravity(Gravity.CENTER);
        rounded.setBackgroundColor(Color.WHITE);
        rounded.addView(page, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        frame.addView(rounded);
        ProgressBar progress = new ProgressBar(this);
        progress.setVisibility(View.GONE);
        D = progress;
        frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            page.loadUrl(url);
        }
    }

    /** The page view; it remembers whether its page has finished loading. */
    public static final class PageView extends WebView implements PageLoadListener {

        public boolean pageLoaded;

        public PageView(Context context) {
            super(context);
        }

        @Override
        public void setIsPageLoaded(boolean loaded) {
            pageLoaded = loaded;
        }
    }

    /** Goes on loading the page despite its SSL error. */
    public static final class a implements DialogInterface.OnClickListener {

        public final PaymentWebView view;
        public final SslErrorHandler handler;

        public a(PaymentWebView view, SslErrorHandler handler) {
            this.view = view;
            this.handler = handler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            handler.proceed();
        }
    }

    /** Stops loading a page with an SSL error. */
    public static final class b implements DialogInterface.OnClickListener {

        public final PaymentWebView view;
        public final SslErrorHandler handler;

        public b(PaymentWebView view, SslErrorHandler handler) {
            this.view = view;
            this.handler = handler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            handler.cancel();
        }
    }
}
