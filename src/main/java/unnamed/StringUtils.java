package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small string helpers: emptiness, digit checks, splitting and query parameters.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * True only for a non-empty text of the ASCII digits 0-9, so "123" passes while "", "-1",
     * "1.5" and " 1" do not. Callers follow it with Long.parseLong.
     */
    public static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits around the regex into a new modifiable list: "a,b" and "," give [a, b]. A null or
     * empty text gives an empty list, never null and never [""].
     */
    public static List<String> split(String text, String regex) {
        if (isEmpty(text)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(text.split(regex)));
    }

    /**
     * Appends key=value to the url's query, before any "#fragment": ("http://a/b", "k", "v")
     * gives "http://a/b?k=v", and a url that already has a query gets "&k=v". The value is
     * URL-encoded (UTF-8) when encode is true. An empty url, key or value leaves the url as it is.
     */
    public static String addUrlParam(String url, String key, String value, boolean encode) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        String param = value;
        if (encode) {
            try {
                param = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils2.logException(e);
            }
        }
        String fragment = "";
        String base = url;
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        StringBuilder builder = new StringBuilder(base);
        if (base.indexOf('?') < 0) {
            builder.append('?');
        } else if (!base.endsWith("?") && !base.endsWith("&")) {
            builder.append('&');
        }
        builder.append(key).append('=').append(param).append(fragment);
        return builder.toString();
    }
}
