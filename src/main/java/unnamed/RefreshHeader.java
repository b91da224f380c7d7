/*
 * Refresh component that adds one boolean switch, setEnableLastTime.
 */
package unnamed;

/**
 * 刷新头
 */
public interface RefreshHeader extends RefreshComponent {
    boolean setEnableLastTime(boolean enable);
}
