package unnamed;

/**
 * 加载尾部
 */
public interface RefreshFooter extends RefreshComponent {
}
