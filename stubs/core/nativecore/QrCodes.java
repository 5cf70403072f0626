// Stands in for the vendor's native core (not available here): QR images of otpauth URIs and their decoding.
package nativecore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.imageio.ImageIO;

final class QrCodes {
    private QrCodes() {
    }

    /** PNG bytes of a QR code holding text; empty when text is empty or can't be encoded. */
    static byte[] png(String text) {
        if (text.isEmpty()) {
            return new byte[0];
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                    Collections.singletonMap(EncodeHintType.MARGIN, 2));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** Secret, Issuer, User, ErrMsg of an otpauth URI, or of the QR code in the image file at arg. */
    static String[] decode2fa(String arg) {
        String uri = arg;
        if (!arg.startsWith("otpauth://")) {
            try {
                BufferedImage img = ImageIO.read(new File(arg));
                if (img == null) {
                    return error("无法读取二维码图片。");
                }
                int w = img.getWidth();
                int h = img.getHeight();
                int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
                uri = new QRCodeReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            } catch (Exception e) {
                return error("未识别到二维码。");
            }
        }
        return parseOtpauth(uri);
    }

    private static String[] parseOtpauth(String uri) {
        String prefix = "otpauth://totp/";
        if (!uri.regionMatches(true, 0, prefix, 0, prefix.length())) {
            return error("不是有效的二次验证二维码。");
        }
        String rest = uri.substring(prefix.length());
        int q = rest.indexOf('?');
        String label = decode(q < 0 ? rest : rest.substring(0, q));
        String secret = "";
        String issuer = "";
        if (q >= 0) {
            for (String pair : rest.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (key.equalsIgnoreCase("secret")) {
                    secret = Totp.normalize(value);
                } else if (key.equalsIgnoreCase("issuer")) {
                    issuer = value;
                }
            }
        }
        String user = label;
        int colon = label.indexOf(':');
        if (colon >= 0) {
            if (issuer.isEmpty()) {
                issuer = label.substring(0, colon).trim();
            }
            user = label.substring(colon + 1).trim();
        }
        if (!Totp.isValid(secret)) {
            return error("二维码中的密钥无效。");
        }
        return new String[] {secret, issuer, user, ""};
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    private static String[] error(String msg) {
        return new String[] {"", "", "", msg};
    }
}
