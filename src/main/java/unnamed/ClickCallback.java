package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener the *_ViewBinding classes create: ButterKnife's
 * butterknife.internal.DebouncingOnClickListener under this name; subclasses implement doClick.
 */
public abstract class ClickCallback extends DebouncingOnClickListener {
}
