package unnamed;

/**
 * Contains data for an ad report.
 *
 */
public final class AdReportedId {

    /**
     * Type and id together name one ad to be reported.
     */
    public int type;
    public String id;

    @Override
    public final String toString() {
        return "{ \n type " + type + ",\nid" + id + "\n } \n";
    }
}
