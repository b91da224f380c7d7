package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money amounts as shown on screen: two decimals with a dot as the decimal mark, so 199 gives
 * "199.00" and 0.125 gives "0.13".
 */
public class PriceFormatter {

    private static String formatValue(BigDecimal value) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String format(float value) {
        // Through the float's decimal text, so 0.125f rounds as 0.125 and not as its binary value.
        return formatValue(new BigDecimal(Float.toString(value)));
    }

    public static String format(double value) {
        return formatValue(BigDecimal.valueOf(value));
    }

    /**
     * An amount the server sends as text: an empty one reads as 0, and text that is no number is
     * shown as it is.
     */
    public static String format(String value) {
        if (TextUtils.isEmpty(value)) {
            return formatValue(BigDecimal.ZERO);
        }
        try {
            return formatValue(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
