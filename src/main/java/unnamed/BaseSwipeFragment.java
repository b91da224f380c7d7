package unnamed;

/**
 * A fragment around a pull-to-refresh list that shows all its items at once, without pages.
 */
public class BaseSwipeFragment extends BaseFragment3 {
}
