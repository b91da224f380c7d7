package com.frame.library.utils;

import java.nio.charset.Charset;

/**
 * Text encodings used on data the app exchanges.
 */
public class Codec {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Codec() {
    }

    public static class Base64 {

        private Base64() {
        }

        /**
         * Decodes base64 text to a UTF-8 string, as a JWT payload is stored: the URL-safe
         * alphabet ('-' and '_') and the standard one ('+' and '/') are both read, and padding may
         * be missing. Text that is not base64 gives "".
         */
        public static String decode(String text) {
            if (text == null) {
                return "";
            }
            String standard = text.trim().replace('-', '+').replace('_', '/');
            try {
                return new String(android.util.Base64.decode(standard, android.util.Base64.NO_WRAP), UTF_8);
            } catch (IllegalArgumentException e) {
                return "";
            }
        }
    }

    public static class Encoder {

        private Encoder() {
        }

        /**
         * Encodes the UTF-8 bytes of the text as one line of URL-safe base64, so the text can
         * travel in a URL or a web page parameter.
         */
        public static String encode(String text) {
            if (text == null) {
                return "";
            }
            return android.util.Base64.encodeToString(text.getBytes(UTF_8),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        }
    }
}
