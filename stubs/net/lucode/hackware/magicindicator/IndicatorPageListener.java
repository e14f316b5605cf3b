// Stand-in for the page listener of MagicIndicator's ViewPagerHelper (outside code): moves the indicator to the selected page.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator indicator;

    public IndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Unlike the library's helper, scroll offsets and scroll state are not forwarded.
        indicator.onPageSelected(position);
    }
}
