package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * A fragment that can load lazily: with isLazyLoadEnabled, onLazyLoad waits until the fragment is
 * first shown to the user; otherwise it runs as soon as the view exists. onVisible and
 * onFragmentHidden follow the fragment being shown and hidden.
 */
public class BaseFragment extends BaseFragment3 {

    private boolean lazyLoaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyLoadEnabled() || isShownToUser()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onShownChanged(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onShownChanged(!hidden && getUserVisibleHint());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyLoaded && isShownToUser()) {
            onVisible();
        }
    }

    private boolean isShownToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    private void onShownChanged(boolean shown) {
        if (getView() == null) {
            return;
        }
        if (shown && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        if (shown) {
            onVisible();
        } else {
            onFragmentHidden();
        }
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * The first load: once, when the fragment is first shown (lazy) or once its view exists.
     */
    protected void onLazyLoad() {
    }

    protected void onVisible() {
    }

    public void onFragmentHidden() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }
}
