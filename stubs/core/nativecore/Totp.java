// Stands in for the vendor's native core (not available here): base32 secrets and RFC 6238 TOTP codes.
package nativecore;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Totp {
    public static final int PERIOD = 30;

    private Totp() {
    }

    /** Upper-cases the secret and drops spaces, dashes and padding. */
    static String normalize(String secret) {
        return secret == null ? "" : secret.replaceAll("[\\s=-]", "").toUpperCase(Locale.ROOT);
    }

    /** The bytes of a base32 secret, or null when it is empty or not base32. */
    static byte[] decodeBase32(String secret) {
        String s = normalize(secret);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < s.length(); i++) {
            int v = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(s.charAt(i));
            if (v < 0) {
                return null;
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.size() == 0 ? null : out.toByteArray();
    }

    static boolean isValid(String secret) {
        return decodeBase32(secret) != null;
    }

    /** The 6-digit HMAC-SHA1 code of the secret for the 30 s step holding epochSeconds; "" if the secret is invalid. */
    public static String code(String secret, long epochSeconds) {
        byte[] key = decodeBase32(secret);
        if (key == null) {
            return "";
        }
        long step = Math.floorDiv(epochSeconds, PERIOD);
        byte[] msg = new byte[8];
        for (int i = 7; i >= 0; i--) {
            msg[i] = (byte) step;
            step >>>= 8;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(msg);
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", bin % 1000000);
        } catch (Exception e) {
            return "";
        }
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static String now(String secret) {
        return code(secret, nowSeconds());
    }

    static long countdown() {
        return PERIOD - nowSeconds() % PERIOD;
    }
}
