package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The printers to choose from, the Bluetooth devices bonded to this phone (none when Bluetooth is
 * missing or off), and the connection to the chosen one, null until a printer is chosen.
 */
public final class PrinterManager {

    public final Context context;
    public final ArrayList<String> deviceNames = new ArrayList<>();
    public final List<BluetoothDevice> devices = new ArrayList<>();
    public PrinterConnection connection;

    public PrinterManager(Context context) {
        this.context = context;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled() && adapter.getBondedDevices() != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                devices.add(device);
                deviceNames.add(device.getName() != null ? device.getName() : device.getAddress());
            }
        }
    }
}
