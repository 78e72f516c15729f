/*
 * Gathers a consumer's kwh, kvah and kva readings, each with a photo, and hands validation,
 * submission and uploads to separate listener classes that receive the activity and work on its
 * public fields. A reading arrives either in the launching Intent, handled in onCreate, or in a
 * result with request code 1001, handled in onActivityResult. Both paths put the reading into the
 * matching EditText and store the data type and coordinates. They then copy the tagged image from
 * the ClipData into imageDirectory through loadScannedBitmap. imageDirectory is set in onCreate,
 * so loadScannedBitmap depends on onCreate having run first. Three static helpers upload a file to
 * Firebase Storage, each with its own set of listeners.
 */
package in.raldeto.raldeto;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.otp.ProgressDialogFragment;
import imagepicker.AbstractImagePicker;
import app.ui.MeterScanKvaClickListener;
import app.ui.MeterScanKvahClickListener;
import app.ui.NoOpClickListener;
import app.ui.SelfReadingV4ValidateClickListener;
import app.ui.UploadProgressListener3;
import app.ui.SelfReadingUploadProgress;
import app.ui.SelfReadingUploadProgressAlt;
import app.ui.SelfReadingV4SubmitClickListener;
import app.consumer.ConsumerDetails;
import utils.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Fields are public so the listener classes, which are given this activity, can read and update
 * the form state directly.
 */
public class SelfReadingV4Activity extends AppCompatActivity{

    public EditText consumerNoInput;
    public EditText nameInput;
    public Button validateButton;
    public Button submitButton;
    public LinearLayout readingContainer;
    public EditText phoneInput;
    public LinearLayout kvahSecondaryLayout;
    public LinearLayout kvaSecondaryLayout;
    public LinearLayout kvahLayout;
    public LinearLayout kvaLayout;
    public TextView previousKwhText;
    public TextView previousKvahText;
    public EditText kwhInput,kvahInput;
    public EditText kvaInput;
    public ConsumerDetails consumerRecord;
    /**
     * Each file is created on the first scan of its reading type and then kept, so a later scan of
     * the same type overwrites the same file.
     */
    public File kwhImageFile,kvahImageFile,kvaImageFile;
    public Button kwhButton,kvahButton,kvaButton,kwhActionButton,kvahActionButton,kvaActionButton;

    public ImageView kwhImage,kvaImage,kvahImage;

    /**
     * readingDataType, latitude and longitude hold the values from the most recent scan result,
     * whatever its reading type.
     */
    public String readingDataType;
    public String kwhImageUrl;
    public String kvahImageUrl;
    public String kvaImageUrl;

    public String latitude;
    public String longitude;

    /**
     * Replaced by uploadReadingImageWithProgress, and given to UploadProgressListener3 through the
     * activity.
     */
    public ProgressDialogFragment progressDialog;
    public AbstractImagePicker mediaHelper;
    public boolean pendingFlag;

    /**
     * Both previous readings are kept as strings and start at "0.00".
     */
    public String previousKwhReading  = "0.00";
    public String previousKvahReading =  "0.00";
    /**
     * selfRef and selfContext both refer to this same instance; the code uses them as the builder
     * context, the listener target and the destroyed check.
     */
    public final SelfReadingV4Activity selfRef = this;
    public final SelfReadingV4Activity selfContext = this;
    /**
     * Stays null until onCreate sets it; files created before then would resolve against a null
     * parent.
     */
    public File imageDirectory = null;
    /**
     * Overwritten by each upload helper, so it holds the reference of the most recently started
     * upload.
     */
    public StorageReference imageReference;
    public static final int defaultCode = 0;
    public String consumerName = "";
    public String meterSerialNo = "";

    /**
     * Needs a signed-in user, because getCurrentUser() is null otherwise and getUid() would fail.
     * The object name is the uid's hashCode, "_", the current millis and ".jpg", for example hash
     * 42 at millis 98765 gives "raldeto/selfreadingsv3/42_98765.jpg". Two uploads in the same
     * millisecond by the same user would get the same name.
     */
    public static void uploadReadingImage(SelfReadingV4Activity self,String filePath){
        self.imageReference = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(
                FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() +".jpg");
        UploadTask uploadTask = self.imageReference.putFile(Uri.fromFile(new File(filePath)));
        // The failure and completion listeners both get the same filePath. The completion listener
        // also gets the task.
        uploadTask.failureManager.addListener(null, new UploadFailureCallback(self,filePath));
        uploadTask.completeListener.addListener(null, new SelfReadingV4UploadListener(self,uploadTask,filePath));
        uploadTask.progressManager.addListener(null, new SelfReadingUploadProgress(self));
    }

