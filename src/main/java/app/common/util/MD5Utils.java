/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters. It
 * returns an empty string for null or empty input, or when MD5 is unavailable.
 */
package app.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密类
 */
public final class MD5Utils {
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    // 该方法主要是实现MD5的加密

    /**
     * MD5
     */
    public static String md5(String message) {
        String result = "";
        if (message != null && message.length() != 0) {
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on that charset.
            byte[] defaultBytes = message.getBytes();

            byte[] secretBytes = null;
            if (defaultBytes != null && defaultBytes.length > 0) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(defaultBytes);
                    secretBytes = messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }

            if (secretBytes != null && secretBytes.length > 0) {
                // Each byte takes two hex characters, hence twice the digest length.
                char[] hexChars = new char[secretBytes.length << 1];
                int i = 0;

                for (int index = 0; i < secretBytes.length; ++i) {
                    byte temp = secretBytes[i];
                    // The high nibble comes first, so byte 0xA7 gives 'A' then '7'. Masking with
                    // 15 after the shift drops the sign bits a negative byte carries.
                    hexChars[index++] = HEX_DIGITS[temp >> 4 & 15];
                    hexChars[index++] = HEX_DIGITS[temp & 15];
                }

                result = new String(hexChars);
            }
        }

        return result;
    }
}
