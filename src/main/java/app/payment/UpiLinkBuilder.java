package app.payment;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.ECGenParameterSpec;

/**
 * Builds the UPI payment link (upi://pay, NPCI's linking specification) of a bill, signed as the
 * specification's "sign" parameter: a Base64 SHA256withECDSA signature of the link without it, under
 * a P-256 key made once per process.
 */
public final class UpiLinkBuilder {

    /** The payee's virtual payment address and name. */
    public static final String PAYEE_ADDRESS = "raldeto.bills@upi";
    public static final String PAYEE_NAME = "Raldeto Electricity Bills";

    private static KeyPair keyPair;

    private UpiLinkBuilder() {
    }

    /**
     * The signed link paying amount (rupees, as given) for service uscno, with the transaction
     * reference tr and the due date in the note. Null values are left out of the link.
     */
    public static String createSignedUri(String tr, String amount, String uscno, String dueDate)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            SignatureException {
        Uri.Builder builder = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", PAYEE_ADDRESS)
                .appendQueryParameter("pn", PAYEE_NAME)
                .appendQueryParameter("tr", tr);
        if (amount != null) {
            builder.appendQueryParameter("am", amount);
        }
        builder.appendQueryParameter("cu", "INR");
        StringBuilder note = new StringBuilder("Bill");
        if (uscno != null) {
            note.append(" of USCNO ").append(uscno);
        }
        if (dueDate != null) {
            note.append(", due ").append(dueDate);
        }
        builder.appendQueryParameter("tn", note.toString());
        String unsigned = builder.build().toString();

        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(keyPair().getPrivate());
        signature.update(unsigned.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        return builder.appendQueryParameter("sign", sign).build().toString();
    }

    private static synchronized KeyPair keyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }
}
