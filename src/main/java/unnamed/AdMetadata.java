/*
 * Plain mutable holder for an ad's id, icon URL, title, category, description and link.
 */
package unnamed;

public final class AdMetadata {
    public String id;
    public String iconUrl;
    public String title;
    public String category;
    public String description;
    public String url;
}
