/*
 * Tests Play services sign-in plumbing under Robolectric in three tests, each idling the main
 * looper after every step so that posted callbacks run before the assertions. The first builds a
 * client from an activity and connects it. It then pushes a failure in through a
 * CallbackForwarder, and finally installs a ConnectingState by hand and completes it with a
 * sign-in response. The second sets the raldeto.playServices system property to missing and walks
 * through the resolution dialog and its activity result, and the @After method clears that
 * property again. The third checks the fields of the event a TelemetryReporter records for a
 * failed call, and that SignInHubActivity finishes with RESULT_OK and an account.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;


import api.Api;
import api.ApiException;
import auth.client.internal.ApiKey;
import auth.client.internal.CallbackForwarder;
import auth.client.internal.ConnectingState;
import auth.client.internal.ConnectionManager;
import auth.client.internal.DisconnectedState;
import auth.client.internal.ProtocolNames;
import auth.client.internal.TelemetryReporter;
import common.ConnectionResult;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import signin.SignInResponse;
import support.ResolveAccountResponse;
import support.TelemetryEvent;

/**
 * The Play services internals on the sign-in stand-in: the stand-in's GoogleApiClient connects
 * through ConnectionManager and its CallbackForwarders, a sign-in step is applied by
 * SignInResolveTask, the availability stand-in resolves a missing Play services through
 * AvailabilityHelper, TelemetryReporter reports a failed call, and the sign-in hub returns its
 * result through SignInHubCallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibrarySignInTest {

    @After
    public void clear() {
        // System properties outlive a test within the same JVM, so clearing this one keeps missing
        // or available from leaking into the next test.
        System.clearProperty("raldeto.playServices");
    }

    private static void idle() {
        // Runs everything posted to the main looper, and every step below that posts a callback is
        // followed by a call to this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientConnectsThroughConnectionManager() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // events records callback names in order, and comparing its toString checks both which
        // events came and in what order.
        final List<String> events = new ArrayList<>();
        q3.d.a_2 builder = new q3.d.a_2(activity);
        builder.n.add(new q3.d.b_2() {
            @Override
            public void onConnected(Bundle connectionHint) {
                events.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                events.add("suspended " + cause);
            }
        });
        // The failure listener records "failed" with the error code it receives, which is what the
        // later event lists match.
        builder.o.add(result -> events.add("failed " + result.a.getErrorCode()));
        builder.g.put(k3.a_2.a, GoogleSignInOptions.B);
        r3.i0_2 client = builder.a();
        client.a();
        idle();
        // After connecting and idling, the only event is connected, and the client's
        // ConnectionManager reports connected.
        assertEquals("[connected]", events.toString());
        assertTrue(client.manager.isConnected());

        // a client's failure reaches the manager through a CallbackForwarder
        CallbackForwarder forwarder = new CallbackForwarder(new Api<>(k3.a_2.a), false);
        // The forwarder for the same Api, built with false, gets client.manager as its delegate,
        // so the failure it receives is handed to that manager.
        forwarder.delegate = client.manager;
        forwarder.l(new p3.b_2(new com.google.android.gms.common.ConnectionResult(7)));
        idle();
        // Error code 7 reaches the failure listener as "failed 7", and the manager falls back to
        // DisconnectedState.
        assertEquals("[connected, failed 7]", events.toString());
        assertTrue(client.manager.state instanceof DisconnectedState);

        // with Google sign-in the connection waits for the sign-in step
        ConnectionManager manager = client.manager;
        // The ConnectingState is built from the manager's own client settings, API options and
        // lock, so that it acts on that manager.
        ConnectingState connecting = new ConnectingState(manager, manager.clientSettings, manager.apiOptions,
                new n3.h_2(GoogleSignInOptions.B), GoogleSignInOptions.B, manager.lock, activity);
        // The state is swapped and started while holding manager.lock, the same lock given to
        // ConnectingState, and the finally block releases the lock even if start throws.
        manager.lock.lock();
        try {
            manager.state = connecting;
            connecting.start();
        } finally {
            manager.lock.unlock();
        }
        // Right after start, the state is waiting for the account: accountPending is true and the
        // manager is not connected yet.
        assertTrue(connecting.accountPending);
        assertFalse(manager.isConnected());
        // A local IAccountAccessor stub answers a fixed account, and its binder travels inside the
        // ResolveAccountResponse below.
        com.google.android.gms.common.internal.IAccountAccessor.Stub accessor =
                new com.google.android.gms.common.internal.IAccountAccessor.Stub() {
                    @Override
                    public Account getAccount() {
                        return new Account("consumer@example.com", "com.google");
                    }
                };
        ResolveAccountResponse resolved = new ResolveAccountResponse(new ConnectionResult(0, null), accessor.asBinder(), true, false);
        // A successful sign-in response resolves the account, marks it as the default and finishes
        // the connection, which fires connected a second time.
        connecting.onSignIn(new SignInResponse(new ConnectionResult(0, null), resolved));
        idle();
        assertTrue(connecting.accountResolved);
        assertTrue(connecting.accountSaveDefault);
        // The account name is read back through the accessor binder, which shows that the binder
        // passed through the response.
        assertEquals("consumer@example.com", connecting.accountAccessor.getAccount().name);
        assertTrue(manager.isConnected());
        assertEquals("[connected, failed 7, connected]", events.toString());
    }

    @Test
    public void missingPlayServicesIsResolvedThroughAvailabilityHelper() {
        // The property is set before the activity and the availability check run, so the check
        // sees Play services as missing.
        System.setProperty("raldeto.playServices", "missing");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Task<Void> task = com.google.android.gms.common.GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
        idle();
        // The task stays incomplete while the resolution dialog is open.
        assertFalse(task.isComplete());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the positive button starts an activity for a result, and the data of its intent
        // names the Play services package.
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(store);
        assertTrue(store.intent.getDataString(), store.intent.getDataString().contains("com.google.android.gms"));

        // The property is switched to available before RESULT_OK is delivered, and with that
        // change the result completes the task successfully.
        System.setProperty("raldeto.playServices", "available");
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(task.isComplete());
        assertTrue(task.isSuccessful());
    }

    @Test
    public void telemetryHubAndThreadLocal() throws Exception {
        ProtocolNames manager = new ProtocolNames(Looper.getMainLooper());
        // Method key 7 and the duration of 250 are passed in here and expected back unchanged in
        // the recorded event.
        TelemetryReporter<Void> reporter = new TelemetryReporter<>(manager, 7,
                new ApiKey<>(new Api<>(k3.a_2.a), GoogleSignInOptions.B), 250L);
        tasks.TaskCompletionSource<Void> call = new tasks.TaskCompletionSource<>();
        call.task.addOnCompleteListener(reporter);
        // The reporter listens for completion, so failing the task with status 8 and connection
        // result 8 makes it record exactly one event after the idle.
        call.setException(new ApiException(new Status(8, "internal"), new ConnectionResult(8, null)));
        idle();
        assertEquals(1, manager.telemetry.size());
        TelemetryEvent event = manager.telemetry.get(0).event;
        assertEquals(7, event.methodKey);
        assertEquals(8, event.statusCode);
        assertEquals(8, event.errorCode);
        assertEquals(250L, event.durationMillis);
        // The test does not pass 100, so this batch size comes from the reporting path itself.
        assertEquals(100, manager.telemetry.get(0).maxBatchSize);

        // n3.n_2.a builds the hub's intent from an unstarted activity and the sign-in options.
        Intent intent = n3.n_2.a(Robolectric.buildActivity(Activity.class).get(), GoogleSignInOptions.B);
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, intent).setup().get();
        // Right after setup, the hub is already finishing with RESULT_OK and a googleSignInAccount
        // extra, so no user step is needed here.
        assertTrue(hub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
        assertNotNull(shadowOf(hub).getResultIntent().getParcelableExtra("googleSignInAccount"));
    }
}
