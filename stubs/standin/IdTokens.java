package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in shared by the sign-in stand-in and the backend stand-in (stubs/, see README): the ID tokens
 * that the sign-in stand-in issues are "payload.signature", the payload naming the account, the
 * signature an HMAC under a key that only the stand-ins hold. The backend stand-in accepts a token
 * only when verify() gives back its account.
 */
public final class IdTokens {

    private static final byte[] KEY = "raldeto-stand-in-signing-key".getBytes(StandardCharsets.UTF_8);

    private IdTokens() {
    }

    /** A token for the account uid / email, as the sign-in stand-in hands it out. */
    public static String issue(String uid, String email) {
        String payload = Base64.getUrlEncoder().withoutPadding()
                .encodeToString((uid + "\n" + email + "\n" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        return payload + "." + sign(payload);
    }

    /** The account's email when the token was issued by issue(), else null. */
    public static String verify(String token) {
        if (token == null) {
            return null;
        }
        int dot = token.indexOf('.');
        if (dot <= 0 || !sign(token.substring(0, dot)).equals(token.substring(dot + 1))) {
            return null;
        }
        String[] parts = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8).split("\n");
        return parts.length == 3 ? parts[1] : null;
    }

    private static String sign(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
