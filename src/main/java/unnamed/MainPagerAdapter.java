/*
 * Supplies the five bottom tabs of the main pager: one title view and one new fragment per
 * position. The TAB_ constants are the positions and also index TAB_TITLES, so the array's order
 * must match them. isLoginRequired marks the tabs that need an account, and getHomeTabIndex gives
 * the home position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.welvozo.R;
import com.welvozo.activity.account.PersonCenterFragment;
import com.welvozo.activity.market.MarketFragment;
import com.welvozo.activity.market.category.CategoryHomeFragment;
import com.welvozo.activity.order.CartFragment;

/**
 * The bottom tabs of MainActivity: home market, category, VIP, cart and me. The cart and me tabs
 * belong to an account, so a logged-out tap on them opens login instead.
 */
public class MainPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private static final int TAB_HOME = 0;
    private static final int TAB_CATEGORY = 1;
    private static final int TAB_VIP = 2;
    private static final int TAB_CART = 3;
    private static final int TAB_ME = 4;

    private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_category,
            R.string.main_tab_vip, R.string.main_tab_cart, R.string.main_tab_me};

    /**
     * The bar that holds the tab views.
     */
    private FrameLayout tabContainer;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public MainPagerAdapter setTabContainer(FrameLayout tabContainer) {
        this.tabContainer = tabContainer;
        return this;
    }

    @Override
    public int getCount() {
        // Five, from the title array, so adding a tab means a new title, a new constant and a case
        // below.
        return TAB_TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused and only its title is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.main_tab_item, container, false);
        }
        TextView title = convertView.findViewById(R.id.main_tab_title);
        // position must be 0 to 4, or the array lookup throws.
        title.setText(TAB_TITLES[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each call builds a new fragment; any position without its own case, such as 0, gets the
        // market fragment.
        switch (position) {
            case TAB_CATEGORY:
                return new CategoryHomeFragment();
            case TAB_VIP:
                return new VipTabFragment();
            case TAB_CART:
                return CartFragment.newInstance(false);
            case TAB_ME:
                return new PersonCenterFragment();
            case TAB_HOME:
            default:
                return new MarketFragment();
        }
    }

    public boolean isLoginRequired(int position) {
        // True only for positions 3 and 4, the cart and me tabs.
        return position == TAB_CART || position == TAB_ME;
    }

    public int getHomeTabIndex() {
        return TAB_HOME;
    }
}
