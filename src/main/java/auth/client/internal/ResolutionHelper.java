package auth.client.internal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

import common.ConnectionResult;
import common.GoogleApiAvailability;

/**
 * Resolves failed connections for an activity (a LifecycleCallback on its lifecycle fragment, lifecycleFragment):
 * startResolution keeps the failure and posts a FailureResolutionTask, which runs while the
 * activity is started (started). The resolution comes back as an activity result: request 1 (a
 * resolution intent) succeeds with RESULT_OK, request 2 (an error dialog) when Play services is
 * available afterwards; success calls checkAvailability, anything else onResolutionFailed.
 * Cancelling a dialog fails with code 13 (CANCELED).
 */
public abstract class ResolutionHelper extends LifecycleCallback implements DialogInterface.OnCancelListener {

    public final LifecycleFragment lifecycleFragment;

    public final GoogleApiAvailability availability;

    public volatile boolean started;

    public final AtomicReference<ResultHolder> failure = new AtomicReference<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected ResolutionHelper(LifecycleFragment fragment) {
        this(fragment, GoogleApiAvailability.getInstance());
    }

    protected ResolutionHelper(LifecycleFragment fragment, GoogleApiAvailability availability) {
        super(LifecycleHost.real(fragment));
        this.lifecycleFragment = fragment;
        this.availability = availability;
    }

    /** Called once the failure has been resolved. */
    public abstract void checkAvailability();

    /** Called when the failure of client clientId could not be resolved. */
    public abstract void onResolutionFailed(ConnectionResult connectionResult, int clientId);

    /** Starts resolving the failure, unless one is being resolved already. */
    public final void startResolution(ConnectionResult connectionResult, int clientId) {
        ResultHolder holder = new ResultHolder(connectionResult, clientId);
        if (failure.compareAndSet(null, holder)) {
            handler.post(new FailureResolutionTask(this, holder));
        }
    }

    /** The failure is resolved. */
    public final void resolved() {
        failure.set(null);
        checkAvailability();
    }

    private void failed(ResultHolder holder) {
        failure.set(null);
        onResolutionFailed(holder.connectionResult, holder.clientId);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean("resolving_error", false)) {
            failure.set(new ResultHolder(new ConnectionResult(savedInstanceState.getInt("failed_status"),
                    savedInstanceState.getParcelable("failed_resolution")), savedInstanceState.getInt("failed_client_id", -1)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ResultHolder holder = failure.get();
        if (holder != null) {
            outState.putBoolean("resolving_error", true);
            outState.putInt("failed_client_id", holder.clientId);
            outState.putInt("failed_status", holder.connectionResult.errorCode);
            outState.putParcelable("failed_resolution", holder.connectionResult.pendingIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHolder holder = failure.get();
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    resolved();
                    return;
                }
                if (resultCode == Activity.RESULT_CANCELED && holder != null) {
                    int code = data != null ? data.getIntExtra("<<ResolutionFailureErrorDetail>>", 13) : 13;
                    holder = new ResultHolder(new ConnectionResult(code, null), holder.clientId);
                }
                break;
            case 2:
                int available = availability.isGooglePlayServicesAvailable(getActivity());
                if (available == 0) {
                    resolved();
                    return;
                }
                if (holder == null || (holder.connectionResult.errorCode == 18 && available == 18)) {
                    return;
                }
                break;
            default:
                return;
        }
        if (holder != null) {
            failed(holder);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ResultHolder holder = failure.get();
        failed(new ResultHolder(new ConnectionResult(13, null), holder != null ? holder.clientId : -1));
    }
}
