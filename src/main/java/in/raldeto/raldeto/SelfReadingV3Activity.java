/*
 * Runs a form for self-entered meter readings: consumer details plus kWh, kVAh and kVA values,
 * each with a photo. Scan results arrive either in the launching intent (handled in onCreate) or
 * later through onActivityResult. Both paths fill the matching reading field, pick one image URI
 * from the result's ClipData, and let decodeReadingImage copy it into a per-type file under
 * readingsDirectory before showing it. The static upload methods send an image file to Firebase
 * Storage under a name built from the user, and hand progress, failure and completion to listener
 * classes. sendReadingData and the validation in onCreate first fetch a Firebase ID token, then
 * pass on to listener classes. Back and up navigation both go through a confirmation dialog.
 */
package in.raldeto.raldeto;

import android.Manifest;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import imagepicker.AbstractImagePicker;
import app.otp.ProgressDialogFragment;
import app.ui.KvaScanClickListener;
import app.ui.KvahScanClickListener;
import app.ui.KwhScanClickListener;
import app.ui.SelfReadingSubmitListener;
import app.ui.SelfReadingUploadListener;
import app.ui.SelfReadingUploadListenerAlt;
import app.ui.SelfReadingValidateListener;
import app.ui.UploadProgressListener;
import utils.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public class SelfReadingV3Activity extends AppCompatActivity {

    /**
     * Starts as "0.00" and holds whatever other code later stores here; nothing in this class
     * reads it.
     */
    public String previousKwhReading = "0.00";
    public String previousKvahReading = "0.00";


    public EditText kvaInput;
    public EditText kwhInput;
    public EditText kvahInput;
    public EditText consumerNumberInput;
    public String kvaImageUrl;
    public String serviceNo;
    public Button validateButton;
    public Button submitButton;
    public EditText consumerNameInput;

    public ImageView kvaImage;
    public ImageView kvahImage;
    public ImageView kwhImage;

    public LinearLayout readingContainer;
    public EditText phoneInput;

    public EditText aadhaarInput;
    public EditText rationCardInput;
    public EditText prjaApplicationInput;
    public Button kvaButton;
    public Button kwhButton;
    public Button kvahButton;
    public Button kwhRescanButton;
    public Button kvahRescanButton;
    public Button kvaRescanButton;



    public TextView preKvahText;
    public TextView preKwhText;
    public String latitude;
    public String longitude;
    public String readingDataType;

    /**
     * Same object as this; kept so helpers and listeners can reach the activity through a field.
     * selfContext below refers to the same instance.
     */
    public final SelfReadingV3Activity selfActivity = this;

    public ProgressDialogFragment progressDialog;

    /**
     * Stays null until onCreate sets it, so decodeReadingImage must not run before onCreate.
     */
    public File readingsDirectory = null;

    public AbstractImagePicker uploadHelper;

    public LinearLayout kvahLayout, kvaLayout, kvahExtraLayout, kvaExtraLayout;
    public String consumerName = "";
    public String meterSerialNo = "";


    /**
     * Each of these three files is created on the first image of its type and then kept. Later
     * scans of the same type overwrite the same file rather than making a new one.
     */
    public File kwhImageFile;
    public File kvahImageFile;
    public File kvaImageFile;


    public boolean isTrivector;
    public String uploadedImageName;
    public String uploadedImageUrl;


    /**
     * Shared by all three upload methods, and each call replaces it. It therefore points at the
     * most recent upload's object, not at any earlier one still running.
     */
    public StorageReference storageReference;


    /**
     * Needs a signed-in user, because getUid is called on getCurrentUser() without a null check.
     * The object name is the uid's hashCode, an underscore, then the current milliseconds. For
     * example, hash -42 at time 5000 gives "-42_5000.jpg"; hashes can be negative, so names may
     * start with '-'.
     */
    public static void uploadImageAndReport(SelfReadingV3Activity selfActivity, String imagePath) {

        String uId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        selfActivity.storageReference = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(uId.hashCode() + "_" + System.currentTimeMillis() + ".jpg");

        File fileToUpload = new File(imagePath);
        Uri uri = Uri.fromFile(fileToUpload);


        // Attaches the failure, completion and progress listener objects to the started upload.
        // Each listener gets the activity, and the first two also get the path, so they can act on
        // the result.
        UploadTask uploadTask = selfActivity.storageReference.putFile(uri);
        uploadTask.failureManager.addListener(null, new SelfReadingV3UploadFailListener(selfActivity, imagePath));
        uploadTask.completeListener.addListener(null, new ImageUploadListener(selfActivity, uploadTask, imagePath));
        uploadTask.progressManager.addListener(null, new UploadProgressListener(selfActivity));

    }

    public final SelfReadingV3Activity selfContext = this;

    /**
     * Same naming and upload steps as uploadImageAndReport, but it registers a different set of
     * failure, completion and progress listener classes and shows no dialog of its own.
     */
    public static void uploadImageSilently(SelfReadingV3Activity selfReadingV3Activity, String imagePath) {

        String uId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        selfReadingV3Activity.storageReference = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(uId.hashCode() + "_" + System.currentTimeMillis() + ".jpg");

        File fileToUpload = new File(imagePath);
        Uri uri = Uri.fromFile(fileToUpload);


        UploadTask uploadTask = selfReadingV3Activity.storageReference.putFile(uri);
        uploadTask.failureManager.addListener(null, new SelfReadingV3KvahUploadFailureListener(selfReadingV3Activity, imagePath));
        uploadTask.completeListener.addListener(null, new SelfReadingV3KvahUploadCallback(selfReadingV3Activity, uploadTask, imagePath));
        uploadTask.progressManager.addListener(null, new SelfReadingUploadListenerAlt(selfReadingV3Activity));

    }

    /**
     * Shows a progress dialog at "Uploading image(0%)" before starting, and stores it in
     * activity.progressDialog so other code can reach it later. The upload itself follows the same
     * naming scheme as the other two methods.
     */
    public static void uploadImageWithProgress(SelfReadingV3Activity activity, String imagePath) {

        activity.progressDialog = new ProgressDialogFragment();
        activity.progressDialog.setMessage("Uploading image(0%)");
        activity.progressDialog.showProgress(activity.getSupportFragmentManager());


        String uId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        activity.storageReference = FirebaseStorage.getInstance().getReference("raldeto/selfreadingsv3/").child(uId.hashCode() + "_" + System.currentTimeMillis() + ".jpg");

        File fileToUpload = new File(imagePath);
        Uri uri = Uri.fromFile(fileToUpload);


        UploadTask uploadTask = activity.storageReference.putFile(uri);
        uploadTask.failureManager.addListener(null, new SelfReadingV3KwhUploadFailureListener(activity, imagePath));
        uploadTask.completeListener.addListener(null, new SelfReadingV3UploadCallback(activity, uploadTask, imagePath));
        uploadTask.progressManager.addListener(null, new SelfReadingUploadListener(activity));

    }

    /**
     * Shows the exit confirmation, then still returns the superclass result, so closing the screen
     * is left to the dialog's Exit button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        confirmExit();
        return super.onSupportNavigateUp();
    }

    /**
     * Changes the caller's dialog text to "Sending...", then fetches the cached ID token (false
     * means no forced refresh) and lets SelfReadingV3SubmitListener continue with the dialog. When
     * nobody is signed in, nothing is sent and the dialog is left as it is.
     */
    public static void sendReadingData(SelfReadingV3Activity selfReadingV3Activity, ProgressDialogFragment progressDialog) {

        progressDialog.setMessage("Sending...");

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SelfReadingV3SubmitListener(selfReadingV3Activity, progressDialog));
        }

    }


    /**
     * Expects path to be canonical already. Adding the separator stops prefix matches on similar
     * names: with base "/data/x", "/data/x/a.jpg" counts as inside but "/data/xy/a.jpg" does not.
     * A null dir counts as outside.
     */
    private boolean isInsideDir(String path, String dir) throws IOException {
        if (dir == null) {
            return false;
        }
        String base = new File(dir).getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    /**
     * Returns true when the URI points into this app's own storage, and also when that cannot be
     * worked out, so callers refuse the URI. File or scheme-less URIs are compared by canonical
     * path with dataDir and, from API 24, deviceProtectedDataDir. A missing path or an IOException
     * counts as private. Content URIs are private when their provider resolves to this package, or
     * when they have no authority. Any other scheme returns false.
     */
    private boolean isPrivateAppUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            if (path == null) {
                return true;
            }
            try {
                String canonical = new File(path).getCanonicalPath();
                if (isInsideDir(canonical, getApplicationInfo().dataDir)) {
                    return true;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && isInsideDir(canonical, getApplicationInfo().deviceProtectedDataDir)) {
                    return true;
                }
            } catch (IOException e) {
                return true;
            }
            return false;
        }
        if ("content".equalsIgnoreCase(scheme)) {
            String authority = uri.getAuthority();
            if (authority == null) {
                return true;
            }
            ProviderInfo info = getPackageManager().resolveContentProvider(authority, 0);
            return info != null && getPackageName().equals(info.packageName);
        }
        return false;
    }

    /**
     * Copies the picked image into a per-type file under readingsDirectory, then decodes that
     * copy. Returns null for a missing URI or one without a path, for app-private URIs, when the
     * URI cannot be opened, or when decoding fails. A failed copy is only logged, and decoding is
     * still attempted on whatever was written.
     */
    public final Bitmap decodeReadingImage(Uri uri, String dataType) {

        String fileName = uri == null ? null : uri.getPath();
        // A result without an image URI, or whose URI has no path, has no image to copy.
        if (fileName == null || fileName.lastIndexOf('/') < 0) {
            return null;
        }
        // Keeps only the last segment, slash included; for "/x/y/IMG.jpg" this leaves "/IMG.jpg".
        fileName = fileName.substring(fileName.lastIndexOf('/'));
        // Refuses URIs inside the app's own storage before anything is opened, and logs the same
        // text as a missing file.
        if (isPrivateAppUri(uri)) {
            Log.e("SelfReadingV3","File not found.");
            return null;
        }
        ParcelFileDescriptor mInputPFD  = null;
        try {

            // Opens the URI read-only through the content resolver, so both file and content URIs
            // work. A missing target returns null before any output file is created.
            mInputPFD = getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            Log.e("SelfReadingV3","File not found.");

            return null;
            // Nothing we can do
        }

        final FileDescriptor fd = mInputPFD.getFileDescriptor();

        // Type matching ignores case, because it is done via toUpperCase here and toLowerCase
        // below. For dataType "KWH" on the first call, this makes
        // readingsDirectory/IMG_KWH<millis>.jpg. Any type other than KWH or KVAH falls into the
        // kva file.
        if (this.kwhImageFile == null && dataType.toUpperCase().equals("KWH")) {
            this.kwhImageFile  = new File(readingsDirectory,File.separator+"IMG_KWH"+System.currentTimeMillis()+".jpg");
        }

        if (this.kvahImageFile == null && dataType.toUpperCase().equals("KVAH")) {
            this.kvahImageFile  = new File(readingsDirectory,File.separator+"IMG_KVAH"+System.currentTimeMillis()+".jpg");
        }

        if (this.kvaImageFile == null && !dataType.toUpperCase().equals("KWH") && !dataType.toUpperCase().equals("KVAH")) {
            this.kvaImageFile  = new File(readingsDirectory,File.separator+"IMG_KVA"+System.currentTimeMillis()+".jpg");
        }


        File imgFIle = null;
        // Picks the target file from the same case-insensitive type; anything other than kwh or
        // kvah writes to the kva file.
        if(dataType.toLowerCase().equals("kwh"))
            imgFIle = this.kwhImageFile;
        else if(dataType.toLowerCase().equals("kvah"))
            imgFIle = this.kvahImageFile;
        else
            imgFIle = this.kvaImageFile;

        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(fd));

            // Opened with append set to false, so a rescan truncates and replaces the earlier
            // image of that type instead of adding to it.
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(imgFIle, false));
            //Read bytes from bufferedInputStream and write to bufferedOutputStream
            byte[] buffer = new byte[1024];
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream. Each
            // write uses readBytes, so the last, partial chunk is not padded.
            int readBytes = bufferedInputStream.read(buffer);

            while(readBytes != -1) {
                bufferedOutputStream.write(buffer, 0, readBytes);
                readBytes = bufferedInputStream.read(buffer);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        } finally {
            //Releasing the allocated resources, regardless of the result of the copy
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }



        if(dataType.toLowerCase().equals("kwh"))
            this.kwhImageFile = imgFIle;
        else if(dataType.toLowerCase().equals("kvah"))
            this.kvahImageFile = imgFIle;
        else if(dataType.toLowerCase().equals("kva"))
            this.kvaImageFile = imgFIle;

        String filePath = imgFIle.getAbsolutePath();

        Bitmap bitmap = null;
        try {
            // Decodes from the saved copy rather than the source URI. BitmapFactory.decodeStream
            // returns null for data it cannot decode, so callers may get null and set an empty
            // image.
            bitmap = BitmapFactory.decodeStream(new FileInputStream(filePath));
        } catch (Exception e) {

            e.printStackTrace();
        }

        return bitmap;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (uploadHelper != null) {
            uploadHelper.onActivityResult(requestCode, resultCode, data);
        }

        Log.d("result",  "onActivityResult");
        Log.d("result",  String.valueOf(requestCode));
        Log.d("result",  String.valueOf(resultCode));

        Bitmap bitmap;

        if (requestCode == 1001 && resultCode == RESULT_OK) {

            // Make sure the request was successful


            if (data != null && data.hasExtra("READING_VALUE")) {

                String readingValue = data.getStringExtra("READING_VALUE");
                String readingDataType = data.getStringExtra("READING_DATA_TYPE");
                String lat = data.getStringExtra("LAT");
                String lon = data.getStringExtra("LON");
                String dataType = data.getStringExtra("SCAN_TYPE");
                String consumerNo = data.getStringExtra("CONSUMER_NO");

                // Location and reading kind are overwritten by each scan, so they always reflect
                // the latest scan of any type.
                this.readingDataType = readingDataType;
                this.latitude = lat;
                this.longitude = lon;

                // SCAN_TYPE chooses which of the three fields gets the value, ignoring case. An
                // unknown type fills no field but still updates the location set above.
                if(dataType.toLowerCase().equals("kwh"))
                    this.kwhInput.setText(readingValue);
                else if(dataType.toLowerCase().equals("kvah"))
                    this.kvahInput.setText(readingValue);
                else if(dataType.toLowerCase().equals("kva"))
                    this.kvaInput.setText(readingValue);

                Uri imageUri = null;
                Uri imageUri1 = null;
                ClipData clipData = data.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {

                    Log.d("result",  String.valueOf(clipData.getItemCount()));
                    // ClipData items are told apart by their text label; items without text are
                    // skipped. If a label appears twice, the later item's URI wins.
                    for (int i = 0; i < clipData.getItemCount(); i++) {

                        ClipData.Item item = clipData.getItemAt(i);

                        if(item.getText() != null) {
                            if ("SMALL_IMAGE".contentEquals(item.getText())) {
                                imageUri = item.getUri();
                            }else if ("BIG_IMAGE".contentEquals(item.getText())) {
                                imageUri1 = item.getUri();
                            }
                        }

                    }

                    Uri selectedImageUri = null;

                    // The SMALL_IMAGE URI is preferred and BIG_IMAGE is the fallback. If neither
                    // label was found, the URI is null and decodeReadingImage returns null, which
                    // clears the preview.
                    if(dataType.toLowerCase().equals("kwh")) {
                        selectedImageUri = imageUri != null ? imageUri : imageUri1;
                        bitmap = this.decodeReadingImage(selectedImageUri,"kwh");
                        this.kwhImage.setImageBitmap(bitmap);
                    }

                    else if(dataType.toLowerCase().equals("kvah")) {

                        selectedImageUri = imageUri != null ? imageUri : imageUri1;
                        bitmap = this.decodeReadingImage(selectedImageUri,"kvah");
                        this.kvahImage.setImageBitmap(bitmap);
                    }

                    else if(dataType.toLowerCase().equals("kva")) {

                        selectedImageUri = imageUri != null ? imageUri : imageUri1;
                        bitmap = this.decodeReadingImage(selectedImageUri,"kva");
                        this.kvaImage.setImageBitmap(bitmap);
                    }


                }
            }
        }
    }

    /**
     * Does nothing once the activity is destroyed, so a late callback cannot open a dialog on a
     * dead window. Any exception while building or showing the dialog is only printed.
     */
    public final void confirmExit() {

        if (selfContext.isDestroyed()) {
            return;
        }
        try{

            androidx.appcompat.app.b_2.a_2 alertDialogBuilder = new androidx.appcompat.app.b_2.a_2(this.selfActivity);

            alertDialogBuilder.e();
            alertDialogBuilder.a.f = "You will loose the data if anything entered. Exit?";
            alertDialogBuilder.a.i = "Exit";
            // Only this button's listener ends the activity; the Cancel button is given a null
            // listener, so it does nothing beyond closing the dialog.
            alertDialogBuilder.a.j = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
            alertDialogBuilder.d("Cancel", null);

            final androidx.appcompat.app.b_2 alertDialog = alertDialogBuilder.a();
            alertDialog.show();
        } catch (Exception ex){
            ex.printStackTrace();
        }


    }



    /**
     * Has the same destroyed check and exception handling as confirmExit. It passes null to the
     * builder where showMessageWithListener passes the caller's listener.
     */
    public final void showMessage(final String message) {

        if (selfContext.isDestroyed()) {
            return;
        }
        try{

            androidx.appcompat.app.b_2.a_2 alertDialogBuilder = new androidx.appcompat.app.b_2.a_2(this.selfActivity);

            alertDialogBuilder.c(null);
            alertDialogBuilder.e();

            alertDialogBuilder.a.f = message;


            final androidx.appcompat.app.b_2 alertDialog = alertDialogBuilder.a();
            alertDialog.show();
        } catch (Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * Differs from showMessage only in handing the caller's listener to the builder in place of
     * null.
     */
    public final void showMessageWithListener(final String message, DialogInterface.OnClickListener listener) {

        if (selfContext.isDestroyed()) {
            return;
        }
        try{

            androidx.appcompat.app.b_2.a_2 alertDialogBuilder = new androidx.appcompat.app.b_2.a_2(this.selfActivity);

            alertDialogBuilder.c(listener);
            alertDialogBuilder.e();

            alertDialogBuilder.a.f = message;

            final androidx.appcompat.app.b_2 alertDialog = alertDialogBuilder.a();
            alertDialog.show();
        } catch (Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * Does not call super, so the back key never closes the screen directly; only Exit in the
     * confirmation does.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_reading_v2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // Asks for storage, camera and fine location together; granting happens asynchronously,
        // and setup continues without waiting for the answer.
        AppUtils.requestPermissions(this.selfContext, permissions);



        //noinspection ConstantConditions
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        consumerNumberInput = findViewById(R.id.et_uscno);
        consumerNameInput = findViewById(R.id.et_name);
        // Removing the key listener keeps the name field from being typed into; it is filled only
        // by code.
        consumerNameInput.setKeyListener(null);
        validateButton = findViewById(R.id.btn_validate);

        kvaImage = findViewById(R.id.img_kva);


        readingContainer = findViewById(R.id.reading_container);


        kvaButton = findViewById(R.id.btn_kva);

        phoneInput = findViewById(R.id.et_phone);

        submitButton = findViewById(R.id.btn_submit);

        TextInputLayout aadhaarInputLayout = findViewById(R.id.txt_input_layout_aadhar);
        TextInputLayout rationCardInputLayout = findViewById(R.id.txt_input_layout_ration);
        TextInputLayout prjaApplicationInputLayout = findViewById(R.id.txt_input_layout_prja_palana_application_no);

        kwhInput = findViewById(R.id.et_kwh);
        kvahInput = findViewById(R.id.et_kvah);
        kvaInput = findViewById(R.id.et_kva);

        kwhImage = findViewById(R.id.img_kwh);
        kwhButton = findViewById(R.id.btn_kwh);

        kvahImage = findViewById(R.id.img_kvah);
        kvahButton = findViewById(R.id.btn_kvah);


        kwhRescanButton = findViewById(R.id.btn_kwh_);
        kvahRescanButton = findViewById(R.id.btn_kvah_);
        kvaRescanButton = findViewById(R.id.btn_kva_);


        // The reading section starts hidden; code outside this class may show it later.
        readingContainer.setVisibility(View.GONE);

        preKvahText = findViewById(R.id.txt_pre_kvah);
        preKwhText = findViewById(R.id.txt_pre_kwh);

        kvaLayout = findViewById(R.id.layout_kva);
        kvaExtraLayout = findViewById(R.id.layout_kva1);

        kvahLayout = findViewById(R.id.layout_kvah);
        kvahExtraLayout = findViewById(R.id.layout_kvah1);

        LinearLayout kwhLayout = findViewById(R.id.layout_kwh);

        aadhaarInput = findViewById(R.id.et_aadhar_num);
        rationCardInput = findViewById(R.id.et_ration_no);
        prjaApplicationInput = findViewById(R.id.et_prja_palana_application_no);

        File externalDir = App.getInstance().externalAppDir;
        // All reading images are copied under this directory, and decodeReadingImage depends on it
        // being set (and made) here before any scan result arrives.
        this.readingsDirectory  = new File(externalDir,File.separator+"SelfReadings");
        this.readingsDirectory.mkdirs();


        // Each photo and rescan button gets its own listener class that holds this activity.
        // Replies come back through onActivityResult and the fields above.
        validateButton.setOnClickListener(new SelfReadingValidateListener(this));
        kwhButton.setOnClickListener(new SelfReadingPhotoClickListener(this));
        kvahButton.setOnClickListener(new KvahPhotoClickListener(this));
        kvaButton.setOnClickListener(new KvaPhotoClickListener(this));
        submitButton.setOnClickListener(new SelfReadingSubmitListener(this));

        kwhRescanButton.setOnClickListener(new KwhScanClickListener(this));
        kvahRescanButton.setOnClickListener(new KvahScanClickListener(this));
        kvaRescanButton.setOnClickListener(new KvaScanClickListener(this));



        Intent intent = getIntent();
        // Only an intent with both CONSUMER_NO and SCAN_TYPE starts this pre-filled flow; any
        // other launch leaves an empty form.
        if (intent != null && intent.hasExtra("CONSUMER_NO") && intent.hasExtra("SCAN_TYPE")) {

            String consumerNo = intent.getStringExtra("CONSUMER_NO");
            String consumerName = intent.getStringExtra("CONSUMER_NAME");
            String mobileNo = intent.getStringExtra("MOBILE_NO");

            consumerNumberInput.setText(consumerNo);
            consumerNameInput.setText(consumerName);
            phoneInput.setText(mobileNo);


            String readingValue = intent.getStringExtra("READING_VALUE");
            String readingDataType = intent.getStringExtra("READING_DATA_TYPE");
            String lat = intent.getStringExtra("LAT");
            String lon = intent.getStringExtra("LON");
            String dataType = intent.getStringExtra("SCAN_TYPE");
            String consumerNo1 = intent.getStringExtra("CONSUMER_NO");

            this.readingDataType = readingDataType;
            this.latitude = lat;
            this.longitude = lon;

            // Same field choice and location update as in onActivityResult, applied to the
            // launching intent.
            if(dataType.toLowerCase().equals("kwh"))
                this.kwhInput.setText(readingValue);
            else if(dataType.toLowerCase().equals("kvah"))
                this.kvahInput.setText(readingValue);
            else if(dataType.toLowerCase().equals("kva"))
                this.kvaInput.setText(readingValue);

            Uri imageUri = null;
            Uri imageUri1 = null;
            ClipData clipData = intent.getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {

                Log.d("result",  String.valueOf(clipData.getItemCount()));
                for (int i = 0; i < clipData.getItemCount(); i++) {

                    ClipData.Item item = clipData.getItemAt(i);

                    if(item.getText() != null) {
                        if ("SMALL_IMAGE".contentEquals(item.getText())) {
                            imageUri = item.getUri();
                        }else if ("BIG_IMAGE".contentEquals(item.getText())) {
                            imageUri1 = item.getUri();
                        }
                    }

                }

                Uri selectedImageUri = null;

                if(dataType.toLowerCase().equals("kwh")) {
                    // Same small-then-big image choice as in onActivityResult; a missing URI
                    // leaves the preview empty.
                    selectedImageUri = imageUri != null ? imageUri : imageUri1;
                    Bitmap bitmap = this.decodeReadingImage(selectedImageUri,"kwh");
                    this.kwhImage.setImageBitmap(bitmap);
                }

                else if(dataType.toLowerCase().equals("kvah")) {

                    selectedImageUri = imageUri != null ? imageUri : imageUri1;
                    Bitmap bitmap = this.decodeReadingImage(selectedImageUri,"kvah");
                    this.kvahImage.setImageBitmap(bitmap);
                }

                else if(dataType.toLowerCase().equals("kva")) {

                    selectedImageUri = imageUri != null ? imageUri : imageUri1;
                    Bitmap bitmap = this.decodeReadingImage(selectedImageUri,"kva");
                    this.kvaImage.setImageBitmap(bitmap);
                }

                // Validate the consumer once a scanned reading image has arrived
                ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                progressDialog.setMessage("Validating...");
                progressDialog.showProgress(getSupportFragmentManager());

                if(FirebaseAuth.getInstance().getCurrentUser() != null) {
                    // Uses the cached ID token (false means no forced refresh) and lets
                    // SelfReadingV3TokenListener continue with the shown dialog. This only happens
                    // when the intent carried at least one ClipData item. Without a signed-in user
                    // the dialog stays up.
                    FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SelfReadingV3TokenListener(this,progressDialog));
                }
            }
        }

    }
}
