/*
 * Dialog button listener whose onClick does nothing, for buttons that need no action.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener{
	
	@Override
	public void onClick(final DialogInterface dialog, final int id){
		
	}
}
