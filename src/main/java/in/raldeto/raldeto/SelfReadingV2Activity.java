/*
 * Collects a self meter reading through USC number, name, phone, kWh, kVAh and kVA fields, with
 * buttons for validation, three reading photos and submission, each wired to a listener built with
 * this activity. Photos go to raldeto/selfreadingsv3/ through three upload methods that differ in
 * their listeners. Only uploadWithProgress creates a ProgressDialogFragment, which it keeps in the
 * progressDialog field. sendData switches a dialog to "Sending..." and requests the ID token for
 * SelfReadingV2SubmitCallback. Back presses open confirmExit instead of the default back action,
 * and that dialog's listener is the only code here that finishes the activity.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import e.AlertController;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import imagepicker.AbstractImagePicker;
import app.otp.ProgressDialogFragment;
import app.ui.SelfReadingV2SubmitClickListener;
import app.ui.SelfReadingUploadProgressListener;
import app.ui.SelfReadingUploadProgressNotifier;
import app.ui.SelfReadingUploadProgressReporter;
import app.ui.SelfReadingV2ValidateClickListener;

import java.io.File;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import utils.AppUtils;

public class SelfReadingV2Activity extends AppCompatActivity
{
  public EditText kwhField;
  public final SelfReadingV2Activity context = this;
  
  public EditText uscnoField;
  public Button kvahButton;
  public Button submitButton;
  public ProgressDialogFragment progressDialog;
  public Button kwhButton;
  public ImageView kvaImage;
  public EditText nameField;
  public LinearLayout kvahContainer;
  public EditText kvahField;
  /**
   * lastKwh and lastKvah both start as the text "0.00".
   */
  public String lastKwh = "0.00";
  public AbstractImagePicker resultHandler;
  public boolean isTrivector;
  public String kwhPath;
  public TextView prevKwhText;
  public final SelfReadingV2Activity owner = this;
  public Button kvaButton;
  public Button validateButton;
  public StorageReference storageRef;
  public TextView prevKvahText;
  public ImageView kwhImage;
  public ImageView kvahImage;
  public File photoFile;
  public String lastKvah = "0.00";
  public LinearLayout kvaContainer;
  public EditText phoneField;
  public File kvaPhotoFile;
  public File kvahPhotoFile;
  public EditText kvaField;
  public LinearLayout readingContainer;
  public String kvaPath;
  public String kvahPath;
  
  /**
   * Creates no dialog of its own; the failure listener and SelfReadingV2KvaUploadCallback get the
   * path, while the progress listener gets only the activity.
   */
  public static void uploadImage(SelfReadingV2Activity activity, String path)
  {
    // The object name is the UID hash, an underscore, the current milliseconds and .jpg. The
    // reference replaces storageRef, so only the latest upload's reference is kept. A signed-in
    // user is required.
    activity.storageRef = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() + ".jpg");
    Uri uri = Uri.fromFile(new File(path));
    UploadTask uploadTask = activity.storageRef.putFile(uri);
    SelfReadingV2UploadFailListener failureListener = new SelfReadingV2UploadFailListener(activity, path);
    uploadTask.failureManager.addListener(null, failureListener);
    SelfReadingV2KvaUploadCallback uploadCallback = new SelfReadingV2KvaUploadCallback(activity, uploadTask, path);
    uploadTask.completeListener.addListener(null, uploadCallback);
    SelfReadingUploadProgressListener progressListener = new SelfReadingUploadProgressListener(activity);
    uploadTask.progressManager.addListener(null, progressListener);
  }
  
  /**
   * Same upload and folder as uploadImage, but UploadFailureHandler, SelfReadingV2UploadListener
   * and SelfReadingUploadProgressNotifier are its listeners.
   */
  public static void uploadPhoto(SelfReadingV2Activity activity, String path)
  {
    activity.storageRef = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() + ".jpg");
    Uri uri = Uri.fromFile(new File(path));
    UploadTask uploadTask = activity.storageRef.putFile(uri);
    UploadFailureHandler failureHandler = new UploadFailureHandler(activity, path);
    uploadTask.failureManager.addListener(null, failureHandler);
    SelfReadingV2UploadListener uploadListener = new SelfReadingV2UploadListener(activity, uploadTask, path);
    uploadTask.completeListener.addListener(null, uploadListener);
    SelfReadingUploadProgressNotifier progressNotifier = new SelfReadingUploadProgressNotifier(activity);
    uploadTask.progressManager.addListener(null, progressNotifier);
  }
  
  public static void uploadWithProgress(SelfReadingV2Activity activity, String path)
  {
    // The new dialog is stored in progressDialog before the upload starts, so it sits in that
    // field while the upload runs; completion goes to SelfReadingV2KwhUploadCallback.
    activity.progressDialog = new ProgressDialogFragment();
    activity.progressDialog.setMessage("Uploading image(0%)");
    activity.progressDialog.showProgress(activity.getSupportFragmentManager());
    activity.storageRef = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() + ".jpg");
    Uri uri = Uri.fromFile(new File(path));
    UploadTask uploadTask = activity.storageRef.putFile(uri);
    SelfReadingV2UploadFailureListener failureListener = new SelfReadingV2UploadFailureListener(activity, path);
    uploadTask.failureManager.addListener(null, failureListener);
    SelfReadingV2KwhUploadCallback uploadListener = new SelfReadingV2KwhUploadCallback(activity, uploadTask, path);
    uploadTask.completeListener.addListener(null, uploadListener);
    SelfReadingUploadProgressReporter progressReporter = new SelfReadingUploadProgressReporter(activity);
    uploadTask.progressManager.addListener(null, progressReporter);
  }
  
  /**
   * Relabels the given dialog and, only when a user is signed in, requests the ID token without
   * forcing a refresh; SelfReadingV2SubmitCallback gets the activity and dialog when that task
   * completes.
   */
  public static void sendData(SelfReadingV2Activity activity, ProgressDialogFragment progressDialog)
  {
    progressDialog.setMessage("Sending...");
    if (FirebaseAuth.getInstance().getCurrentUser() != null)
    {
      FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SelfReadingV2SubmitCallback(activity, progressDialog));
    }
  }
  
  @Override
  public final boolean onSupportNavigateUp()
  {
    // Shows the exit confirmation, then still returns the superclass result.
    confirmExit();
    return super.onSupportNavigateUp();
  }
  
  public final void showMessage(String message)
  {
    // Returns early for a destroyed activity and only logs any error while showing, so a call that
    // comes after the screen has closed does nothing.
    if (owner.isDestroyed()) {
      return;
    }
    try
    {
      androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context);
      builder.c(null);
      builder.e();
      builder.a.f = message;
      builder.a().show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Same as showMessage, except that the given listener goes to the builder in place of null.
   */
  public final void showConfirmDialog(String message, DialogInterface.OnClickListener listener)
  {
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
  
  public final void confirmExit()
  {
    if (owner.isDestroyed()) {
      return;
    }
    try
    {
      androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context);
      AlertController.b_2 params = builder.a;
      // Clicking this listener finishes the activity; it is the only call to finish() in this
      // class.
      DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
          SelfReadingV2Activity.this.finish();
        }
      };
      params.i = "Exit";
      params.j = exitListener;
      builder.d("Cancel", null);
      builder.e();
      params.f = "You will loose the data if anything entered. Exit?";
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
    // Results reach resultHandler first when it is set, then the superclass.
    AbstractImagePicker handler = resultHandler;
    if (handler != null) {
      handler.onActivityResult(requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public final void onBackPressed()
  {
    confirmExit();
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_self_reading_v2);
    setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
        "android.permission.ACCESS_FINE_LOCATION"};
    // Permissions are requested before any view is looked up.
    AppUtils.requestPermissions(owner, permissions);
    if (getSupportActionBar() != null)
    {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }
    uscnoField = (EditText)findViewById(R.id.et_uscno);
    nameField = (EditText)findViewById(R.id.et_name);
    // Clearing the key listener stops keyboard input into the name field, so only code can change
    // its text.
    nameField.setKeyListener(null);
    validateButton = (Button)findViewById(R.id.btn_validate);
    kvaImage = (ImageView)findViewById(R.id.img_kva);
    readingContainer = (LinearLayout)findViewById(R.id.reading_container);
    kvaButton = (Button)findViewById(R.id.btn_kva);
    phoneField = (EditText)findViewById(R.id.et_phone);
    submitButton = (Button)findViewById(R.id.btn_submit);
    kwhField = (EditText)findViewById(R.id.et_kwh);
    kvahField = (EditText)findViewById(R.id.et_kvah);
    kvaField = (EditText)findViewById(R.id.et_kva);
    kwhImage = (ImageView)findViewById(R.id.img_kwh);
    kwhButton = (Button)findViewById(R.id.btn_kwh);
    kvahImage = (ImageView)findViewById(R.id.img_kvah);
    kvahButton = (Button)findViewById(R.id.btn_kvah);
    // 8 is View.GONE: the reading section is hidden and takes no space when the screen opens.
    readingContainer.setVisibility(8);
    prevKvahText = (TextView)findViewById(R.id.txt_pre_kvah);
    prevKwhText = (TextView)findViewById(R.id.txt_pre_kwh);
    kvaContainer = (LinearLayout)findViewById(R.id.layout_kva);
    kvahContainer = (LinearLayout)findViewById(R.id.layout_kvah);
    LinearLayout kwhContainer = (LinearLayout)findViewById(R.id.layout_kwh);
    // Validate, kWh photo, kVAh photo, kVA photo and submit each get their own listener, all built
    // with this activity.
    validateButton.setOnClickListener(new SelfReadingV2ValidateClickListener(this));
    kwhButton.setOnClickListener(new KwhPhotoClickListener(this));
    kvahButton.setOnClickListener(new SelfReadingV2KvahPhotoClickListener(this));
    kvaButton.setOnClickListener(new SelfReadingV2KvaPhotoClickListener(this));
    submitButton.setOnClickListener(new SelfReadingV2SubmitClickListener(this));
  }
}
