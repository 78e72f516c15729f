/*
 * Handles the linked-services request for PayBillsActivity, reading only the first ApiResponse in
 * response.b. For a logged-in response it initialises RealmProvider and runs ClearBillsTransaction
 * through p_2.I().H. Then, on success with a non-empty object list, it saves that list through
 * RealmJsonSaver as the string from i7.j_2, while an unsuccessful response shows its message
 * instead. A not-logged-in response logs out and calls finishAffinity. A missing result or a
 * failed call (b) shows an error dialog.
 */
package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerAccount;
import db.RealmJsonSaver;
import db.RealmProvider;
import utils.AppUtils;

 public final class PayBillsCallback implements n9.d<List<ApiResponse<ConsumerAccount>>>
{
    public final PayBillsTokenListener tokenListener;
    
    public PayBillsCallback(PayBillsTokenListener tokenListener)
    {
        this.tokenListener = tokenListener;
    }
    
    @Override
    public final void a(n9.b_2<List<ApiResponse<ConsumerAccount>>> call, n9.t_2<List<ApiResponse<ConsumerAccount>>> response)
    {
        System.out.println(new i7.j_2().e(response.b));
        // A null list, an empty list or a null first element goes to the error branch, and entries
        // after index 0 are never read.
        if(response.b!= null && !response.b.isEmpty() && response.b.get(0)!= null)
        {
            if(response.b.get(0).isLogin())
            {
                new RealmProvider(tokenListener.activity.contextActivity);
                RealmProvider.init();
                // drop the stored services before the fresh list is saved
                io.realm.p_2.I().H(new ClearBillsTransaction());
                if(response.b.get(0).isSuccess())
                {
                    // With a null or empty object list nothing is saved, but the load still ends
                    // with setLoadingState(true).
                    if(response.b.get(0).getObjectList()!= null && response.b.get(0).getObjectList().size()>0)
                    {
                        RealmJsonSaver<ConsumerAccount> jsonSaver = new RealmJsonSaver<ConsumerAccount>(tokenListener.activity.contextActivity, ConsumerAccount.class);
                        jsonSaver.save(new i7.j_2().e(response.b.get(0).getObjectList()));
                    }
                    tokenListener.activity.setLoadingState(true);
                }
                else
                {
                    if(tokenListener.activity.progressMenuItem != null)tokenListener.activity.progressMenuItem.setVisible(false);
                    AppUtils.showMessage(tokenListener.activity.contextActivity, response.b.get(0).getMsg());
                }
            }
            else
            {
                tokenListener.activity.setLoadingState(true);
                App.getInstance().logout(tokenListener.activity.selfActivity);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, after logout has run.
                tokenListener.activity.finishAffinity();
            }
        }
        else
        {
            tokenListener.activity.setLoadingState(true);
            PayBillsActivity.showErrorDialog(tokenListener.activity, "couldn't load data now please try again later");
        }
        
    }
    
    @Override
    public final void b(n9.b_2<List<ApiResponse<ConsumerAccount>>> call, Throwable t)
    {
        tokenListener.activity.setLoadingState(true);
        // The throwable's localized message is added in parentheses on a new line under the fixed
        // text.
        PayBillsActivity.showErrorDialog(tokenListener.activity, "Couldn't establish connection with our servers,Please try again later\n("+t.getLocalizedMessage()+')');
    }
}
