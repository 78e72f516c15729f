package app.encoding;

/**
 * Text could not be made into a QR code (ZXing's WriterException, passed on).
 */
public final class QrEncodeException extends Exception {

    public QrEncodeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
