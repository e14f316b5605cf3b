// Stand-in for AndroidX ViewPager (outside code): shows one fragment page of its adapter at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** Page change listeners; may be null. */
    public List<OnPageChangeListener> onPageChangeListeners;
    /** The fragment of the page shown. */
    public Fragment current;
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the adapter and shows its first page. */
    public void setAdapter(FragmentPagerAdapter adapter) {
        removeCurrent();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            show(0);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at item (kept within the pages) and tells the listeners. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && current != null) {
            return;
        }
        // Only the shown page's fragment exists in this stub, and pages change without swiping,
        // unlike AndroidX, which also keeps neighbouring pages alive.
        removeCurrent();
        show(item);
        if (onPageChangeListeners != null) {
            for (OnPageChangeListener listener : onPageChangeListeners) {
                listener.onPageSelected(item);
            }
        }
    }

    private void show(int item) {
        currentItem = item;
        current = adapter.getItem(item);
        adapter.manager.attach(current, this);
    }

    private void removeCurrent() {
        if (current != null) {
            adapter.manager.detach(current);
            current = null;
        }
        removeAllViews();
    }
}
