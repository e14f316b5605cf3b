// Stand-in for Material's NavigationView (outside code): lists the visible items of the layout's app:menu as rows.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draritro.batteryindicatorfree.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout list;
    private final List<TextView> rows = new ArrayList<>();
    private q3.i_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.menu});
        int menuRes = a.getResourceId(0, 0);
        a.recycle();
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        if (getBackground() == null) {
            TypedArray t = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
            setBackgroundColor(t.getColor(0, 0xFFFFFFFF));
            t.recycle();
        }
        setClickable(true);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        buildRows();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(q3.i_2 listener) {
        this.listener = listener;
    }

    /** One row per item; a tap performs the item's own action (its click listener or intent). */
    private void buildRows() {
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setOnClickListener(v -> menu.performIdentifierAction(item.getItemId(), 0));
            list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            rows.add(row);
        }
        syncRows();
    }

    /** Only visible items show; titles follow the items. */
    private void syncRows() {
        for (int i = 0; i < rows.size() && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = rows.get(i);
            row.setText(item.getTitle());
            row.setEnabled(item.isEnabled());
            int visibility = item.isVisible() ? VISIBLE : GONE;
            if (row.getVisibility() != visibility) {
                row.setVisibility(visibility);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        syncRows();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
