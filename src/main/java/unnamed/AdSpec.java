/*
 * Holds the requested ad width and height plus three layout strings, with a toString that writes
 * each field on its own line.
 */
package unnamed;

/**
 * Contains data for an ad spec.
 *
 */
public final class AdSpec {

    public int adWidth;
    public int adHeight;
    public String fix;
    public String format;
    public String alignment;

    @Override
    public final String toString() {
        // Width and height print as bare numbers with no unit, and null strings print as "null".
        return "{ \n adWidth "
                + adWidth
                + ",\n"
                + "adHeight "
                + adHeight
                + ",\n"
                + "fix "
                + fix
                + ",\n"
                + "format "
                + format
                + ",\n"
                + "alignment "
                + alignment
                + "\n }"
                + " \n";
    }
}
