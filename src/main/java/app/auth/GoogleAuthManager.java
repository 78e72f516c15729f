package app.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;


import utils.AppUtils;


import r3.i0_2;
import com.google.firebase.auth.FirebaseUser;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the Firebase auth instance and the Google sign-in state of a screen.
 */
public final class GoogleAuthManager {
  
  @SuppressWarnings("unused")
  public interface SignInCallback {
  }
  
  public final AppCompatActivity context;
  
  /**
   * Used for authentication
   */
  public final FirebaseAuth auth;

  public final AuthStateLogger authListener;

  public i0_2 apiClient;
  
  public GoogleSignInOptions signInOptions;
  
  public GoogleAuthManager(final AppCompatActivity context) {
    this.context = context;
    // Every manager uses the default FirebaseAuth instance instead of creating its own.
    auth = FirebaseAuth.getInstance();
    authListener = new AuthStateLogger(context);
  }
  
  /**
   * Shows whether a user is signed in whenever the auth state changes.
   */
  public static final class AuthStateLogger implements FirebaseAuth.AuthStateListener {

    private final AppCompatActivity context;

    public AuthStateLogger(final AppCompatActivity context) {
      this.context = context;
    }

    @Override
    public void onAuthStateChanged(final FirebaseAuth firebaseAuth) {
      // Only a null value here shows as signed out; any other value counts as signed in.
      final FirebaseUser user = firebaseAuth.getCurrentUser();
      final String userState = user == null?"Signed out":"User Signed IN";
      AppUtils.showMessage(context, userState);
    }
  }
}
