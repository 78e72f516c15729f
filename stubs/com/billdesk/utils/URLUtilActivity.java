package com.billdesk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the BillDesk SDK's URLUtilActivity (stubs/, see README): a screen-less activity that
 * posts the "paymentDetail" extra to the "url" extra for the request "req_type" (106: delete a saved
 * card) and finishes with RESULT_OK and the server's answer as "response", or RESULT_CANCELED and
 * "error" when the URL is not http(s) or the request fails (the answer is not 2xx).
 */
public final class URLUtilActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("url");
        final String detail = getIntent().getStringExtra("paymentDetail");
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            answer(RESULT_CANCELED, "error", "No service URL for request " + getIntent().getIntExtra("req_type", 0));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write((detail != null ? detail : "").getBytes(StandardCharsets.UTF_8));
                    out.close();
                    int code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    String text = body.toString("UTF-8");
                    answer(code / 100 == 2 ? RESULT_OK : RESULT_CANCELED, code / 100 == 2 ? "response" : "error", text);
                } catch (Exception e) {
                    answer(RESULT_CANCELED, "error", String.valueOf(e.getLocalizedMessage()));
                }
            }
        }).start();
    }

    private void answer(final int result, final String key, final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(result, new Intent().putExtra(key, value));
                finish();
            }
        });
    }
}
