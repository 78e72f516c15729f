package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import app.encoding.QrEncodeException;
import app.matrix.QrMatrix;

/**
 * Encodes text as a QR code of SIZE x SIZE modules' pixels, through ZXing.
 */
public final class QrEncoder {

    /** The side of the matrix, in pixels (the payment sheet draws it one pixel a module). */
    public static final int SIZE = 560;

    private QrEncoder() {
    }

    public static QrMatrix encode(String text) throws QrEncodeException {
        try {
            return new QrMatrix(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE));
        } catch (WriterException | IllegalArgumentException e) {
            throw new QrEncodeException(e);
        }
    }
}
