/*
 * Carries an int type tag with up to two untyped values; fields a constructor does not take stay
 * null.
 */
package unnamed;

public class TypedPayload<T> {
    public int type; // 类型
    public Object first;
    public Object second;

    public TypedPayload(int type) {
        this.type = type;
    }

    public TypedPayload(Object first, int type) {
        this.first = first;
        this.type = type;
    }

    public TypedPayload(Object first, Object second, int type) {
        this.first = first;
        this.second = second;
        this.type = type;
    }
}
