/*
 * Maps an integer imported flag to three states: 1, 0, and a normal state that covers every other
 * value.
 */
package com.welvozo.constants;

public enum ImportedEnum {
    IMPORTED_NORMAL(-1),
    IMPORTED_TURE(1),
    IMPORTED_FALSE(0)
    ;

    private int value;

    private ImportedEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any value other than 0 or 1, including -1, yields IMPORTED_NORMAL, so this never returns
     * null.
     */
    public static ImportedEnum getImported(int value) {
        switch (value) {
            case 0: {
                return IMPORTED_FALSE;
            }
            case 1: {
                return IMPORTED_TURE;
            }
            default: {
                return IMPORTED_NORMAL;
            }
        }
    }
}
