package unnamed;

/**
 * Contains data for location info.
 */
public final class LocationInfo {
    /**
     * The latitude coordinate.
     */
    public double lat;

    /**
     * The longitude coordinate.
     */
    public double lon;

    /**
     * The horizontal location accuracy.
     */
    public float horizontalAccuracy;

    /**
     * The timestamp of when the location was obtained.
     */
    public long timeStamp;

    /**
     * The altitude of the device.
     */
    public double altitude;

    /**
     * The vertical accuracy of the device.
     */
    public float verticalAccuracy;

    /**
     * The bearing of the device.
     */
    public float bearing;

    /**
     * The speed of the device.
     */
    public float speed;

    /**
     * Value indicating whether the bearing and speed accuracy values are available.
     */
    public boolean isBearingAndSpeedAccuracyAvailable;

    /**
     * The bearing accuracy.
     */
    public float bearingAccuracy;

    /**
     * The speed accuracy.
     */
    public float speedAccuracy;

    /**
     * Builds debug text; the accuracy flag decides whether the last two fields appear.
     */
    @Override
    public final String toString() {
        // When the flag is false, bearingAccuracy and speedAccuracy are left out even if set, so
        // their default 0 is not shown as data. The first nine fields are printed the same way in
        // both branches, so a field added to one branch must also be added to the other.
        return isBearingAndSpeedAccuracyAvailable
               ? ("\n { \n lat "
                  + lat
                  + ",\n lon "
                  + lon
                  + ",\n horizontalAccuracy "
                  + horizontalAccuracy
                  + ",\n timeStamp "
                  + timeStamp
                  + ",\n altitude "
                  + altitude
                  + ",\n verticalAccuracy "
                  + verticalAccuracy
                  + ",\n bearing "
                  + bearing
                  + ",\n speed "
                  + speed
                  + ",\n isBearingAndSpeedAccuracyAvailable "
                  + isBearingAndSpeedAccuracyAvailable
                  + ",\n bearingAccuracy "
                  + bearingAccuracy
                  + ",\n speedAccuracy "
                  + speedAccuracy
                  + "\n } \n")
               : ("\n { \n lat "
                  + lat
                  + ",\n lon "
                  + lon
                  + ",\n horizontalAccuracy "
                  + horizontalAccuracy
                  + ",\n timeStamp "
                  + timeStamp
                  + ",\n altitude "
                  + altitude
                  + ",\n verticalAccuracy "
                  + verticalAccuracy
                  + ",\n bearing "
                  + bearing
                  + ",\n speed "
                  + speed
                  + ",\n isBearingAndSpeedAccuracyAvailable "
                  + isBearingAndSpeedAccuracyAvailable
                  + "\n } \n");
    }
}
