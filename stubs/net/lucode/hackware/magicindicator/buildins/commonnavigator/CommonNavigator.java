// Stand-in for MagicIndicator's CommonNavigator (outside code): a scrolling strip of tab titles, the selected one marked.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends HorizontalScrollView {
    /**
     * The colors are fixed in this stub; in the library, each title view that the adapter builds
     * sets its own selected and normal colors.
     */
    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int NORMAL_COLOR = 0x99FFFFFF;

    public List<TextView> titles = new ArrayList<>();
    private final LinearLayout strip;
    private float scrollPivotX = 0.5f;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Where the selected title is scrolled to, as a fraction of this view's width. */
    public void setScrollPivotX(float pivot) {
        scrollPivotX = pivot;
    }

    /** Builds one title per adapter entry; a tap on a title calls adapter.onTitleClick. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        strip.removeAllViews();
        titles.clear();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        // The library asks the adapter for a title view for each entry and for an indicator; this
        // stub takes only title text and draws no indicator.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            final int index = i;
            title.setOnClickListener(v -> adapter.onTitleClick(index));
            strip.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        onPageSelected(0);
    }

    /** Marks the title at position (white and bold) and scrolls it to the pivot. */
    public void onPageSelected(int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            TextView title = titles.get(i);
            boolean isSelected = i == position;
            title.setSelected(isSelected);
            title.setTextColor(isSelected ? SELECTED_COLOR : NORMAL_COLOR);
            title.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
        post(this::scrollToSelected);
    }

    private void scrollToSelected() {
        TextView title = titles.isEmpty() ? null : titles.get(Math.min(selected, titles.size() - 1));
        if (title != null) {
            int center = title.getLeft() + title.getWidth() / 2;
            smoothScrollTo(Math.max(0, center - Math.round(getWidth() * scrollPivotX)), 0);
        }
    }
}
