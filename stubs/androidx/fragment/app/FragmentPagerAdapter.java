// Stand-in for AndroidX FragmentPagerAdapter (outside code): gives a ViewPager one fragment per page.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {
    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.manager = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);
}
