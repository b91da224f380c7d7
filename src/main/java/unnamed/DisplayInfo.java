/*
 * Holds view and screen dimensions, density, screen size and orientation for one display, with a
 * toString that lists them.
 */
package unnamed;

/**
 * Contains data for display info.
 *
 */
public final class DisplayInfo {

    public int viewWidth;
    public int viewHeight;
    public int screenWidth;
    public int screenHeight;
    public float density;
    public float screenSize;
    public com.flurry.sdk.ads.fb screenOrientation;

    @Override
    public final String toString() {
        // Unlike the other toString methods in these files, this one adds no surrounding braces,
        // so nested output shows the fields bare, one per line.
        return "viewWidth "
                + viewWidth
                + ",\n"
                + "viewHeight "
                + viewHeight
                + ",\n"
                + "screenWidth "
                + screenWidth
                + ",\n"
                + "screenHeight "
                + screenHeight
                + ",\n"
                + "density "
                + density
                + ",\n"
                + "screenSize "
                + screenSize
                + ",\n"
                + "screenOrientation "
                + screenOrientation
                + "\n";
    }
}
