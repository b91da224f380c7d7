package unnamed;

/**
 * The bus event the screens post and subscribe to. It is a TypedPayload, so a subscriber of
 * TypedPayload receives it too.
 */
public class VersionUpdateEvent extends TypedPayload {

    public VersionUpdateEvent(int type) {
        super(type);
    }

    public VersionUpdateEvent(Object first, int type) {
        super(first, type);
    }

    public VersionUpdateEvent(Object first, Object second, int type) {
        super(first, second, type);
    }
}
