/*
 * Screen for sending a self meter reading from contact, kWh and USC number fields, which asks for
 * storage, camera and fine-location permissions and wires two buttons to click listeners built
 * with this activity. uploadImage puts a photo file under raldeto/selfreadings/ and hands one
 * ProgressDialogFragment to its failure, completion and progress listeners. sendData switches such
 * a dialog to "Sending..." and fetches the user's ID token, then SelfReadingSubmitCallback
 * receives the dialog and path. onActivityResult passes results to resultHandler whenever one is
 * set.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import imagepicker.AbstractImagePicker;
import app.otp.ProgressDialogFragment;
import app.ui.SelfReadingSubmitClickListener;
import app.ui.UploadProgressListener2;

import java.io.File;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import utils.AppUtils;

public class SelfReadingActivity extends AppCompatActivity
{
  public String pendingName = null;
  public String pendingPath = null;
  public Button secondButton;
  public EditText contactField;
  public EditText kwhField;
  /**
   * context and owner are both this activity; showDialog checks owner for destruction and builds
   * the dialog on context.
   */
  public final SelfReadingActivity context = this;
  public final SelfReadingActivity owner = this;
  public ImageView imageView;
  public StorageReference storageRef;
  public Button submitButton;
  public AbstractImagePicker resultHandler;
  public EditText uscnoField;
  
  /**
   * Uploads the file at path under "raldeto/selfreadings/" while showing a progress dialog. The
   * dialog and path go to the failure and success callbacks.
   */
  public static void uploadImage(SelfReadingActivity activity, String path)
  {
    ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    progressDialog.setMessage("Uploading image(0%)");
    progressDialog.showProgress(activity.getSupportFragmentManager());
    // Named from the UID hash, an underscore, the current milliseconds and .jpg; the reference
    // replaces storageRef on every call. A signed-in user is required, since getCurrentUser() is
    // read without a check.
    activity.storageRef = FirebaseStorage.getInstance().getReference("raldeto/selfreadings/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() + ".jpg");
    Uri uri = Uri.fromFile(new File(path));
    UploadTask uploadTask = activity.storageRef.putFile(uri);
    SelfReadingUploadFailureListener failureListener = new SelfReadingUploadFailureListener(activity, progressDialog, path);
    uploadTask.failureManager.addListener(null, failureListener);
    SelfReadingUploadCallback uploadCallback = new SelfReadingUploadCallback(activity, uploadTask, progressDialog, path);
    uploadTask.completeListener.addListener(null, uploadCallback);
    UploadProgressListener2 progressListener = new UploadProgressListener2(progressDialog);
    uploadTask.progressManager.addListener(null, progressListener);
  }
  
  public static void sendData(SelfReadingActivity activity, ProgressDialogFragment progressDialog, String path)
  {
    progressDialog.setMessage("Sending...");
    // The token request, and so SelfReadingSubmitCallback, only happens when a user is signed in.
    if (FirebaseAuth.getInstance().getCurrentUser() != null)
    {
      // false asks Firebase for the cached ID token, refreshed only if it has expired; the
      // callback gets the dialog and path once the task completes.
      FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SelfReadingSubmitCallback(activity, progressDialog, path));
    }
  }
  
  @Override
  public final boolean onSupportNavigateUp()
  {
    super.onBackPressed();
    return super.onSupportNavigateUp();
  }
  
  public final void showDialog(String message, DialogInterface.OnClickListener listener)
  {
    // Returns early once the activity is destroyed; the listener goes to the builder unchanged,
    // and any error while showing is only logged.
    if (owner.isDestroyed()) {
      return;
    }
    try
    {
      androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context);
      builder.c(listener);
      builder.e();
      builder.a.f = message;
      builder.a().show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    AbstractImagePicker handler = resultHandler;
    // Results reach resultHandler first when it is set, then the superclass; with no handler only
    // the superclass sees them.
    if (handler != null) {
      handler.onActivityResult(requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_self_reading);
    setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
    TextView label = (TextView)findViewById(R.id.txt);
    contactField = (EditText)findViewById(R.id.et_contact);
    kwhField = (EditText)findViewById(R.id.et_kwh);
    uscnoField = (EditText)findViewById(R.id.et_uscno);
    TextView sameLabel = (TextView)findViewById(R.id.txt);
    submitButton = (Button)findViewById(R.id.btn);
    secondButton = (Button)findViewById(R.id.btn1);
    imageView = (ImageView)findViewById(R.id.image);
    if (getSupportActionBar() != null)
    {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
        "android.permission.ACCESS_FINE_LOCATION"};
    // Permissions are requested on every creation, before the buttons get their listeners.
    AppUtils.requestPermissions(owner, permissions);
    // The btn button gets the meter-photo listener and btn1 gets the submit listener.
    submitButton.setOnClickListener(new SelfReadingMeterPhotoClickListener(this));
    secondButton.setOnClickListener(new SelfReadingSubmitClickListener(this));
  }
}
