/*
 * Returns obj unchanged, or throws NullPointerException carrying the given message when obj is
 * null.
 */
package cn.velrovo.rxnet.utils;

public class Utils {

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
