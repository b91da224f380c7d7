/*
 * Pairs a format string with a value string; toString prints both.
 */
package unnamed;

public final class FormatValue {

    public String format;
    public String value;

    @Override
    public final String toString() {
        return "{ \n format " + format + ",\nvalue" + value + "\n } \n";
    }
}
