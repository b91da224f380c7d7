package unnamed;

import java.util.regex.Pattern;

/**
 * Checks of the account form before anything is sent.
 */
public class ValidationUtils {

    /**
     * A mobile number of ten digits, as the shop's accounts use.
     */
    private static final Pattern PHONE = Pattern.compile("\\d{10}");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * A password has 6 to 20 characters.
     */
    public static boolean isPasswordLengthValid(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
