/*
 * Mutable record for one report entry: a timestamp, position and count fields, nested items, a
 * kind, a name, a key-value pair and attributes.
 */
package unnamed;

import com.flurry.sdk.ReportItem;
import java.util.List;
import java.util.Map;

public final class ReportEntry {
    public long timestamp;
    public int index;
    public int count;
    public int offset;
    public List<ReportItem> entries;
    public com.flurry.sdk.bc kind;
    public String name;
    public String key;
    public String value;
    public Map<String, String> attributes;
}
