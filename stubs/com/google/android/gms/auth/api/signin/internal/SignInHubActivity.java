package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import signin.SignInHubCallback;
import standin.IdTokens;

/**
 * Stand-in for Google sign-in's SignInHubActivity (stubs/, see README): the account picker. It
 * returns at once, with the device's Google account (the system property raldeto.account, "Name
 * <email>", by default "Test Consumer <consumer@example.com>"; the default account when one is
 * kept), its ID token issued by standin.IdTokens when the intent asks for one. With the system
 * property raldeto.signIn set to "fail" it returns sign-in failure (status 12500) instead. The
 * result (resultCode, resultData) is returned by the library's own loader callbacks
 * (signin/SignInHubCallback) once its loader has finished.
 */
public final class SignInHubActivity extends FragmentActivity {

    public int resultCode = Activity.RESULT_CANCELED;

    public Intent resultData;

    private static final Pattern NAMED = Pattern.compile("\\s*(.*?)\\s*<\\s*([^>\\s]+)\\s*>\\s*");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if ("fail".equals(System.getProperty("raldeto.signIn"))) {
            data.putExtra("googleSignInStatus", new Status(12500));
            resultCode = RESULT_CANCELED;
        } else {
            GoogleSignInAccount account = n3.n_2.defaultAccount != null ? n3.n_2.defaultAccount : deviceAccount();
            String idToken = getIntent().getBooleanExtra("idTokenRequested", false)
                    ? IdTokens.issue(account.id, account.email) : null;
            account = new GoogleSignInAccount(account.id, idToken, account.email, account.displayName);
            n3.n_2.defaultAccount = account;
            data.putExtra("googleSignInAccount", account);
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            resultCode = RESULT_OK;
        }
        resultData = data;
        LoaderManager.getInstance(this).initLoader(0, null, new SignInHubCallback(this));
    }

    /** The Google account on the device, as raldeto.account names it; it has no ID token. */
    public static GoogleSignInAccount deviceAccount() {
        String setting = System.getProperty("raldeto.account", "Test Consumer <consumer@example.com>");
        Matcher matcher = NAMED.matcher(setting);
        String name = null;
        String email = setting.trim();
        if (matcher.matches()) {
            name = matcher.group(1).isEmpty() ? null : matcher.group(1);
            email = matcher.group(2);
        }
        String id = UUID.nameUUIDFromBytes(("google:" + email).getBytes(StandardCharsets.UTF_8)).toString();
        return new GoogleSignInAccount(id, null, email, name);
    }
}
