package printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * An open RFCOMM link to a Bluetooth printer, over the serial port profile.
 */
public final class PrinterConnection {

    /** The serial port profile (SPP) service UUID. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final BluetoothDevice device;
    public final BluetoothSocket socket;

    /**
     * Opens the link; the socket is closed again if it cannot connect.
     */
    public PrinterConnection(BluetoothDevice device) throws IOException {
        this.device = device;
        BluetoothSocket opened = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            opened.connect();
        } catch (IOException e) {
            opened.close();
            throw e;
        }
        this.socket = opened;
    }
}
