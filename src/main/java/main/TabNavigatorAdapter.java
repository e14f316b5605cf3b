/*
 * Feeds the tab indicator from the activity's tabs list and drives its view pager. The count and
 * titles are read live from the list, and a tapped title selects the page at the same index, so
 * tabs and pages must be in the same order.
 */
package main;

import com.draritro.batteryindicatorfree.ui.MainActivity;

import model.TabItem;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Titles of the tab strip; a tap on a title shows that tab's page.
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    public final MainActivity activity;

    public TabNavigatorAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabs.size();
    }

    @Override
    public String getTitle(int index) {
        // The cast requires every element of activity.tabs to be a TabItem.
        return ((TabItem) activity.tabs.get(index)).title;
    }

    @Override
    public void onTitleClick(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
