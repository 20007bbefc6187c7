/*
 * Computes a lowercase hex digest of the app's own signing certificate, read from the package
 * manager. Any failure returns an empty string, so callers cannot tell an unreadable signature
 * from an absent one.
 */
package ad.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 应用签名摘要
 */
public class SignatureHasher {

    /**
     * Lowercase hex digest of the app's first signing certificate, e.g. algorithm "MD5"; empty
     * when it cannot be read.
     */
    public static String getSignatureHash(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed, so an app with several signers gets the digest
            // of whichever one the platform lists first.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte prints
                // as exactly two digits, e.g. -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
