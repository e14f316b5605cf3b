// Stand-in for MagicIndicator's ViewPager helper (outside code): moves the indicator to the selected page.
package b5;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class c_2 implements ViewPager.OnPageChangeListener {
    public final MagicIndicator indicator;

    public c_2(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }
}