    /**
     * Same naming and upload as uploadReadingImage; only the failure, completion and progress
     * listener classes differ.
     */
    public static void uploadReadingImageAlt(SelfReadingV4Activity self, String filePath){
        self.imageReference = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() +".jpg");
        UploadTask uploadTask = self.imageReference.putFile(Uri.fromFile(new File(filePath)));
        uploadTask.failureManager.addListener(null, new SelfReadingV4KvaUploadFailureListener(self,filePath));
        uploadTask.completeListener.addListener(null, new SelfReadingV4UploadCallback(self,uploadTask,filePath));
        uploadTask.progressManager.addListener(null, new SelfReadingUploadProgressAlt(self));
    }

    /**
     * Shows the dialog at 0% before the upload starts, so the progress listener, which gets the
     * activity, has a visible dialog to update.
     */
    public static void uploadReadingImageWithProgress(SelfReadingV4Activity self, String filePath){
        self.progressDialog = new ProgressDialogFragment();
        self.progressDialog.setMessage("Uploading image(0%)");
        self.progressDialog.showProgress(self.getSupportFragmentManager());
        self.imageReference = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() +".jpg");
        UploadTask uploadTask = self.imageReference.putFile(Uri.fromFile(new File(filePath)));
        uploadTask.failureManager.addListener(null, new SelfReadingV4KwhUploadFailureListener(self,filePath));
        uploadTask.completeListener.addListener(null, new SelfReadingV4KwhUploadCallback(self,uploadTask,filePath));
        uploadTask.progressManager.addListener(null, new UploadProgressListener3(self));
    }

    /**
     * The dialog is reused from the validation step and only its message changes. If
     * FirebaseAuth.getInstance().getCurrentUser() is null, nothing further is started.
     */
    public static void sendReadingToServer(SelfReadingV4Activity self, ProgressDialogFragment dialog){
        dialog.setMessage("Sending...");
        if(FirebaseAuth.getInstance().getCurrentUser() != null){
            // getIdToken(false) asks for the current ID token without forcing a refresh. The
            // callback gets both the activity and the dialog to finish the send.
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SelfReadingV4SubmitCallback(self,dialog));
        }
    }

    /**
     * Up goes through the same confirmation as Back, and only the dialog's Exit button calls
     * finish.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        showExitConfirmation();
        return super.onSupportNavigateUp();
    }

    // Copies the scanned image into the readings folder and decodes it
    public final Bitmap loadScannedBitmap(Uri imageUri,String code){

        // "/a/b/img.jpg" gives "/img.jpg". A missing URI, or a path that is null or has no '/',
        // has no image to copy.
        String filePath = imageUri == null ? null : imageUri.getPath();
        // The existing check makes the method return null before any descriptor is opened.
        if (filePath == null || filePath.lastIndexOf('/') < 0) {
            return null;
        }
        // lImageName is the last path segment including its leading slash.
        String lImageName = filePath.substring(filePath.lastIndexOf('/'));
        Bitmap bitmap = null;
        ParcelFileDescriptor fileDescriptor = null;
        BufferedInputStream fis = null;
        OutputStream outputStream = null;
        try
        {
            // Opens the content URI read-only; a missing target is logged under the
            // "SelfReadingV3" tag and gives a null bitmap.
            fileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("SelfReadingV3", "File not found.");
            return null;
        }

        FileDescriptor fd = fileDescriptor.getFileDescriptor();

        // The type checks upper-case code, so "Kwh", "KWH" and "kwh" all match. The name uses the
        // current millis, for example "IMG_KWH98765.jpg" inside imageDirectory.
        if(kwhImageFile == null && code.toUpperCase().equals("KWH")) kwhImageFile = new File(imageDirectory,File.separator + "IMG_KWH" +System.currentTimeMillis() +".jpg");
        if(kvahImageFile == null && code.toUpperCase().equals("KVAH")) kvahImageFile = new File(imageDirectory,File.separator + "IMG_KVAH" +System.currentTimeMillis() +".jpg");
        // Any code other than kwh or kvah, not only "kva", falls into the kva file.
        if(kvaImageFile == null && (!code.toUpperCase().equals("KWH") && !code.toUpperCase().equals("KVAH"))) kvaImageFile = new File(imageDirectory,File.separator + "IMG_KVA" +System.currentTimeMillis() +".jpg");

        // The same three-way split done in lower case picks the file just created or kept above.
        // Any other code gets kvaImageFile.
        File destinationFile =  code.toLowerCase().equals("kwh") ? kwhImageFile : code.toLowerCase().equals("kvah") ? kvahImageFile : kvaImageFile;

        try {
            fis = new BufferedInputStream(new FileInputStream(fd));
            // Append is false, so a rescan truncates and replaces the earlier image of that type.
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile,false));
            // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte image is
            // written as 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int length = fis.read(buf);
            while (length != -1) {
                outputStream.write(buf, 0, length);
                length = fis.read(buf);
            }
        }catch (IOException ex){
            ex.printStackTrace();
        }finally {
            // Both streams are closed here even after a failed copy; a close failure is only
            // logged.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }catch (IOException ex){
                ex.printStackTrace();
            }
        }

        // These reassign the fields to the file already chosen, so they hold the same values as
        // before.
        if(code.toLowerCase().equals("kwh")) kwhImageFile = destinationFile;
        else if (code.toLowerCase().equals("kvah")) kvahImageFile = destinationFile;
        else if (code.toLowerCase().equals("kva")) kvaImageFile = destinationFile;

        String fileName = destinationFile.getAbsolutePath();

        try {
            // decodeStream returns null for data it cannot decode, and any exception here also
            // leaves the result null.
            bitmap = BitmapFactory.decodeStream( new FileInputStream(fileName));

        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Null comes back when there is no usable URI, the URI cannot be opened, or decoding
        // fails. The callers pass it straight to setImageBitmap, and a null bitmap clears the
        // view.
        return bitmap;
    }
    /**
     * Returns without showing anything once the activity is destroyed, since a dialog needs a live
     * window. Any other failure while building or showing is logged.
     */
    public final void showMessageDialog(String message){
        if(selfContext.isDestroyed()) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(selfRef);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            builder.create().show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Same body as showMessageDialog, with the listener on the OK button.
     */
    public final void showMessageDialogWithListener(String message,DialogInterface.OnClickListener listener){
        if(selfContext.isDestroyed()) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(selfRef);
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            builder.create().show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Exit is the negative button and finishes the activity. Cancel is the positive button with no
     * listener, so it only dismisses the dialog.
     */
    public final void showExitConfirmation(){
        if(selfContext.isDestroyed()) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(selfRef);
            // params and builder are the same builder object, so settings from both end up on one
            // dialog.
            AlertDialog.Builder params = builder;
            DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener(){
                @Override
                public void onClick(final DialogInterface dialog, int which){
                    SelfReadingV4Activity.this.finish();
                }
            };
            params.setNegativeButton("Exit", exitListener);
            builder.setPositiveButton("Cancel",null);
            builder.setTitle(R.string.app_name);
            params.setMessage("You will loose the data if anything entered. Exit?");
            builder.create().show();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public final void onBackPressed(){
        showExitConfirmation();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mediaHelper receives every result, whatever the request code, before the scan result is
        // checked.
        if (mediaHelper != null) {
            mediaHelper.onActivityResult(requestCode, resultCode, data);
        }
        Log.d("result","onActivityResult");
        Log.d("result",String.valueOf(requestCode));
        Log.d("result",String.valueOf(resultCode));
        // Only request code 1001 with RESULT_OK, carrying a READING_VALUE extra, is handled.
        // Cancelled or other results change nothing beyond the mediaHelper call.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if(data.hasExtra("READING_VALUE")){
                    String reading  =  data.getStringExtra("READING_VALUE");
                    String readingDataType  =  data.getStringExtra("READING_DATA_TYPE");
                    String  latitude=  data.getStringExtra("LAT");
                    String  longitude=  data.getStringExtra("LON");
                    String  scanType=  data.getStringExtra("SCAN_TYPE");;
                    String  ref=  data.getStringExtra("CONSUMER_NO");
                    this.readingDataType = readingDataType;
                    this.latitude = latitude;
                    this.longitude = longitude;
                    // scanType must be present, since toLowerCase on a missing extra fails. The
                    // match ignores case, so "KVAH" fills kvahInput, and an unknown type fills no
                    // field.
                    if(scanType.toLowerCase().equals("kwh")){
                        kwhInput.setText(reading);
                    }else if(scanType.toLowerCase().equals("kvah")){
                        kvahInput.setText(reading);
                    }else if(scanType.toLowerCase().equals("kva")){
                        kvaInput.setText(reading);
                    }
                    // Images come as ClipData items tagged by their text, SMALL_IMAGE or
                    // BIG_IMAGE, each with its own URI.
                    ClipData clipData = data.getClipData();
                    if(clipData != null && clipData.getItemCount() >0){
                        Log.d("result",String.valueOf(clipData.getItemCount()));
                        Uri smallImageUri = null;
                        Uri bigImageUri = null;
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);

                            // Items without text are skipped. If a tag repeats, the last item with
                            // that tag wins.
                            if (item.getText() == null) continue;
                            if ("SMALL_IMAGE".contentEquals(item.getText())) {
                                smallImageUri = item.getUri();
                            }else if ("BIG_IMAGE".contentEquals(item.getText())) {
                                bigImageUri = item.getUri();
                            }
                        }
                        // The image is loaded only when the ClipData has items. Without them, only
                        // the text field and the stored values change.
                        if(scanType.toLowerCase().equals("kwh")){
                            // The small image is preferred and the big one is the fallback. With
                            // neither tagged item, loadScannedBitmap loads no image.
                            Bitmap bitmap = loadScannedBitmap(smallImageUri == null ? bigImageUri : smallImageUri,"kwh");
                            kwhImage.setImageBitmap(bitmap);
                        }else if(scanType.toLowerCase().equals("kvah")){
                            Bitmap bitmap = loadScannedBitmap((smallImageUri == null ? bigImageUri : smallImageUri),"kvah");
                            kvahImage.setImageBitmap(bitmap);
                        }else if(scanType.toLowerCase().equals("kva")){
                            Bitmap bitmap = loadScannedBitmap((smallImageUri == null ? bigImageUri : smallImageUri),"kva");
                            kvaImage.setImageBitmap(bitmap);
                        }
                    }
                }
            }

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout holds fields for all three reading types.
        setContentView(R.layout.activity_self_reading_v2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The storage, camera and fine location permissions are requested together through
        // AppUtils.
        String permissionsNeeded[] = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION};
        AppUtils.requestPermissions(selfContext,permissionsNeeded);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        selfRef.consumerNoInput = (EditText) ((Activity) selfContext).findViewById(R.id.et_uscno);
        selfRef.nameInput = (EditText) ((Activity) selfContext).findViewById(R.id.et_name);
        // Removing the key listener stops keyboard input, so the name can only be set from code,
        // such as the Intent extras below.
        selfRef.nameInput.setKeyListener(null);
        selfRef.validateButton = (Button) ((Activity) selfContext).findViewById(R.id.btn_validate);
        selfRef.kvaImage  = (ImageView) findViewById(R.id.img_kva);
        selfRef.readingContainer = (LinearLayout) ((Activity) selfContext).findViewById(R.id.reading_container);

        selfRef.kvaButton= (Button) findViewById(R.id.btn_kva);
        selfRef.phoneInput = (EditText) ((Activity) selfContext).findViewById(R.id.et_phone);
        selfRef.submitButton = (Button) ((Activity) selfContext).findViewById(R.id.btn_submit);
        selfRef.kwhInput = (EditText) ((Activity) selfContext).findViewById(R.id.et_kwh);
        selfRef.kvahInput = (EditText) ((Activity) selfContext).findViewById(R.id.et_kvah);
        selfRef.kvaInput = (EditText) ((Activity) selfContext).findViewById(R.id.et_kva);
        selfRef.kwhImage = (ImageView) findViewById(R.id.img_kwh);
        selfRef.kwhButton = (Button) findViewById(R.id.btn_kwh);
        selfRef.kvahImage = (ImageView) findViewById(R.id.img_kvah);
        selfRef.kvahButton = (Button) findViewById(R.id.btn_kvah);

        selfRef.kwhActionButton  = (Button) findViewById(R.id.btn_kwh_);
        selfRef.kvahActionButton  = (Button) findViewById(R.id.btn_kvah_);
        selfRef.kvaActionButton  = (Button) findViewById(R.id.btn_kva_);
        // The reading section starts hidden, so only the consumer fields show at first.
        selfRef.readingContainer.setVisibility(View.GONE);
        selfRef.previousKvahText = (TextView) findViewById(R.id.txt_pre_kvah);
        selfRef.previousKwhText = (TextView) findViewById(R.id.txt_pre_kwh);

        selfRef.kvaLayout = (LinearLayout) findViewById(R.id.layout_kva);
        selfRef.kvaSecondaryLayout = (LinearLayout) findViewById(R.id.layout_kva1);

        selfRef.kvahLayout = (LinearLayout) findViewById(R.id.layout_kvah);
        selfRef.kvahSecondaryLayout = (LinearLayout) findViewById(R.id.layout_kvah1);

        LinearLayout kwhSecondaryLayout = (LinearLayout) findViewById(R.id.layout_kwh);

        // Scanned images go into a SelfReadings folder under App.getInstance().externalAppDir.
        // mkdirs does nothing when the folder already exists.
        File rootDir = App.getInstance().externalAppDir;
        imageDirectory = new File(rootDir,File.separator +"SelfReadings");
        imageDirectory.mkdirs();

        // Every listener gets this activity, so it can read the inputs and change the fields
        // declared above.
        selfRef.validateButton.setOnClickListener(new SelfReadingV4ValidateClickListener(selfRef));
        selfRef.kwhButton.setOnClickListener(new CaptureImageClickListener(selfRef));
        selfRef.kvahButton.setOnClickListener(new KvahImageCaptureListener(selfRef));
        selfRef.kvaButton.setOnClickListener(new KvaImageCaptureListener(selfRef));

        selfRef.submitButton.setOnClickListener(new SelfReadingV4SubmitClickListener(selfRef));
        // The kwh action button has a listener that is named as doing nothing, while the kvah and
        // kva action buttons get scan listeners.
        selfRef.kwhActionButton.setOnClickListener(new NoOpClickListener());
        selfRef.kvahActionButton.setOnClickListener(new MeterScanKvahClickListener(selfRef));
        selfRef.kvaActionButton.setOnClickListener(new MeterScanKvaClickListener(selfRef));
        Intent activityIntent = getIntent();
        // Prefilling needs both CONSUMER_NO and SCAN_TYPE. It then fills consumer number, name and
        // phone, and handles the reading as onActivityResult does.
        if(activityIntent != null && activityIntent.hasExtra("CONSUMER_NO")){
            if(activityIntent.hasExtra("SCAN_TYPE")) {
                consumerNoInput.setText(activityIntent.getStringExtra("CONSUMER_NO"));
                nameInput.setText(activityIntent.getStringExtra("CONSUMER_NAME"));
                phoneInput.setText(activityIntent.getStringExtra("MOBILE_NO"));
                String reading  =  activityIntent.getStringExtra("READING_VALUE");
                String readingDataType  =  activityIntent.getStringExtra("READING_DATA_TYPE");
                String  latitude=  activityIntent.getStringExtra("LAT");
                String  longitude=  activityIntent.getStringExtra("LON");
                String  scanType=  activityIntent.getStringExtra("SCAN_TYPE");;
                String  ref=  activityIntent.getStringExtra("CONSUMER_NO");
                this.readingDataType = readingDataType;
                this.latitude = latitude;
                this.longitude = longitude;
                if(scanType.toLowerCase().equals("kwh")){
                    kwhInput.setText(reading);
                }else if(scanType.toLowerCase().equals("kvah")){
                    kvahInput.setText(reading);
                }else if(scanType.toLowerCase().equals("kva")){
                    kvaInput.setText(reading);
                }
                ClipData clipData = activityIntent.getClipData();
                if(clipData != null && clipData.getItemCount() >0){
                    Log.d("result",String.valueOf(clipData.getItemCount()));
                    Uri smallImageUri = null;
                    Uri bigImageUri = null;
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);

                        if (item.getText() == null) continue;
                        if ("SMALL_IMAGE".contentEquals(item.getText())) {
                            smallImageUri = item.getUri();
                        }else if ("BIG_IMAGE".contentEquals(item.getText())) {
                            bigImageUri = item.getUri();
                        }
                    }
                    if(scanType.toLowerCase().equals("kwh")){
                        Bitmap bitmap = loadScannedBitmap(smallImageUri == null ? bigImageUri : smallImageUri,"kwh");
                        kwhImage.setImageBitmap(bitmap);
                    }else if(scanType.toLowerCase().equals("kvah")){
                        Bitmap bitmap = loadScannedBitmap((smallImageUri == null ? bigImageUri : smallImageUri),"kvah");
                        kvahImage.setImageBitmap(bitmap);
                    }else if(scanType.toLowerCase().equals("kva")){
                        Bitmap bitmap = loadScannedBitmap((smallImageUri == null ? bigImageUri : smallImageUri),"kva");
                        kvaImage.setImageBitmap(bitmap);
                    }


                    // Validation starts only inside the ClipData branch. A launch with a reading
                    // but no images fills the fields without validating.
                    ProgressDialogFragment dialog = new ProgressDialogFragment();
                    dialog.setMessage("Validating...");
                    dialog.showProgress(getSupportFragmentManager());
                    // The dialog is already showing at this point. SelfReadingV4TokenCallback
                    // is registered only when FirebaseAuth.getInstance().getCurrentUser() is non-null.
                    if(FirebaseAuth.getInstance().getCurrentUser() != null){
                        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SelfReadingV4TokenCallback(selfRef,dialog));
                    }
                }
            }

        }

    }
}
