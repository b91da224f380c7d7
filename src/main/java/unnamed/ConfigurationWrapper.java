package unnamed;

/**
 * Contains data for an ad configuration.
 */
public final class ConfigurationWrapper {
    /**
     * May be null; toString then prints null for it.
     */
    public AssetConfig configuration;

    @Override
    public final String toString() {
        return "{ \n configuration " + configuration + " \n } \n ";
    }
}
