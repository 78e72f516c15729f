package printer;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.IOException;

/**
 * The printer chooser's item click: connects the manager to the chosen device, or tells the user
 * the printer could not be reached.
 */
public final class PrinterSelectionListener implements DialogInterface.OnClickListener {

    public final PrinterManager manager;
    public final String[] names;

    public PrinterSelectionListener(PrinterManager manager, String[] names) {
        this.manager = manager;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            manager.connection = new PrinterConnection(manager.devices.get(which));
        } catch (IOException e) {
            e.printStackTrace();
            manager.connection = null;
            Toast.makeText(manager.context, "Could not connect to " + names[which], Toast.LENGTH_LONG).show();
        }
    }
}
