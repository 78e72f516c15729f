/*
 * Handles the result of the complaints request for MyComplaints, reading only the first
 * ApiResponse in response.b. A logged-in, successful response with a non-empty object list is
 * turned into a string with i7.j_2 and saved through RealmJsonSaver. An unsuccessful one shows its
 * message, and a not-logged-in one logs out and calls finishAffinity. A missing or empty result
 * and a failed call (b) end the load with an error dialog.
 */
package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.OfflineComplaint;
import db.RealmJsonSaver;
import utils.AppUtils;

/**
 * callback which will be called when api request comes back
 */

public final class MyComplaintsCallback implements n9.d<List<ApiResponse<OfflineComplaint>>>
{
    public final MyComplaintsTokenListener tokenListener;

    public MyComplaintsCallback(MyComplaintsTokenListener tokenListener)
    {this.tokenListener = tokenListener;}

    @Override
    public final void a(n9.b_2<List<ApiResponse<OfflineComplaint>>> call, n9.t_2<List<ApiResponse<OfflineComplaint>>> response)
    {
        System.out.println(new i7.j_2().e(response.b));
        // A null list, an empty list or a null first element all lead to the error branch; entries
        // after index 0 are ignored, so for a list of two responses only the first is read.
        if(response.b!= null && !response.b.isEmpty() && response.b.get(0)!= null)
        {
            if(response.b.get(0).isLogin())
            {
                if(response.b.get(0).isSuccess())
                {
                    // With a null or empty object list nothing is saved, yet the load still ends
                    // through setLoadingState(true).
                    if(response.b.get(0).getObjectList()!= null && response.b.get(0).getObjectList().size()>0)
                    {
                        RealmJsonSaver<OfflineComplaint> jsonSaver = new RealmJsonSaver<OfflineComplaint>(tokenListener.owner.contextActivity, OfflineComplaint.class);
                        jsonSaver.save(new i7.j_2().e(response.b.get(0).getObjectList()));
                    }
                    tokenListener.owner.setLoadingState(true);
                }
                else
                {
                    if(tokenListener.owner.progressMenuItem != null)tokenListener.owner.progressMenuItem.setVisible(false);
                    AppUtils.showMessage(tokenListener.owner.contextActivity, response.b.get(0).getMsg());
                }
            }
            else
            {
                tokenListener.owner.setLoadingState(true);
                App.getInstance().logout(tokenListener.owner.selfActivity);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, once logout has been called.
                tokenListener.owner.finishAffinity();
            }
        }
        else
        {
            tokenListener.owner.setLoadingState(true);
            MyComplaints.showErrorDialog(tokenListener.owner, "couldn't load data now please try again later");
        }
        
    }

    @Override
    public final void b(n9.b_2<List<ApiResponse<OfflineComplaint>>> call, Throwable t)
    {
        tokenListener.owner.setLoadingState(true);
        // The throwable's localized message is added in parentheses on a new line under the fixed
        // text, so the cause shows below the main message.
        MyComplaints.showErrorDialog(tokenListener.owner, "Couldn't establish connection with our servers,Please try again later\n("+t.getLocalizedMessage()+')');
    }
}
