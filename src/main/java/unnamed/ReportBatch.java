/*
 * Mutable holder grouping report entries with a version, sequence, retry count and token.
 */
package unnamed;

import java.util.List;

public final class ReportBatch {
    public int version;
    public int sequence;
    public int retries;
    public String token;
    public List<ReportEntry> items;
}
