package unnamed;

/**
 * An enum entry that is matched by masking a flag: the entry matches when flag & getMask()
 * equals getValue() (MaskMatchPredicateA / MaskMatchPredicateB).
 */
public interface MaskedEnum {

    int getMask();

    int getValue();
}
