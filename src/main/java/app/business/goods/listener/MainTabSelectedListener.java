/*
 * Switches the main screen's content when a bottom-navigation tab is chosen. One fragment
 * transaction first hides every tab fragment that exists. Then, for positions 0 to 4, it either
 * creates the tab's fragment, adds it to fl_container and records it in fragmentStack, or shows
 * the existing one and makes it the current fragment. Each tab also sets the status-bar dark mode.
 * The selected index is stored and the transaction committed last, so the hides and shows apply
 * together.
 */
package app.business.goods.listener;

import cn.udesk.AndroidBarUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.CourseFragment;
import com.syvodor.quickstores.business.view.HomeFragment;
import com.syvodor.quickstores.business.view.MainActivity;
import com.syvodor.quickstores.business.view.MessageCenter1Fragment;
import com.syvodor.quickstores.business.view.MyFragment;
import com.syvodor.quickstores.business.view.SourceFragment;

public class MainTabSelectedListener extends BottomNavigationBar.SimpleOnTabSelectedListener {

    public final MainActivity activity;

    public MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Hiding all five first means that only the fragment shown or added below stays visible.
        if (activity.homeFragment != null) {
            transaction.hide(activity.homeFragment);
        }
        if (activity.sourceFragment != null) {
            transaction.hide(activity.sourceFragment);
        }
        if (activity.messageFragment != null) {
            transaction.hide(activity.messageFragment);
        }
        if (activity.courseFragment != null) {
            transaction.hide(activity.courseFragment);
        }
        if (activity.myFragment != null) {
            transaction.hide(activity.myFragment);
        }
        switch (position) {
            case 0:
                // First visit: adding the new fragment also makes it visible, but currentFragment
                // is set only on later visits, in the show branch.
                if (activity.homeFragment == null) {
                    activity.homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_container, activity.homeFragment);
                    // fragmentStack gains each tab's fragment once, because every later visit
                    // takes the show branch.
                    activity.fragmentStack.add(activity.homeFragment);
                } else {
                    transaction.show(activity.homeFragment);
                    activity.currentFragment = activity.homeFragment;
                }
                // Dark mode is false for tabs 0, 2 and 4 and true for tabs 1 and 3.
                AndroidBarUtils.setBarDarkMode(activity, false);
                break;
            case 1:
                if (activity.sourceFragment == null) {
                    activity.sourceFragment = new SourceFragment();
                    transaction.add(R.id.fl_container, activity.sourceFragment);
                    activity.fragmentStack.add(activity.sourceFragment);
                } else {
                    transaction.show(activity.sourceFragment);
                    activity.currentFragment = activity.sourceFragment;
                    // On a return visit, a source fragment whose inflated flag is still false asks
                    // its presenter to load categories with argument 0.
                    if (!activity.sourceFragment.inflated) {
                        activity.sourceFragment.presenter.loadCategories(0);
                    }
                }
                AndroidBarUtils.setBarDarkMode(activity, true);
                break;
            case 2:
                if (activity.messageFragment == null) {
                    activity.messageFragment = new MessageCenter1Fragment();
                    transaction.add(R.id.fl_container, activity.messageFragment);
                    activity.fragmentStack.add(activity.messageFragment);
                } else {
                    transaction.show(activity.messageFragment);
                    activity.currentFragment = activity.messageFragment;
                }
                AndroidBarUtils.setBarDarkMode(activity, false);
                break;
            case 3:
                if (activity.courseFragment == null) {
                    activity.courseFragment = new CourseFragment();
                    transaction.add(R.id.fl_container, activity.courseFragment);
                    activity.fragmentStack.add(activity.courseFragment);
                } else {
                    transaction.show(activity.courseFragment);
                    activity.currentFragment = activity.courseFragment;
                }
                AndroidBarUtils.setBarDarkMode(activity, true);
                break;
            case 4:
                if (activity.myFragment == null) {
                    activity.myFragment = new MyFragment();
                    transaction.add(R.id.fl_container, activity.myFragment);
                    activity.fragmentStack.add(activity.myFragment);
                } else {
                    transaction.show(activity.myFragment);
                    activity.currentFragment = activity.myFragment;
                }
                AndroidBarUtils.setBarDarkMode(activity, false);
                break;
        }
        // A position outside 0 to 4 adds or shows nothing, so the container ends up with every
        // fragment hidden; the index is still stored.
        activity.selectedIndex = position;
        // commit schedules the transaction, so the hides, adds and shows all take effect together
        // when it runs.
        transaction.commit();
    }
}
