/*
 * Supplies the main screen's view pager with its pages. The page count follows the size of the
 * tabs list passed in, but each position maps to a fixed fragment type, so the list's order must
 * match the switch. Positions 0 to 4 give the bar, text, ring, charging animation and alarm pages.
 * Any other position, including 5, gives the info page.
 */
package main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.battery.BatteryAlarmFragment;
import app.battery.BatteryBarFragment;
import app.battery.BatteryInfoFragment;
import app.battery.BatteryRingFragment;
import app.battery.ChargingAnimFragment;
import app.battery.TextPercentageFragment;

import java.util.ArrayList;

/**
 * The page of each tab, in the order MainActivity adds the tabs.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so items added to the caller's list later change getCount. Only its size
     * is read here.
     */
    public final ArrayList tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList tabs) {
        super(fragmentManager);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call. FragmentPagerAdapter asks for one only when it
        // holds no fragment for that position yet.
        switch (position) {
            case 0:
                return new BatteryBarFragment();
            case 1:
                return new TextPercentageFragment();
            case 2:
                return new BatteryRingFragment();
            case 3:
                return new ChargingAnimFragment();
            case 4:
                return new BatteryAlarmFragment();
            // If there were more than six tabs, every extra position would also show the info
            // page.
            default:
                return new BatteryInfoFragment();
        }
    }
}
