/*
 * Login screen that signs the user in with Google and then with Firebase. onCreate builds the
 * full-screen layout and the GoogleAuthManager. onStart fills that manager's sign-in options and
 * API client, connects the client and adds the auth state listener; onStop releases the client's
 * auto-managed entry and removes the listener again. When a result comes back, onActivityResult
 * turns it into a Google credential for Firebase and hands completion to SignInCompleteListener.
 * If no account came back, it dismisses the progress dialog and shows the failure message instead.
 */
package in.raldeto.raldeto;

import android.accounts.Account;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.ConnectionFailedListener;
import app.auth.GoogleAuthManager;
import app.auth.SignInCompleteListener;
import app.otp.ProgressDialogFragment;
import app.ui.LoginClickListener;
import utils.AppUtils;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthStateNotification;
import com.google.firebase.auth.GoogleAuthCredential;
import tasks.OnCompleteCompletionListener;
import tasks.TaskImpl;
import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {

    /** The sign-in callback that SignInCompleteListener gets: it carries the login screen. */
    public static final class LoginActivityCallback implements GoogleAuthManager.SignInCallback {
        public final LoginActivity activity;

        public LoginActivityCallback(LoginActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Created in onCreate, which Android runs before onStart, so onStart and onStop can always
     * read its options, client and listener.
     */
    public GoogleAuthManager authManager;

    /**
     * Never assigned in this class; onActivityResult checks it for null and dismisses it only
     * after a failed Google sign-in.
     */
    public ProgressDialogFragment progressDialog;
    public final LoginActivity context = this;

    /**
     * Every returned result is handled the same way: the request and result codes are not read,
     * and the outcome comes only from the intent's extras.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

        // The callback handed to the completion listener below; it carries this screen.
        LoginActivityCallback signInCallback = new LoginActivityCallback(this);

        // Reads the Google sign-in result carried by the returned intent
        m3.b_2 optionalPendingResult;
        // A missing intent counts as an internal error, so it ends in the failure message below.
        if (intent == null) {
            optionalPendingResult = new m3.b_2(null, Status.RESULT_INTERNAL_ERROR);
        } else {
            Status resultStatus = (Status) intent.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
            // Without an account, the status carried in the extras is kept when present, so the
            // user sees that status's own message; only a non-null account is treated as success.
            if (account == null) {
                optionalPendingResult = new m3.b_2(null, resultStatus == null ? Status.RESULT_INTERNAL_ERROR : resultStatus);
            } else {
                optionalPendingResult = new m3.b_2(account, Status.RESULT_SUCCESS);
            }
        }
        Status status = optionalPendingResult.n;
        // Success here only means Google returned an account; Firebase still has to accept the
        // credential built from it.
        if (status.isSuccess()) {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            // The Firebase sign-in runs asynchronously, so its outcome is left to the completion
            // listener attached below instead of being read here.
            TaskImpl signInTask = firebaseAuth.signInWithCredential(new GoogleAuthCredential(optionalPendingResult.o.p, null));
            SignInCompleteListener completeListener = new SignInCompleteListener(firebaseAuth, signInCallback);
            // Attaches the completion listener on the main thread, bound to this activity's lifecycle
            OnCompleteCompletionListener listenerEntry = new OnCompleteCompletionListener(TaskExecutors.MAIN_THREAD, completeListener);
            signInTask.listenerQueue.add(listenerEntry);
            TaskImpl.TaskOnStopCallback.getInstance(this).add(listenerEntry);
            // Comes last, after the listener is queued and registered, so whatever this call
            // delivers reaches that listener too.
            signInTask.flushIfComplete();
            // The success path returns without touching the progress dialog; only the failure path
            // below dismisses it.
            return;
        }

        ProgressDialogFragment progressDialogFragment = this.progressDialog;
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissSafely();
        }

        AppUtils.showMessage(this.context, "Google signIn Failed! " + status.getStatusMessage());

    }

    /**
     * Sets up a title-less, full-screen login layout, creates the auth manager that the later
     * lifecycle methods rely on, and applies the app typeface to the title and version labels.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before setContentView,
        // which is why this step comes first.
        requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and mask so
        // that only this flag changes.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.authManager = new GoogleAuthManager(this);
        TextView textView = (TextView) findViewById(R.id.txt);
        Typeface typeface = AppUtils.appTypeface(this);
        textView.setTypeface(typeface);
        TextView textView2 = (TextView) findViewById(R.id.txt_version);
        Typeface typeface2 = AppUtils.appTypeface(this);
        textView2.setTypeface(typeface2);
        textView2.setText(String.format("V%s", new Object[] {"4.3.3"}));
        ((Button) findViewById(R.id.btn)).setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Runs on every start, so the options, the API client and the listener registration are
     * rebuilt each time; onStop has to undo the client management and the listener registration to
     * keep each start paired with its stop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        GoogleAuthManager googleAuthManager = this.authManager;

        // Builds sign-in options from the defaults, requesting an ID token for the web client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.B;
        new HashSet<>();
        new HashMap<>();
        s3.b_2.j(defaultOptions);
        // The default scopes are copied into a new set, so the additions below leave the shared
        // defaults untouched.
        HashSet scopes = new HashSet<>(defaultOptions.o);
        boolean serverAuthCodeRequested = defaultOptions.r;
        boolean forceCodeForRefreshToken = defaultOptions.s;
        Account account = defaultOptions.p;
        String hostedDomain = defaultOptions.u;
        HashMap extensions = GoogleSignInOptions.I(defaultOptions.v);
        String logSessionId = defaultOptions.w;
        AppCompatActivity activity = googleAuthManager.context;
        // The server client id is read from the default_web_client_id string resource.
        String webClientId = activity.getString(R.string.default_web_client_id);
        s3.b_2.g(webClientId);
        String existingServerClientId = defaultOptions.t;
        // The condition holds when the defaults carry no server client id or carry the same id as
        // the resource, so only a conflicting id makes it false.
        s3.b_2.b("two different server client ids provided", existingServerClientId == null || existingServerClientId.equals(webClientId));
        scopes.add(GoogleSignInOptions.x);
        if (scopes.contains(GoogleSignInOptions.A)) {
            Scope replacedScope = GoogleSignInOptions.z;
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.y);
        }
        // Only the ID-token flag, now true, and the server client id replace default values; every
        // other setting is the value copied above, and the scope set becomes a list.
        googleAuthManager.signInOptions = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);

        // Creates the auto-managed API client for the sign-in API and connects it
        q3.d.a_2 clientBuilder = new q3.d.a_2(activity);
        ConnectionFailedListener failedListener = new ConnectionFailedListener(googleAuthManager);
        r3.g_2 lifecycleActivity = new r3.g_2(activity);
        clientBuilder.i = 0;
        clientBuilder.j = failedListener;
        clientBuilder.h = lifecycleActivity;
        q3.a_2 signInApi = k3.a_2.a;
        GoogleSignInOptions signInOptions = googleAuthManager.signInOptions;
        s3.b_2.k(signInApi, "Api must not be null");
        s3.b_2.k(signInOptions, "Null options are not permitted for this Api");
        clientBuilder.g.put(signInApi, signInOptions);
        q3.a_2.d baseClientBuilder = signInApi.a;
        s3.b_2.k(baseClientBuilder, "Base client builder must not be null");
        List apiScopes = baseClientBuilder.a(signInOptions);
        clientBuilder.b.addAll(apiScopes);
        clientBuilder.a.addAll(apiScopes);
        (googleAuthManager.apiClient = clientBuilder.a()).a();

        // Registers the auth state listener and notifies it of the current state
        FirebaseAuth firebaseAuth = googleAuthManager.auth;
        // The listener goes into the same list that onStop removes it from; since the list is a
        // CopyOnWriteArrayList, adding or removing never disturbs an iteration over it already in
        // progress.
        CopyOnWriteArrayList authStateListeners = firebaseAuth.authStateListeners;
        GoogleAuthManager.AuthStateLogger authListener = googleAuthManager.authListener;
        authStateListeners.add(authListener);
        AuthStateNotification notifyListener = new AuthStateNotification(firebaseAuth, authListener);
        firebaseAuth.callbackExecutor.execute(notifyListener);
    }

    /**
     * Undoes onStart's client setup and listener registration; when no API client exists, only the
     * listener removal runs.
     */
    @Override
    public final void onStop() {
        super.onStop();
        GoogleAuthManager googleAuthManager = this.authManager;

        r3.i0_2 apiClient = googleAuthManager.apiClient;
        if (apiClient != null) {
            r3.g_2 lifecycleActivity = new r3.g_2(googleAuthManager.context);
            int i2 = apiClient.r;
            // A negative value leads to the IllegalStateException below, whose message ties it to
            // automatic lifecycle management being off; otherwise the same value is the key for
            // the helper lookup.
            if (i2 >= 0) {
                int i3 = i2;
                LifecycleFragment lifecycleFragment = LifecycleCallback.getFragment(lifecycleActivity.asActivity());
                // The helper is looked up by the AutoManageHelper tag on this activity's lifecycle
                // fragment, and a new one is made when none is attached yet.
                r3.z1_2 autoManageHelper = (r3.z1_2) lifecycleFragment.getCallbackOrNull("AutoManageHelper", r3.z1_2.class);
                if (autoManageHelper == null) {
                    autoManageHelper = new r3.z1_2(lifecycleFragment);
                }
                // The entry is read and then removed under the same key, so a later stop finds
                // nothing there and skips the per-entry cleanup.
                r3.z1_2.a_2 managedClient = (r3.z1_2.a_2) autoManageHelper.s.get(i3);
                autoManageHelper.s.remove(i3);
                if (managedClient != null) {
                    q3.d client = managedClient.b;
                    client.j(managedClient);
                    client.c();
                }
                googleAuthManager.apiClient.c();
            } else {
                throw new IllegalStateException("Called stopAutoManage but automatic lifecycle management is not enabled.");
            }
        }

        // Removal uses the same listener object that onStart added; the null check covers a
        // manager that has no listener.
        GoogleAuthManager.AuthStateLogger authStateLogger = googleAuthManager.authListener;
        if (authStateLogger != null) {
            googleAuthManager.auth.authStateListeners.remove(authStateLogger);
        }
    }
}
