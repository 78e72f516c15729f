/*
 * Shows saved IncidentReport records in a vertical list, ordered by savedDate, and can upload a
 * report's image to Firebase Storage while a progress dialog is shown. onCreate sets up the
 * toolbar, the floating button and the list, then runs a Realm query and gives the sorted results
 * to SavedIncidentAdapter. It also registers a SavedIncidentsChangeListener built with this
 * activity on those results. uploadImage stores its StorageReference in the storageRef field, so
 * each call replaces the previous one. All three upload listeners share one
 * ProgressDialogFragment.
 */
package in.raldeto.raldeto;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import app.consumer.IncidentReport;
import db.RealmProvider;
import app.otp.ProgressDialogFragment;
import app.ui.FabScrollListener;
import app.ui.OpenIncidentReportListener;
import app.ui.SavedIncidentAdapter;
import app.ui.SavedIncidentsChangeListener;
import app.ui.UploadProgressDialogListener;

import io.realm.internal.OsResults;
import io.realm.internal.core.QueryDescriptor;

import java.io.File;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public class SavedForLaterActivity extends AppCompatActivity
{
  public static final int DEFAULT_FLAG = 0;
  public RecyclerView recyclerView;
  public LinearLayout container;
  public io.realm.a0_2<IncidentReport> savedItems;
  /**
   * context and host are both this same activity; showDialog checks host for destruction and
   * builds the dialog on context.
   */
  public final SavedForLaterActivity context = this;
  public final SavedForLaterActivity host = this;
  public StorageReference storageRef;
  
  /**
   * Starts an upload of the file at path under "raldeto/incidents/" and shows a progress dialog
   * that the listeners registered below receive.
   */
  public static void uploadImage(SavedForLaterActivity activity, IncidentReport report, String path)
  {
    ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    progressDialog.setMessage("Uploading image(0%)");
    progressDialog.showProgress(activity.getSupportFragmentManager());
    // The object name is the hash of the user's UID, an underscore, the current time in
    // milliseconds and .jpg, e.g. hash 12345 at 1000 ms gives 12345_1000.jpg; String.hashCode can
    // be negative, so a name may start with a minus sign. getCurrentUser() is read without a
    // check, so a signed-in user is required.
    activity.storageRef = FirebaseStorage.getInstance().getReference("raldeto/incidents/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() + ".jpg");
    Uri uri = Uri.fromFile(new File(path));
    UploadTask uploadTask = activity.storageRef.putFile(uri);
    // The failure and completion listeners get the same dialog, report and path, so either one can
    // reach the report being uploaded.
    SavedForLaterUploadFailureListener failureListener = new SavedForLaterUploadFailureListener(activity, progressDialog, report, path);
    uploadTask.failureManager.addListener(null, failureListener);
    SavedForLaterUploadListener uploadListener = new SavedForLaterUploadListener(activity, uploadTask, progressDialog, report, path);
    uploadTask.completeListener.addListener(null, uploadListener);
    UploadProgressDialogListener progressListener = new UploadProgressDialogListener(progressDialog);
    uploadTask.progressManager.addListener(null, progressListener);
  }
  
  public static void showDialog(SavedForLaterActivity activity, String message)
  {
    // Does nothing once the activity is destroyed, since a dialog cannot be shown on a finished
    // window.
    if (activity.host.isDestroyed()) {
      return;
    }
    try
    {
      androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.context);
      builder.c(null);
      builder.e();
      builder.a.f = message;
      builder.a().show();
    }
    catch (Exception e)
    {
      // Any error while building or showing the dialog is only logged, so callers never get an
      // exception from here.
      e.printStackTrace();
    }
  }
  
  @Override
  public final boolean onSupportNavigateUp()
  {
    // Runs the back-press behaviour first, so the toolbar up arrow leaves the screen the same way
    // the back key does.
    super.onBackPressed();
    return super.onSupportNavigateUp();
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_saved_for_later);
    setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    container = (LinearLayout)findViewById(R.id.container);
    FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
    fab.setOnClickListener(new OpenIncidentReportListener(this));
    recyclerView.addOnScrollListener(new FabScrollListener(fab));
    SavedForLaterActivity localContext = context;
    // RealmProvider is built with this activity and initialised before the query below is run.
    new RealmProvider(localContext);
    RealmProvider.init();
    // Saved reports sorted by savedDate, newest first
    io.realm.n_2 query = io.realm.p_2.I().K(IncidentReport.class).b();
    io.realm.d0_2 order = io.realm.d0_2.DESCENDING;
    io.realm.a_2 realm = query.n;
    io.realm.b0_2 schema = realm.D();
    io.realm.c0_2 fieldLookup = new io.realm.c0_2(schema);
    OsResults osResults = query.q;
    OsResults sortedResults = osResults.g(QueryDescriptor.getInstanceForSort(fieldLookup, osResults.p, "savedDate", order));
    String className = query.p;
    io.realm.a0_2 sortedItems;
    // The sorted results are built with the class name held by the query when there is one,
    // otherwise with its model class.
    if (className != null) {
      sortedItems = new io.realm.a0_2<>(realm, sortedResults, className);
    } else {
      Class modelClass = query.o;
      sortedItems = new io.realm.a0_2<>(realm, sortedResults, modelClass);
    }
    sortedItems.n.p();
    sortedItems.q.e();
    savedItems = sortedItems;
    // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE, so the container shows only when there
    // are no saved reports: 0 items gives 0, 3 items gives 4.
    int visibility = 4;
    if (sortedItems.size() <= 0) {
      visibility = 0;
    }
    container.setVisibility(visibility);
    // The adapter works on savedItems, and the listener registered on them next is built with this
    // activity.
    SavedIncidentAdapter adapter = new SavedIncidentAdapter(this, savedItems);
    recyclerView.setAdapter(adapter);
    savedItems.e(new SavedIncidentsChangeListener(this));
  }
}
