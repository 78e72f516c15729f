package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * DialogFragment under its shortened name. The real callbacks land on the shortened names that
 * the dialogs override; the fields mirror the real private state they read and write.
 */
public class m_2 extends DialogFragment {

    /** mCalled: set by an override of v or K where it stands for the super call. */
    public boolean R;
    /** mCancelable: applied to the dialog after v. */
    public boolean n0 = true;
    /** mDialog: the shown dialog, null until it is created. */
    public Dialog s0;
    /** mFragmentManager: the manager this fragment is added to, null while detached. */
    public FragmentManager F;

    /** onCreate(savedInstanceState). */
    public void v(Bundle savedInstanceState) {
        R = true;
    }

    /** onCreateView(inflater, container, savedInstanceState). */
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onViewCreated(view, savedInstanceState). */
    public void O(View view) {
    }

    /** onResume(). */
    public void K() {
        R = true;
    }

    /** onStop(). */
    public void N() {
        super.onStop();
    }

    /** getContext(). */
    public final Context l() {
        return getContext();
    }

    /** show(manager, tag). */
    public void i0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss(). */
    public void e0() {
        super.dismiss();
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss). */
    public final void f0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    /** dismissAllowingStateLoss(). */
    public final void j0() {
        f0(true, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        F = getParentFragmentManager();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        F = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        R = false;
        v(savedInstanceState);
        if (R) {
            super.onCreate(savedInstanceState);
        }
        setCancelable(n0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        O(view);
    }

    @Override
    public void onResume() {
        s0 = getDialog();
        R = false;
        K();
        if (R) {
            super.onResume();
        }
    }

    @Override
    public void onStop() {
        N();
    }

    @Override
    public void dismiss() {
        e0();
    }
}
